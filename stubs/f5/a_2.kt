// Name kept by the Kotlin callers for Guava's ListenableFuture.
package f5

typealias a_2 = com.google.common.util.concurrent.ListenableFuture<*>
