// Stand-in for Flutter's PlatformViewCreationRequest.RequestedDisplayMode: how a platform view is composited.
package app.views;

public enum CompositionMode {
    TEXTURE_WITH_VIRTUAL_FALLBACK,
    TEXTURE_WITH_HYBRID_FALLBACK,
    HYBRID_ONLY
}
