/*
 * Bundles many single-method callbacks into one class: each instance wraps one target object and a
 * tag, and every interface method casts target to the type it needs before delegating. So an
 * instance serves only the methods whose cast matches what it was built with; calling another
 * throws ClassCastException. accept, onImageAvailable, create and shutdown switch on tag to handle
 * several cases. The work covers Gson object creation, camera image and surface handling, capture
 * and camera-repository shutdown, key-event replies and task callbacks.
 */
package app.reflect;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.adapter.CameraInstance;
import app.adapter.CameraReleaseTask;
import app.adapter.CameraStore;
import app.adapter.FlowMapper;
import app.adapter.ImageAvailableListener;
import u.ImageReaderProxy;
import app.async.AsyncFunction;
import app.clash.support.ImmediateValueFuture;
import app.camera.CameraHost;
import u.ImageProxy;
import app.camera.ImageQueue;
import app.camera.ImageWrapper;
import app.camera.RequestListener;
import app.camera.SurfaceProvider;
import app.camera.SurfaceRequest;
import app.capture.AvailabilityMonitor;
import app.capture.CaptureSession;
import app.capture.CompleterTask;
import app.capture.DeinitTag;
import app.capture.RepeatingRequestCheck;
import app.capture.ViewEntry;
import app.channel.ReplyHandler;
import app.clash.support.Logger;
import app.clash.support.RecordAccessor;
import app.clash.support.SingletonProvider;
import app.errors.ExceptionHelper;
import kotlin.jvm.functions.Function1;
import app.futures.Completer;
import app.futures.FutureResolver;
import app.futures.ResolvableFuture;
import app.futures.SafeFuture;
import app.keys.KeyEventResponder;
import com.google.common.util.concurrent.ListenableFuture;
import app.permission.PermissionCallback;
import app.plugin.PluginChannel;
import app.platform.CameraCharacteristicsWrapper;
import app.reflecthelper.ReflectionUtils;
import app.usecase.CloseableResource;
import app.tasks.TaskCompleteListener;
import app.tasks.TaskFailureListener;
import app.tasks.TaskResult;
import app.tasks.TaskSuccessListener;
import app.transform.Transformer;

