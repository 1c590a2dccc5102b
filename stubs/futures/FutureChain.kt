// Name kept by the Kotlin callers for Guava's FluentFuture.
package futures

typealias FutureChain = com.google.common.util.concurrent.FluentFuture<*>
