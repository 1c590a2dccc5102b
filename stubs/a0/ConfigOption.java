// Stand-in for CameraX's Config.Option: an option id with its token.
package a0;

public final class ConfigOption {
    public final String id;
    public final Object token;

    public ConfigOption(String id, Object token) {
        this.id = id;
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id counts here; CameraX's Option also compares value class and token.
        return other instanceof ConfigOption && id.equals(((ConfigOption) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + id + "}";
    }
}
