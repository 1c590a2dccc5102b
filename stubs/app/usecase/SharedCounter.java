// Stand-in for CameraX's ImageCapture use case.
package app.usecase;

import app.adapter.b3_2;

public class SharedCounter extends UseCase {
    public SharedCounter(b3_2 config) {
        super(config, false);
    }
}
