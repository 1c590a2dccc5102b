// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as Tink's shrunk protos use it: U the message, e() copy-on-write, b()/build() hand it out.
package proto;

public final class KeysetDataBuilder {
    /** A message the builder can copy before changing it again after it was handed out. */
    public interface Message {
        Object copy();
    }

    public Object U;
    private boolean built;

    public KeysetDataBuilder(Message message) {
        this.U = message;
    }

    /** Called before every change: a message already handed out is never changed, its copy is. */
    public void e() {
        if (built) {
            U = ((Message) U).copy();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return U;
    }

    public Object build() {
        return b();
    }
}
