// Stand-in for androidx.core's Consumer: accepts one value.
package app.util;

public interface ValueConsumer {
    void accept(Object value);
}
