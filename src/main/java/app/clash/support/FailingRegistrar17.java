/*
 * Singleton encoder whose encode always throws the failure built from the value it was given.
 */
package app.clash.support;

public final class FailingRegistrar17 implements encoding.Encoder {
    public static final FailingRegistrar17 INSTANCE = new FailingRegistrar17();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // Registers field tags 1 and 2 with DEFAULT encoding at class load; the descriptor results
        // are dropped.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
    }
}