import io.flutter.view.TextureRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallback
        implements InstanceFactory,
        SurfaceProvider,
        TaskSuccessListener,
        TaskFailureListener,
        TaskCompleteListener,
        FutureResolver,
        ImageAvailableListener,
        AsyncFunction,
        RequestListener,
        ReplyHandler {

    public final int tag;

    /**
     * The wrapped object, cast per method; never replaced after construction.
     */
    public final Object target;

    /**
     * channel is not kept; tag is fixed at 3 and the producer becomes the target used by
     * attachSurface.
     */
    public MultiCallback(PluginChannel channel, TextureRegistry.SurfaceProducer producer) {
        this.tag = 3;
        this.target = producer;
    }

    public MultiCallback(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onError(Exception exception) {
        Function1 completer = (Function1) this.target;
        // Falls back to toString when there is no localized message, so the callback never gets
        // null; for an exception without a message, toString gives just its class name.
        String error = exception.getLocalizedMessage();
        if (error == null) {
            error = exception.toString();
        }
        completer.invoke(error);
    }

    @Override
    public void accept(Object value) {
        // Both branches forward value unchanged to the Function1 target; tag does not alter the
        // result.
        switch (this.tag) {
            case 4:
                ((Function1) this.target).invoke(value);
                break;
            default:
                ((Function1) this.target).invoke(value);
                break;
        }
    }

    @Override
    public ListenableFuture apply(Object value) {
        // The Transformer's result must be a ListenableFuture, or the cast throws.
        return (ListenableFuture) ((Transformer) this.target).apply(value);
    }

    @Override
    public void onRequestComplete(ImageWrapper imageWrapper) {
        ((RequestListener) this.target).onRequestComplete(imageWrapper);
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        switch (this.tag) {
            case 12:
                ViewEntry entry = (ViewEntry) this.target;
                entry.getClass();
                try {
                    // Only the newest image is taken; null means none is ready, and nothing is
                    // queued.
                    ImageProxy image = imageReader.acquireLatestImage();
                    if (image != null) {
                        entry.buffer.enqueue(image);
                    }
                } catch (IllegalStateException e) {
                    Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                }
                break;
            default:
                ImageQueue queue = (ImageQueue) this.target;
                // pendingCount is raised under queue.lock before process runs, so the count
                // already includes this image when processing starts.
                synchronized (queue.lock) {
                    queue.pendingCount++;
                }
                queue.process(imageReader);
                break;
        }
    }

    /**
     * Tag 10 reads one characteristic of the camera.
     */
    public Object get(CameraCharacteristics.Key key) {
        return ((CameraCharacteristicsWrapper) this.target).get(key);
    }

    @Override
    public void attachSurface(SurfaceRequest request) {
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) this.target;
        request.getClass();
        // The callback is registered before the size and surface are set up.
        producer.setCallback(new FlowMapper(request, 21));
        Size resolution = request.resolution;
        int width = resolution.getWidth();
        int height = resolution.getHeight();
        // The producer is sized to the requested resolution, e.g. 1280 by 720, before getSurface
        // is read.
        producer.setSize(width, height);
        Surface surface = producer.getSurface();
        surface.getClass();
        // Each call creates a new single-thread executor for the provideSurface callback.
        Executor executor = Executors.newSingleThreadExecutor();
        request.provideSurface(surface, executor, new PermissionCallback(surface, 1));
    }

    @Override
    public void onKeyResult(Object value) {
        // target is another MultiCallback whose own target is the KeyEventResponder.
        MultiCallback callback = (MultiCallback) this.target;
        boolean handled = false;
        // handled stays false when the reply is null or has no readable boolean; the responder is
        // told either way.
        if (value != null) {
            try {
                handled = ((JSONObject) value).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponder) callback.target).onKeyEventHandled(handled);
    }

    @Override
    public void close(TaskResult result) {
        CloseableResource resource = (CloseableResource) this.target;
        // result is only null-checked; the resource is closed whatever the task outcome.
        result.getClass();
        resource.close();
    }

    @Override
    public Object create() {
        switch (this.tag) {
            case 0:
                Constructor<?> constructor = (Constructor) this.target;
                Object instance = null;
                try {
                    // A null argument array means no arguments, so target must be a no-arg
                    // constructor.
                    instance = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // InstantiationException, e.g. for an abstract class, is wrapped; for
                    // InvocationTargetException the constructor's own exception is passed on as
                    // the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    ExceptionHelper.fail("Failed to invoke constructor '" + ReflectionUtils.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    RecordAccessor accessor = ReflectionUtils.recordAccessor;
                    ExceptionHelper.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                // Every failure above has thrown, so the constructor ran.
                return instance;
            default:
                Class cls = (Class) this.target;
                try {
                    // Allocates without running any constructor, so fields keep their default
                    // values.
                    return UnsafeAllocator.INSTANCE.allocateInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    /**
     * Returns a label naming the operation; completer is settled later by the scheduled work.
     */
    @Override
    public Object shutdown(Completer completer) {
        switch (this.tag) {
            case 9:

                CaptureSession session = (CaptureSession) this.target;
                try {
                    session.executor.execute(new RepeatingRequestCheck(session, completer, 0));
                } catch (RejectedExecutionException unused) {
                    completer.setException(new RuntimeException("Unable to check if repeating request is available. Camera executor shut down."));
                }
                return "isRepeatingRequestAvailable";
            case 11:
                AvailabilityMonitor monitor = (AvailabilityMonitor) this.target;
                ((Executor) monitor.executor).execute(new CompleterTask(monitor, completer, 1));
                return "FetchData for CameraAvailability";
            default:
                CameraHost host = (CameraHost) this.target;
                // The camera factory is shut down before the repository is torn down.
                host.cameraFactory.shutdown();
                CameraStore repository = host.repository;
                ListenableFuture deinit;
                synchronized (repository.lock) {
                    deinit = repository.deinitFuture;
                    // An empty repository with no pending deinit gets an already-resolved null
                    // future.
                    if (repository.cameras.isEmpty()) {
                        if (deinit == null) {
                            deinit = ImmediateValueFuture.NULL_FUTURE;
                        }
                    } else {
                        // A deinit future is made once and stored in deinitFuture, so a repeat
                        // shutdown while cameras remain reuses it.
                        if (deinit == null) {
                            Completer deinitCompleter = new Completer();
                            deinitCompleter.cancellationFuture = new ResolvableFuture();
                            SafeFuture safeFuture = new SafeFuture(deinitCompleter);
                            deinit = safeFuture;
                            deinitCompleter.future = safeFuture;
                            deinitCompleter.tag = DeinitTag.class;
                            try {
                                // Taking repository.lock again is allowed because Java monitors
                                // are re-entrant for the thread holding them.
                                synchronized (repository.lock) {
                                    repository.deinitCompleter = deinitCompleter;
                                }
                                deinitCompleter.tag = "CameraRepository-deinit";
                            } catch (Exception e) {
                                // A failure while installing the completer fails the future, so
                                // waiters see the error.
                                safeFuture.setException(e);
                            }
                            repository.deinitFuture = safeFuture;
                        }
                        // Cameras are copied into releasingCameras before the map is cleared, so
                        // they stay tracked while each release finishes; each release gets a
                        // CameraReleaseTask listener.
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (CameraInstance camera : repository.cameras.values()) {
                            camera.release().addListener(new CameraReleaseTask(repository, camera), SingletonProvider.getPrimaryInstance());
                        }
                        repository.cameras.clear();
                    }
                }
                // completer is settled by a CompleterTask on host.executor once deinit completes.
                deinit.addListener(new CompleterTask(host, completer, 7), host.executor);
                return "CameraX shutdownInternal";
        }
    }
}
