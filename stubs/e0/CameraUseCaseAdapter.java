// Stand-in for CameraX CameraUseCaseAdapter helpers: use-case config pairs and the stream-sharing check.
package e0;

import android.util.Range;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.UseCaseConfigFactory;
import n.Camera2UseCaseConfigFactory;
import app.usecase.UseCase;

public final class CameraUseCaseAdapter {
    private CameraUseCaseAdapter() {
    }

    /** Each use case with its extended config and the camera's default config. */
    public static Map<Object, Object> getConfigs(List<?> useCases, UseCaseConfigFactory extendedFactory, Camera2UseCaseConfigFactory cameraFactory, Range<?> targetFrameRate) {
        Map<Object, Object> configs = new LinkedHashMap<>();
        for (Object useCase : useCases) {
            configs.put(useCase, new ConfigPair(extendedFactory.getConfig(useCase), cameraFactory.getConfig(useCase)));
        }
        return configs;
    }

    /** Whether the use case shares one stream among several (stream sharing). */
    public static boolean isStreamSharing(UseCase useCase) {
        return useCase.streamSharing;
    }
}
