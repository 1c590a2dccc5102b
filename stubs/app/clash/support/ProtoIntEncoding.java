// Stand-in for firebase-encoders' Protobuf.IntEncoding under its second name: TagEncoding's values.
package app.clash.support;

public interface ProtoIntEncoding {
    TagEncoding DEFAULT = TagEncoding.DEFAULT;
}
