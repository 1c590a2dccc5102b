// Name kept by the Kotlin callers for CameraX's CameraControl.OperationCanceledException.
package cameracore

typealias CameraOperationException = app.adapter.OperationCanceledException
