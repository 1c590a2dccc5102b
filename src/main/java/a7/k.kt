package a7

/** The secure-storage core under its short name. */
typealias k = app.secure.SecureStorage
