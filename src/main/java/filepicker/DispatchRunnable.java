package filepicker;

import app.adapter.OperationCanceledException;
import app.adapter.o0_2;

import n.Camera2CameraImpl;
import n.Camera2CameraControlImpl;
import n.InternalState;

import app.futures.Completer;
import app.futures.ResolvableFuture;
import app.futures.SafeFuture;

/** Hands a boolean flag to one of several targets; {@code kind} selects which. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            FilePickerDelegate owner = (FilePickerDelegate)this.target;
            boolean value = this.flag;
            a8.EventSink listener = owner.eventListener;
            if (listener != null)
                listener.success(value);
            return;
        }

        case 1: {
            Camera2CameraImpl camera = (Camera2CameraImpl)this.target;
            // The assignment runs first, so isActiveResumingMode always takes the flag, even false.
            // tryForceOpenCameraDevice(false) runs only for a true flag while state is
            // PENDING_OPEN or OPENING_WITH_ERROR.
            if ((camera.isActiveResumingMode = this.flag) && (camera.state == InternalState.PENDING_OPEN || camera.state == InternalState.OPENING_WITH_ERROR)) {
                camera.tryForceOpenCameraDevice(false);
            }
            return;
        }

        default: {
            t.Camera2CameraControl controller = (t.Camera2CameraControl)this.target;
            boolean value = this.flag;
            // An unchanged flag returns at once, so repeated calls with the same value do nothing.
            if (controller.isActive == value)
                return;
            controller.isActive = value;
            if (value) {
                if (controller.pendingUpdate) {
                    Camera2CameraControlImpl controlImpl = controller.camera2CameraControlImpl;
                    controlImpl.getClass();
                    Completer completer = new Completer();
                    completer.cancellationFuture = new ResolvableFuture();
                    SafeFuture future = new SafeFuture(completer);
                    completer.future = future;
                    completer.tag = n.Concat.class;
                    try {
                        controlImpl.executor.execute(new n.SessionConfigUpdate(controlImpl, completer, 1));
                        // The label is set only if execute did not throw. A rejected execute
                        // passes its exception to the future instead.
                        completer.tag = "updateSessionConfigAsync";
                    } catch (Exception e) {
                        future.setException(e);
                    }

                    d0.CameraFutures.nonCancellationPropagating(future).addListener(new o0_2(controller, 26), controller.executor);
                    // Cleared so a later activation skips this block until pendingUpdate is set true again.
                    controller.pendingUpdate = false;
                }

                return;
            }

            OperationCanceledException exception = new OperationCanceledException("The camera control has became inactive.");
            Completer completer = controller.completer;
            if (completer != null) {
                completer.setException(exception);
                // Dropped after being failed once, so another deactivation cannot fail the same
                // completer twice.
                controller.completer = null;
            }

            return;
        }
        }
    }
}
