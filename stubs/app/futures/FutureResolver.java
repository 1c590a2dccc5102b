// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver.
package app.futures;

public interface FutureResolver {
    /** Hands the completer to the callback-style code; the result becomes the future's tag. */
    Object shutdown(Completer completer) throws Exception;
}
