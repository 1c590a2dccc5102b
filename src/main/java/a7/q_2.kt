package a7

/** The secure-storage result callback under its short name. */
typealias q_2 = app.secure.Callback
