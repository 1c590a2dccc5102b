// Stand-in for CameraX's GroupableFeature: a feature of some type with its value.
package app.feature;

import app.types.FeatureType;

public final class Feature {
    private final FeatureType type;
    public final Object value;

    public Feature(FeatureType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public FeatureType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Feature && type == ((Feature) other).type
                && java.util.Objects.equals(value, ((Feature) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, value);
    }

    @Override
    public String toString() {
        return type + "(" + value + ")";
    }
}
