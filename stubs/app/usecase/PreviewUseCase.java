// Stand-in for CameraX's Preview use case.
package app.usecase;

import app.adapter.UseCaseConfigImpl;

public class PreviewUseCase extends UseCase {
    public PreviewUseCase(UseCaseConfigImpl config) {
        super(config, false);
    }
}
