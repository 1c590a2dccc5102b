// Stand-in for CameraX's UseCaseConfigFactory: the config a factory adds for a use case (null for none).
package app.adapter;

public interface UseCaseConfigFactory {
    /** EMPTY_INSTANCE */
    UseCaseConfigFactory a = useCase -> null;

    UseCaseConfigImpl getConfig(Object useCase);
}
