/*
 * Encoder singleton: any call to encode throws the result of Outlined.failure(value) and never
 * completes normally.
 */
package app.clash.support;

public final class FailingRegistrar5 implements encoding.Encoder {
    public static final FailingRegistrar5 INSTANCE = new FailingRegistrar5();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // Field tags 1, 2 and 3 are each registered once, with DEFAULT encoding, when the class is
        // initialised.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }
}
