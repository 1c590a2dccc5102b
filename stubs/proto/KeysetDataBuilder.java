// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as Tink's shrunk protos use it: the message, copy-on-write, and handing it out.
package proto;

public final class KeysetDataBuilder {
    /** A message the builder can copy before changing it again after it was handed out. */
    public interface Message {
        Object copy();
    }

    public Object instance;
    private boolean built;

    public KeysetDataBuilder(Message message) {
        this.instance = message;
    }

    /** Called before every change: a message already handed out is never changed, its copy is. */
    public void copyOnWrite() {
        if (built) {
            instance = ((Message) instance).copy();
            built = false;
        }
    }

    public Object buildPartial() {
        built = true;
        return instance;
    }

    public Object build() {
        return buildPartial();
    }
}
