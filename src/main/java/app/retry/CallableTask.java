/*
 * Deferred action whose selector picks between two tasks. Selector 0 unregisters an ActionReceiver
 * from a Context and returns Unit. Any other selector checks whether a camera supports the stream
 * use cases of a list of surface configs and returns a Boolean. The operand and target are cast
 * according to the selector, so callers must pair them to match it.
 */
package app.retry;

import app.adapter.SurfaceConfig;
import app.platform.CameraCharacteristicsWrapper;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import n.StreamUseCaseOption;
import n.SupportedSurfaceCombination;

public final class CallableTask implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final Object operand;
    public final Object target;

    public CallableTask(Object operand, Object target, int selector) {
        this.selector = selector;
        this.operand = operand;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object targetValue = this.target;
        Object operandValue = this.operand;
        switch (this.selector) {
            case 0:
                ((Context) operandValue).unregisterReceiver((ActionReceiver) targetValue);
                return kotlin.Unit.INSTANCE;
            default:
                // True only when every use case's stream use case is listed by the camera.
                SupportedSurfaceCombination combination = (SupportedSurfaceCombination) operandValue;
                List useCases = (List) targetValue;
                CameraCharacteristicsWrapper characteristics = combination.characteristics;
                a0.ConfigOption config = StreamUseCaseOption.STREAM_USE_CASE_OPTION;
                boolean supported = false;
                long[] streamUseCases;
                // The available stream use case key is only read from API 33, so older devices get
                // null and the result stays false.
                if (Build.VERSION.SDK_INT >= 33) {
                    streamUseCases = (long[]) characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                } else {
                    streamUseCases = null;
                }
                // A missing or empty camera list leaves the result false whatever the configs ask
                // for.
                if (!(streamUseCases == null || streamUseCases.length == 0)) {
                    HashSet useCaseSet = new HashSet();
                    for (long useCase : streamUseCases) {
                        useCaseSet.add(useCase);
                    }
                    Iterator iterator = useCases.iterator();
                    // Starts true and turns false on the first config whose value is not in the
                    // set. For example, a camera listing 1 and 2 accepts configs using 1 and 2 but
                    // rejects a list containing 3. An empty config list stays true.
                    supported = true;
                    while (iterator.hasNext()) {
                        if (!useCaseSet.contains(((SurfaceConfig) iterator.next()).streamUseCase.getValue())) {
                            supported = false;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(supported);
        }
    }
}
