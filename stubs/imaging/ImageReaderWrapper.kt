// Name kept by the Kotlin callers for CameraX's MetadataImageReader.
package imaging

typealias ImageReaderWrapper = app.camera.ImageQueue
