/*
 * Singleton encoder whose encode never returns normally: it throws the throwable that
 * Outlined.failure builds from the passed value.
 */
package app.clash.support;

public final class FailingRegistrar3 implements encoding.Encoder {
    public static final FailingRegistrar3 INSTANCE = new FailingRegistrar3();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // At class load this registers field tags 1, 2, 3 and 4 in ascending order with DEFAULT
        // encoding, keeping none of the returned descriptors.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
    }
}
