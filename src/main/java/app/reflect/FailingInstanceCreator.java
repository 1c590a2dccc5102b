/*
 * Refuses to build an object: create always throws a Gson JsonIOException carrying the stored
 * message.
 */
package app.reflect;

import com.google.gson.JsonIOException;

/**
 * An InstanceFactory that always fails with a JsonIoException.
 *
 */
public final class FailingInstanceCreator implements InstanceFactory {

    public final String message;
    public final int tag;

    public FailingInstanceCreator(String message, int tag) {
        this.tag = tag;
        this.message = message;
    }


    /**
     * tag picks a branch, but all five throw the same exception, so create never returns a value.
     */
    @Override public Object create() {
        switch (this.tag) {
            case 0:

                throw new JsonIOException(message);
            case 1:
                throw new JsonIOException(message);
            case 2:
                throw new JsonIOException(message);
            case 3:
                throw new JsonIOException(message);
            default:
                 throw new JsonIOException(message);
        }

    }

}
