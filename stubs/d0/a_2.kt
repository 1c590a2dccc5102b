// Name kept by the Kotlin callers for CameraX's AsyncFunction.
package d0

typealias a_2 = app.async.AsyncFunction
