package u5

typealias w1 = com.google.crypto.tink.proto.KeyStatusType
