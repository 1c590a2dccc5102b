package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Factory for creating empty EnumMap or EnumSet instances based on Type.
 */
public final class EnumCollectionFactory implements InstanceFactory {

    public final Type type;
    public final int tag;

    /**
     * Tag 0 builds an empty EnumMap, and any other tag builds an empty EnumSet, keyed by the
     * type's first type argument.
     */
    public EnumCollectionFactory(Type type, int tag) {
        this.tag=tag;
        this.type = type;
    }

    @Override
    public Object create() {
        switch (tag){

            case 0:
                // Check that we have a parameterized type
                if (!(type instanceof ParameterizedType)) {
                    // A raw or non-parameterized type cannot supply the enum class. It is passed
                    // to a_2.failJsonIo with the message, which throws JsonIOException.
                    androidx.lifecycle.a_2.failJsonIo(type, "Invalid EnumMap type: ");
                    return null;
                }
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // Only a plain Class argument is accepted. Wildcards and type variables go to
                // a_2.failJsonIo, and no map is created.
                if (keyType instanceof Class) {
                    // Cast to raw Class to satisfy EnumMap constructor
                    @SuppressWarnings("unchecked")
                    Class enumClass = (Class) keyType;
                    return new EnumMap(enumClass);
                } else {
                    androidx.lifecycle.a_2.failJsonIo(type, "Invalid EnumMap type: ");
                }
                return null;

            default:
                if (!(type instanceof ParameterizedType)) {
                    androidx.lifecycle.a_2.failJsonIo(type, "Invalid EnumSet type: ");
                    return null;
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (elementType instanceof Class) {
                    @SuppressWarnings("unchecked")
                    Class elementClass = (Class) elementType;
                    // noneOf needs the element class itself, which is why the first type argument
                    // is used.
                    return EnumSet.noneOf(elementClass);
                } else {
                    androidx.lifecycle.a_2.failJsonIo(type, "Invalid EnumSet type: ");
                }
                return null;
        }

    }
}
