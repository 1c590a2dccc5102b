/*
 * Singleton encoder that accepts nothing. Its encode always throws the failure object
 * Outlined.failure derives from the value, so no call returns. A static block registers seven
 * field descriptors when the class first loads.
 */
package app.clash.support;

public final class FailingRegistrar6 implements encoding.Encoder {
    public static final FailingRegistrar6 INSTANCE = new FailingRegistrar6();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // Tags 1 through 7 are registered in ascending order, each with DEFAULT encoding and each
        // through its own call. Every descriptor result is discarded, so only the calls' own
        // effects remain.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
    }
}
