// Stand-in for CameraX's UseCaseConfigFactory: the config a factory adds for a use case (null for none).
package app.adapter;

public interface e3_2 {
    /** EMPTY_INSTANCE */
    e3_2 a = useCase -> null;

    b3_2 getConfig(Object useCase);
}
