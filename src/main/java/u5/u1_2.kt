package u5

typealias u1_2 = com.google.crypto.tink.proto.KeyData.KeyMaterialType
