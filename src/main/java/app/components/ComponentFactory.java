/*
 * Adapts one object to many callback interfaces, most of them as empty handlers, and acts as a
 * factory whose constant `type` picks the object that `create` builds from a
 * `DependencyContainer`. The other methods pass straight through to platform or library calls.
 * `createMac` looks up a `Mac`, the camcorder methods wrap `CamcorderProfile`, and `onMethodCall`
 * answers every call with a null success. The factory's state is the `type` field and the static
 * `TelemetryHolder.registry` that type 7 creates lazily.
 */
package app.components;

import app.messaging.CallResult;
import app.messaging.CallHandler;

import android.content.Context;
import android.media.CamcorderProfile;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.crypto.tink.shaded.protobuf.c0_2;

import callbacks.LifecycleCallback;

import io.flutter.view.SemanticsNode;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

import scroll.ScrollFeedback;

import app.core.ResourceHolder;

import logging.LogOptions;
import logging.Logger;
import logging.LoggerRegistry;

import flow.TimerState;
import flow.FlowBuffer;

import crypto.EngineFactory;

import inject.ComponentProvider;
import inject.DependencyContainer;

import camera.CamcorderProfiles;

import plugins.PluginComponent;

import telemetry.TelemetryHolder;

import timer.TimerComponent;

public class ComponentFactory
        implements LifecycleCallback,
        ScrollFeedback,
        ComponentProvider,
        c0_2,
        EngineFactory,
        CamcorderProfiles,
        CallHandler {

    /**
     * Fixed at construction and read only by `create`: 6 builds a `PluginComponent`, 7 sets up the
     * telemetry registry and returns a new type-0 factory, 10 builds a `FlowBuffer`, and any other
     * value builds a `TimerComponent`.
     */
    public final int type;

    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public void onDetach() {}

    @Override
    public void onEvent(int eventType, Object data) {}

    @Override
    public Object createMac(String algorithm, Provider provider)
            throws NoSuchAlgorithmException {
        // With a null provider, the lookup searches every installed provider; otherwise only the
        // given provider is asked. Either way, an unsupported algorithm throws
        // `NoSuchAlgorithmException` to the caller.
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }

    public void onInitializeAccessibilityNodeInfo(
            AccessibilityNodeInfo info,
            SemanticsNode node) {}

    @Override
    public CamcorderProfile getCamcorderProfile(int cameraId, int quality) {
        // Delegates to the static platform lookup for this camera id and quality level.
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public boolean hasCamcorderProfile(int cameraId, int quality) {
        // Lets callers test for a profile before calling `getCamcorderProfile`.
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public Object create(DependencyContainer container) {
        // Each call builds a new object, so two calls on a factory with the same `type` yield two
        // distinct instances.
        switch (type) {
            case 6: {
                TimerState state = (TimerState) container.get(TimerState.class);
                return new PluginComponent();
            }
            case 7: {
                TimerState state = (TimerState) container.get(TimerState.class);
                Class<TelemetryHolder> holderClass = TelemetryHolder.class;
                // The class monitor guards the lazy creation of the static registry, so concurrent
                // type-7 creations create only one `LoggerRegistry`. The inner block at 115
                // re-enters the same monitor, which Java allows.
                synchronized (holderClass) {
                    // both required properties are always set here
                    byte setFlags = (byte) ((byte) 1 | 2);
                    if (setFlags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            missing.append(" enableFirelog");
                        }
                        if ((setFlags & 2) == 0) {
                            missing.append(" firelogEventType");
                        }
                        String message = "Missing required properties:".concat(missing.toString());
                        throw new IllegalStateException(message);
                    }
                    LogOptions options = new LogOptions();
                    synchronized (holderClass) {
                        // The registry is static, so it is created on the first type-7 call and
                        // then shared by every later one.
                        if (TelemetryHolder.registry == null) {
                            TelemetryHolder.registry = new LoggerRegistry(0);
                        }
                        Logger logger = (Logger) TelemetryHolder.registry.obtain(options);
                    }
                }
                // The returned factory has type 0, so calling `create` on it takes the default
                // branch and yields a `TimerComponent`.
                return new ComponentFactory(0);
            }
            case 10: {
                // The `FlowBuffer` is built only from the container's `Context`.
                return new FlowBuffer((Context) container.get(Context.class));
            }
            default: {
                // Every type other than 6, 7 or 10 lands here, including 0.
                TimerState state = (TimerState) container.get(TimerState.class);
                return new TimerComponent(state);
            }
        }
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {}

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {}

    @Override
    public void onMethodCall(ResourceHolder holder, CallResult callback) {
        // The holder is ignored: every call completes successfully with a null result.
        callback.success(null);
    }
}
