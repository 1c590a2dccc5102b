package app.core

typealias k0_2 = serialization.RegistrySnapshot
