// Stand-in for Play services GmsLogger: a log tag and a message prefix.
package logging;

public final class TaggedLogger {
    public final String tag;
    private final String messagePrefix;

    public TaggedLogger(String tag, String messagePrefix) {
        this.tag = tag;
        this.messagePrefix = messagePrefix;
    }

    public String prefix(String message) {
        return messagePrefix == null ? message : messagePrefix.concat(message);
    }
}
