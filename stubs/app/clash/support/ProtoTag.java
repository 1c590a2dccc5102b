// Stand-in for firebase-encoders' AtProtobuf under its second name: a FieldTagValue.
package app.clash.support;

public final class ProtoTag extends FieldTagValue {
    public ProtoTag(int tag, TagEncoding intEncoding) {
        super(tag, intEncoding);
    }
}
