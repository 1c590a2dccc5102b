package u5

typealias y2_2 = com.google.crypto.tink.proto.OutputPrefixType
