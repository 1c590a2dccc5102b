package k1

/** The DataStore whose cache, actor and flows EventTask kinds 6 and 7 use. */
typealias b0_2 = app.datastore.DataStoreHolder
