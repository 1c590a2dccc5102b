// Name kept by the Kotlin callers for CameraX's ImageReaderProxy.
package cameracore

typealias ImageReaderProxy = u.ImageReaderProxy
