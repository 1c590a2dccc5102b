// Name kept by the Kotlin callers for CameraX's SessionConfig.
package session

typealias SessionConfig = app.adapter.SessionConfig
