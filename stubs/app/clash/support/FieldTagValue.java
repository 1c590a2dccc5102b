// Stand-in for firebase-encoders' AtProtobuf: a FieldTag instance built at run time.
package app.clash.support;

import java.lang.annotation.Annotation;

/**
 * Neither equals nor hashCode is overridden, so two instances with the same tag and encoding are
 * not equal. This differs from the Annotation contract that firebase-encoders' built instances
 * follow.
 */
public class FieldTagValue implements FieldTag {
    public final int tag;
    public final TagEncoding intEncoding;

    public FieldTagValue(int tag, TagEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public TagEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
