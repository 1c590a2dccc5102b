// Name kept by the Kotlin callers for CameraX's Logger.
package app.clash.support

typealias cf = Logger
