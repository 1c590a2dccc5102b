package app.clash.support;

/**
 * The value of a BaseFuture that failed with an exception.
 */
public final class FailureValue {
	/**
	 * get wraps this exception in an ExecutionException; it never throws it directly.
	 */
	public final Throwable exception;

	public FailureValue(Throwable exception) {
		this.exception = exception;
	}
}
