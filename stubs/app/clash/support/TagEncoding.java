// Stand-in for firebase-encoders' Protobuf.IntEncoding.
package app.clash.support;

public enum TagEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
