package datastore

/** The DataStore that StorageHelper kind 11 initializes. */
typealias Store = app.datastore.DataStoreHolder
