/*
 * Records a cancellation: getDoneValue chains cause into the CancellationException it throws, and
 * cancel leaves cause null unless causes are generated.
 */
package app.clash.support;

/**
 * The value of a cancelled BaseFuture.
 */
public final class CancellationValue {
	public static final CancellationValue WITHOUT_CAUSE = new CancellationValue(null, false);

	public final Throwable cause;
	public final boolean wasInterrupted;

	public CancellationValue(Throwable cause, boolean wasInterrupted) {
		this.cause = cause;
		this.wasInterrupted = wasInterrupted;
	}
}
