package app.core

typealias i0_2 = serialization.RegistryKey
