/*
 * Runs one of seven small coroutine bodies, chosen by index: saving bytes to a Uri, updating a
 * notification, asking for the notification permission, removing preference keys, attaching
 * modules to a CommonService or a VpnService, and comparing State versions. Each call to invoke
 * first builds a fresh copy through create, and invokeSuspend then does the work on that copy.
 * Create carries index and extra over, and for variants 3 to 6 it takes the invoke argument as
 * payload. Variants 0 to 5 yield Unit, and the last yields a Boolean.
 */
package filepicker;

import app.adapter.FilePickerResultPost;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import androidx.lifecycle.ResumeAction;

import com.follow.clash.Application;
import com.follow.clash.service.CommonService;
import com.follow.clash.service.VpnService;
import com.follow.clash.service.models.NotificationParams;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;

import app.retry.AppScope;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;

import k1.State;

import modules.ServiceModules;
import modules.ServiceMonitor;
import modules.ServiceTracker;
import modules.ServiceWatcher;

import notification.NotificationController;

import permission.NotificationPermissionRequester;

import app.clash.support.Permissions;

/** Suspend lambda body shared by several call sites; {@code index} selects the variant. */
public final class PluginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend; 0 to 5 have their own cases, and any
     * other value takes the State comparison.
     */
    public final int index;
    /**
     * Not final because create sets it after construction for variants 3 to 6, where it holds the
     * receiver passed to invoke.
     */
    public Object payload;
    public final Object extra;

    public PluginCoroutine(Object payload, Object extra, Continuation completion, int index) {
        super(2, completion);
        this.index = index;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Leaves payload null; create uses this form for variants 3 to 6 and assigns payload right
     * after construction.
     */
    public PluginCoroutine(Object extra, Continuation completion, int variant) {
        super(2, completion);
        this.index = variant;
        this.extra = extra;
    }

    /**
     * Always index 1, with payload as the notification controller and extra as the parameters to
     * apply.
     */
    public PluginCoroutine(Object payload, Continuation completion, NotificationParams notification) {
        super(2, completion);
        this.index = 1;
        this.payload = payload;
        this.extra = notification;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Cases 0 to 5 discard what invokeSuspend returns and give Unit; only the default passes
        // its Boolean result back.
        switch (this.index) {
        case 0:
            PluginCoroutine coroutine = (PluginCoroutine)create(first, (Continuation)second);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        case 1:
            coroutine = (PluginCoroutine)create(first, (Continuation)second);
            unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        case 2:
            coroutine = (PluginCoroutine)create(first, (Continuation)second);
            unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        case 3:
            coroutine = (PluginCoroutine)create(first, (Continuation)second);
            unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        case 4:
            coroutine = (PluginCoroutine)create((ServiceModules)first, (Continuation)second);
            unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        case 5:
            coroutine = (PluginCoroutine)create((ServiceModules)first, (Continuation)second);
            unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;

        default:
            return ((PluginCoroutine)create((State)first, (Continuation)second)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object first, Continuation completion) {
        // Cases 0 to 2 copy both payload and extra from this and ignore first; cases 3 onward keep
        // extra and replace payload with first.
        switch (this.index) {
        case 0:
            return new PluginCoroutine((FilePickerDelegate)this.payload, (Uri)this.extra, completion, 0);

        case 1:
            return new PluginCoroutine(this.payload, completion, (NotificationParams)this.extra);

        case 2:
            return new PluginCoroutine((NotificationPermissionRequester)this.payload, (CancellableContinuation)this.extra, completion, 2);

        case 3:
            PluginCoroutine coroutine = new PluginCoroutine((List)this.extra, completion, 3);
            coroutine.payload = first;
            return coroutine;

        case 4:
            coroutine = new PluginCoroutine((CommonService)this.extra, completion, 4);
            coroutine.payload = first;
            return coroutine;

        case 5:
            coroutine = new PluginCoroutine((VpnService)this.extra, completion, 5);
            coroutine.payload = first;
            return coroutine;

        default:
            coroutine = new PluginCoroutine((State)this.extra, completion, 6);
            coroutine.payload = first;
            return coroutine;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.index;
        Unit unit = Unit.INSTANCE;
        Object object = this.extra;
        switch (variant) {
        case 0: {
            FilePickerDelegate plugin = (FilePickerDelegate)this.payload;
            Context context = plugin.context;
            // Rethrows if the resumed result is a failure, before any I/O starts.
            ResultKt.throwOnFailure(result);
            IOException error;
            try {
                Uri uri = (Uri)object;
                byte[] bytes = plugin.bytes;
                context.getClass();
                // openOutputStream can return null; nothing is written then, yet the saved Uri is
                // still looked up and posted as a success.
                OutputStream stream = context.getContentResolver().openOutputStream(uri);
                if (stream != null) {
                    // Null bytes leave the target unwritten, but the stream is still closed and
                    // success is posted.
                    if (bytes != null) {
                        try {
                            stream.write(bytes);
                        } catch (Throwable throwable) {
                            // Close the stream keeping the original failure, then rethrow it.
                            CloseableKt.closeFinally(stream, throwable);
                            throw throwable;
                        }
                    }

                    // Closing inside the try means a failed close is also reported through the
                    // error path.
                    stream.close();
                }

                Uri saved = FileUtils.getSavedFileUri(context, uri, plugin.saveFileName, plugin.saveFileType);
                Handler handler = new Handler(Looper.getMainLooper());
                // Results go back on the main thread; kind 7 carries the saved Uri, and kind 8
                // below carries the IOException.
                handler.post(new FilePickerResultPost(plugin, saved, 7));
                return unit;
            } catch (IOException ex) {
                // Only IOException is caught; any other exception from the write or the lookup
                // leaves invokeSuspend.
                error = ex;
            }

            Log.e("FilePickerDelegate", "Error while saving file", error);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new FilePickerResultPost(plugin, error, 8));
            return unit;
        }

        case 1:
            ResultKt.throwOnFailure(result);
            ((NotificationController)this.payload).updateNotification((NotificationParams)this.extra);
            return unit;

        case 2: {
            ResultKt.throwOnFailure(result);
            NotificationPermissionRequester requester = (NotificationPermissionRequester)this.payload;
            CancellableContinuation continuation = (CancellableContinuation)this.extra;
            // The resume action is stored before the checks; when a permission request is launched
            // it stays on the requester and the continuation is not resumed here.
            ResumeAction action = requester.pendingAction = new ResumeAction(continuation, 2);
            // Below API 33 no runtime check is made, and the action runs at once after this block.
            if (Build.VERSION.SDK_INT >= 33) {
                AppScope.INSTANCE.getClass();
                Application application = AppScope.application;
                application.getClass();
                // A request is made only when the permission is missing and none was made before;
                // otherwise the pending action runs now.
                if (Permissions.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !requester.permissionRequested) {
                    Reference reference = requester.activityReference;
                    // With no activity to ask from, nothing is requested and the action is left
                    // pending on the requester.
                    if (reference == null)
                        break;
                    Activity activity = (Activity)reference.get();
                    if (activity == null)
                        break;
                    Permissions.requestPermissions(activity, new String[]{ "android.permission.POST_NOTIFICATIONS" }, 1002);
                    break;
                }

                // Reads pendingAction from the requester again, then clears it so a later pass
                // here finds nothing to run.
                ResumeAction pending = requester.pendingAction;
                if (pending != null)
                    pending.run();
                requester.pendingAction = null;
                break;
            }

            action.run();
            requester.pendingAction = null;
            break;
        }

        case 3:
            // The preferences object is the one create took from invoke's first argument.
            MutablePreferences preferences = (MutablePreferences)this.payload;
            ResultKt.throwOnFailure(result);
            Iterable iterable = (List)object;
            // A null list clears every entry; otherwise only the listed names are removed.
            if (iterable != null) {
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    String name = (String)iterator.next();
                    // A null name in the list throws NullPointerException here.
                    name.getClass();
                    preferences.remove(new Preferences.Key(name));
                }
            } else {
                preferences.clear();
            }

            return unit;

        case 4: {
            // The manager comes from invoke's first argument; each module is added to its list
            // before it is installed or started, so the list already holds it if setup throws.
            ServiceModules manager = (ServiceModules)this.payload;
            ResultKt.throwOnFailure(result);
            CommonService service = (CommonService)object;
            int id = CommonService.SERVICE_ID;
            ServiceWatcher watcher = new ServiceWatcher(service);
            manager.modules.add(watcher);
            watcher.install();
            ServiceMonitor monitor = new ServiceMonitor(service);
            List list = manager.modules;
            list.add(monitor);
            monitor.install();
            ServiceTracker tracker = new ServiceTracker(service);
            list.add(tracker);
            // The tracker is started rather than installed, after the watcher and the monitor are
            // in place.
            tracker.start();
            return unit;
        }

        case 5: {
            // Same sequence as the CommonService variant, applied to a VpnService.
            ServiceModules manager = (ServiceModules)this.payload;
            ResultKt.throwOnFailure(result);
            VpnService service = (VpnService)object;
            int id = VpnService.SERVICE_ID;
            ServiceWatcher watcher = new ServiceWatcher(service);
            manager.modules.add(watcher);
            watcher.install();
            ServiceMonitor monitor = new ServiceMonitor(service);
            List list = manager.modules;
            list.add(monitor);
            monitor.install();
            ServiceTracker tracker = new ServiceTracker(service);
            list.add(tracker);
            tracker.start();
            return unit;
        }

        default:
            ResultKt.throwOnFailure(result);
            // The State comes from invoke's first argument, and extra holds the State to compare
            // against.
            State state = (State)this.payload;
            // Yields a Boolean rather than unit. True only for a k1.Data whose version is at most extra's
            // version: 3 against 5 gives true, 5 against 3 false.
            return state instanceof k1.Data && state.version <= ((State)this.extra).version;
        }

        // Reached only through the breaks in the permission variant.
        return unit;
    }
}
