// Stand-in for CameraX's Preview use case.
package app.usecase;

import app.adapter.b3_2;

public class PreviewUseCase extends UseCase {
    public PreviewUseCase(b3_2 config) {
        super(config, false);
    }
}
