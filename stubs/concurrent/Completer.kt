// Name kept by the Kotlin callers for CallbackToFutureAdapter.Completer.
package concurrent

typealias Completer = app.futures.Completer
