package camera2compat

/** PlatformBridge under the name the capture pipeline (kind 22 reader) and the key material (kind 17 secret bytes) use. */
typealias Wrapper = app.platform.PlatformBridge
