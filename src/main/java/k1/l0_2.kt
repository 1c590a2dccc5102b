package k1

/** The final cache state. */
typealias l0_2 = app.datastore.DataStoreEmpty
