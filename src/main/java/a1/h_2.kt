package a1

typealias h_2 = com.google.crypto.tink.internal.TinkBugException
