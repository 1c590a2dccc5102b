// Name kept by the Kotlin callers for CameraX's CameraInfoInternal.
package a0

typealias d0_2 = app.adapter.CameraInfoAdapter
