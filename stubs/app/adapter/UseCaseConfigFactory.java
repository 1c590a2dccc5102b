// Stand-in for CameraX's UseCaseConfigFactory: the config a factory adds for a use case (null for none).
package app.adapter;

public interface UseCaseConfigFactory {
    UseCaseConfigFactory EMPTY_INSTANCE = useCase -> null;

    UseCaseConfigImpl getConfig(Object useCase);
}
