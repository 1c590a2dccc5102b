package datastore

/** A DataStore cache state. */
typealias State = k1.u0_2
