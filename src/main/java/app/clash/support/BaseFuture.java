/*
 * Holds the outcome in one volatile field that stays null until the first compare-and-set from
 * null succeeds, after which it is fixed. cancel is the writer shown here. After a successful set,
 * complete must be called so that threads waiting in either get on the future's monitor wake up,
 * see the new value and decode it through getDoneValue.
 */
package app.clash.support;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Future whose outcome is one CAS-set value: NULL for a null result, a FailureValue, a
 * CancellationValue, or the result itself. complete wakes the threads blocked in get.
 */
public abstract class BaseFuture implements CancellableFuture {
	/**
	 * Read once at class load; when true, each cancel records a CancellationException carrying the
	 * stack of the cancel call.
	 */
	public static final boolean GENERATE_CANCELLATION_CAUSES =
		Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");

	/**
	 * Stands for a null result, since a null value field means the future is not yet done.
	 */
	public static final Object NULL = new Object();

	public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

	public volatile Object value;

	public static final class AtomicHelper {
		private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
			AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

		public boolean casValue(BaseFuture future, Object expect, Object update) {
			return VALUE.compareAndSet(future, expect, update);
		}
	}

	public static void complete(BaseFuture future) {
		synchronized (future) {
			future.notifyAll();
		}
	}

	@Override
	public boolean isDone() {
		return value != null;
	}

	@Override
	public boolean isCancelled() {
		return value instanceof CancellationValue;
	}

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		Object cancelled = GENERATE_CANCELLATION_CAUSES
			? new CancellationValue(new CancellationException("Future.cancel() was called."), mayInterruptIfRunning)
			: new CancellationValue(null, mayInterruptIfRunning);
		// Succeeds only while no outcome is set, so a second cancel, or one after completion,
		// returns false.
		if (!ATOMIC_HELPER.casValue(this, null, cancelled)) {
			return false;
		}
		complete(this);
		return true;
	}

	@Override
	public Object get() throws InterruptedException, ExecutionException {
		synchronized (this) {
			// The loop rechecks value after spurious wakeups; wait releases the monitor so
			// complete can notify.
			while (value == null) {
				wait();
			}
		}
		return getDoneValue(value);
	}

	@Override
	public Object get(long timeout, TimeUnit unit)
		throws InterruptedException, ExecutionException, TimeoutException {
		long deadline = System.nanoTime() + unit.toNanos(timeout);
		synchronized (this) {
			while (value == null) {
				// Remaining time is measured from a fixed deadline: with a 2 s timeout and a
				// wakeup after 0.5 s, the next wait is 1.5 s.
				long left = deadline - System.nanoTime();
				if (left <= 0) {
					throw new TimeoutException();
				}
				TimeUnit.NANOSECONDS.timedWait(this, left);
			}
		}
		return getDoneValue(value);
	}

	private static Object getDoneValue(Object obj) throws ExecutionException {
		if (obj instanceof CancellationValue) {
			CancellationException e = new CancellationException("Task was cancelled.");
			e.initCause(((CancellationValue) obj).cause);
			throw e;
		}
		if (obj instanceof FailureValue) {
			throw new ExecutionException(((FailureValue) obj).exception);
		}
		return obj == NULL ? null : obj;
	}
}
