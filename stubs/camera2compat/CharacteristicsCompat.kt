// Name kept by the Kotlin callers for CameraX's CameraCharacteristicsCompat.
package camera2compat

typealias CharacteristicsCompat = app.platform.CameraCharacteristicsWrapper
