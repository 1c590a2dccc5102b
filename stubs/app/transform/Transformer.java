// Stand-in for androidx.arch.core.util.Function.
package app.transform;

public interface Transformer {
    Object apply(Object input);
}
