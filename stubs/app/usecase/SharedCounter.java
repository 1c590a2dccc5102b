// Stand-in for CameraX's ImageCapture use case.
package app.usecase;

import app.adapter.UseCaseConfigImpl;

public class SharedCounter extends UseCase {
    public SharedCounter(UseCaseConfigImpl config) {
        super(config, false);
    }
}
