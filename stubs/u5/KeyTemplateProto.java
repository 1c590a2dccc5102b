// Stand-in for Tink's KeyTemplate proto.
package u5;

/**
 * Only the type URL.
 */
public final class KeyTemplateProto {
    private final String typeUrl;

    public KeyTemplateProto(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getTypeUrl() {
        return typeUrl;
    }
}
