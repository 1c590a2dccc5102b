package datastore

/** A DataStore cache state. */
typealias State = k1.State
