// Stand-in for dexlib2's ExceptionWithContext: a formatted message and an optional cause.
package d3;

public class ExceptionWithContext extends RuntimeException {
    public ExceptionWithContext(Throwable cause, String format, Object... args) {
        super(String.format(format, args), cause);
    }
}
