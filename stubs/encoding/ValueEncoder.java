// Stand-in for firebase-encoders' ObjectEncoder under its second name; the same interface as Encoder.
package encoding;

public interface ValueEncoder extends Encoder {
}
