/*
 * Stateless encoder singleton; encode never returns normally and always throws the failure that
 * Outlined.failure creates from the value.
 */
package app.clash.support;

public final class FailingRegistrar15 implements encoding.Encoder {
    public static final FailingRegistrar15 INSTANCE = new FailingRegistrar15();

    @Override
    public void encode(Object value, Object context) {
        throw outline.Outlined.failure(value);
    }

    static {
        // Registers consecutive field tags 1 to 4 with DEFAULT encoding when the class loads, and
        // discards each descriptor result.
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        outline.Outlined.descriptor(outline.Outlined.withProperty(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
    }
}
