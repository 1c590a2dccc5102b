// Stand-in for CameraX's UseCaseConfig as read through its options.
package app.adapter;

import a0.h_2;

public interface d2_2 {
    /** retrieveOption */
    Object d(h_2 option, Object defaultValue);

    /** getInputFormat */
    int t();

    /** getStreamUseCase */
    u2_2.StreamUseCase k();
}
