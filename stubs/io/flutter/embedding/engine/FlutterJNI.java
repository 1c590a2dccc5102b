// Stand-in for Flutter's FlutterJNI (the engine's native interface): the surface-control flag the engine reports and the loader's log sink.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    /** Set by the engine when it renders through SurfaceControl. */
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }

    /** Log sink for the native-library loader. */
    public static void log(String message) {
        Log.v("FlutterLoader", message);
    }
}
