package serialization

/** The proto key serialization the registry keys its key parsers by. */
typealias SerializationFormat = app.core.ProtoKeySerialization
