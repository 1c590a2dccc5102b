// Stand-in for firebase-encoders' @Protobuf under its second name: the FieldTag type.
package app.clash.support;

public interface ProtoField extends FieldTag {
}
