/*
 * Marker interface that adds nothing to the raw Future it extends.
 */
package app.clash.support;

import java.util.concurrent.Future;

public interface CancellableFuture extends Future {
}
