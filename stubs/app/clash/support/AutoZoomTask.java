// Stand-in for ML Kit's barcode auto-zoom controller: its logger and the "zoom in progress" flag.
package app.clash.support;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.TaggedLogger;

public final class AutoZoomTask {
    public static final TaggedLogger LOGGER = new TaggedLogger("AutoZoom", "");

    public final AtomicBoolean zooming = new AtomicBoolean(false);
}
