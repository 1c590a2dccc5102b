// Stand-in for firebase-encoders' @Protobuf: a field's protobuf tag and int encoding.
package app.clash.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();

    TagEncoding intEncoding() default TagEncoding.DEFAULT;
}
