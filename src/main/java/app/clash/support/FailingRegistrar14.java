/*
 * Singleton encoder whose encode always throws, built from the given value.
 */
package app.clash.support;

public final class FailingRegistrar14 implements encoding.Encoder {
    public static final FailingRegistrar14 INSTANCE = new FailingRegistrar14();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // Registers a single field tag, 1, with DEFAULT encoding once at class load.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
    }
}
