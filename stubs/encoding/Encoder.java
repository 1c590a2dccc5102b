// Stand-in for firebase-encoders' ObjectEncoder: encodes a value into an encoder context.
package encoding;

public interface Encoder {
    void encode(Object value, Object context);
}
