/*
 * Runs one of four small coroutine bodies, picked by label: 0 registers an EventBinder (or null)
 * as the service's event listener, 1 resolves VPN permission into a CompletableDeferred, 2 binds a
 * service, and 3 writes a string into mutable preferences. Each instance acts as a template:
 * invoke calls create to copy subject, arg and extra into a fresh task tied to the given
 * continuation, then runs invokeSuspend on that copy. subject, arg and extra are untyped and cast
 * per label, so the constructor used must match the label.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Parcelable;

import com.follow.clash.Application;
import com.follow.clash.service.models.VpnOptions;

import java.lang.ref.Reference;
import java.util.HashMap;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.ipc.ServiceInterface;
import app.reflect.Unreachable;
import app.retry.AppScope;
import app.retry.BinderConnection;
import app.vpn.VpnPermissionHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;

public final class ProcessTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction: 0 from the first constructor, the tag from the second, 3 from the
     * third. Any value other than 0, 1 or 2 reaches the preferences branches.
     */
    public final int label;

    /**
     * Not final because the preferences branch sets it in create to the MutablePreferences passed
     * to invoke.
     */
    public Object subject;

    public final Object arg;

    public final Object extra;

    /**
     * Label 0: subject is the ServiceInterface, arg the listener callback (may be null), extra the
     * pending-chunk map handed to EventBinder.
     */
    public ProcessTask(Object subject, Continuation completion, Function1 arg, HashMap extra) {
        super(2, completion);
        this.label = 0;
        this.subject = subject;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Used with tag 1 (VpnPermissionHelper, VpnOptions, CompletableDeferred) or tag 2 (Context,
     * Intent, BinderConnection), matching the casts in create.
     */
    public ProcessTask(Object subject, Parcelable arg, Object extra, Continuation completion, int tag) {
        super(2, completion);
        this.label = tag;
        this.subject = subject;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * subject stays null here; create fills it with the MutablePreferences received by invoke.
     */
    public ProcessTask(Preferences.Key arg, String extra, Continuation completion) {
        super(2, completion);
        this.label = 3;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object subject, Object arg) {
        // Cases 0, 1 and 3 drop what invokeSuspend returns and yield Unit; case 2 returns its
        // result, the boolean from bindService.
        switch (this.label) {
            case 0:
                ProcessTask task = (ProcessTask) create(subject, (Continuation) arg);
                Unit completion2 = Unit.INSTANCE;
                task.invokeSuspend(completion2);
                return completion2;
            case 1:
                ProcessTask task2 = (ProcessTask) create(subject, (Continuation) arg);
                Unit completion3 = Unit.INSTANCE;
                task2.invokeSuspend(completion3);
                return completion3;
            case 2:
                return ((ProcessTask) create(subject, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
            default:
                ProcessTask task3 = (ProcessTask) create((MutablePreferences) subject, (Continuation) arg);
                Unit completion4 = Unit.INSTANCE;
                task3.invokeSuspend(completion4);
                return completion4;
        }
    }

    @Override
    public final Continuation create(Object subject, Continuation completion) {
        switch (this.label) {
            case 0:
                // Label 0 reuses this.subject and ignores the subject argument, so the service
                // comes from the template, not from invoke.
                return new ProcessTask(this.subject, completion, (Function1) this.arg, (HashMap) this.extra);
            case 1:
                return new ProcessTask((VpnPermissionHelper) this.subject, (VpnOptions) this.arg, (CompletableDeferred) this.extra, completion, 1);
            case 2:
                return new ProcessTask((Context) this.subject, (Intent) this.arg, (BinderConnection) this.extra, completion, 2);
            default:
                ProcessTask task = new ProcessTask((Preferences.Key) this.arg, (String) this.extra, completion);
                task.subject = subject;
                return task;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                ServiceInterface service = (ServiceInterface) this.subject;
                Function1 callback = (Function1) this.arg;
                HashMap pending = (HashMap) this.extra;
                int i = 0;
                if (callback != null) {
                    i = 1;
                }
                EventBinder eventBinder;
                if (i == 1) {
                    eventBinder = new EventBinder(pending, callback);
                } else {
                    if (i != 0) {
                        Unreachable.fail();
                        return null;
                    }
                    eventBinder = null;
                }
                // With a null callback, null is registered in place of a binder.
                service.registerEventListener(eventBinder);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                VpnPermissionHelper helper = (VpnPermissionHelper) this.subject;
                VpnOptions options = (VpnOptions) this.arg;
                CompletableDeferred deferred = (CompletableDeferred) this.extra;
                // pendingResult is installed before any complete call, so every branch below can
                // resolve deferred.
                helper.pendingResult = new CompletionHandler(deferred, null);
                // A disabled option resolves true without asking for VPN permission.
                if (!options.getEnable()) {
                    helper.complete(true);
                } else {
                    AppScope.INSTANCE.getClass();
                    Application application = AppScope.application;
                    application.getClass();
                    // VpnService.prepare returns null when permission is already granted, so only
                    // a non-null intent needs the user's consent.
                    Intent intent = VpnService.prepare(application);
                    if (intent != null) {
                        Reference reference = helper.activityRef;
                        Activity activity = reference != null ? (Activity) reference.get() : null;
                        // Consent needs a live Activity; if the weak reference is unset or
                        // cleared, the request resolves false.
                        if (activity == null) {
                            helper.complete(false);
                        } else {
                            // This path does not complete deferred here; 1001 is the request code
                            // the activity result comes back with.
                            activity.startActivityForResult(intent, 1001);
                        }
                    } else {
                        helper.complete(true);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(result);
                Context context = (Context) this.subject;
                Intent intent = (Intent) this.arg;
                BinderConnection connection = (BinderConnection) this.extra;
                // Flag 1 is Context.BIND_AUTO_CREATE; the boolean tells whether binding started,
                // and invoke returns it for label 2.
                return context.bindService(intent, connection, 1);
            default:
                MutablePreferences preferences = (MutablePreferences) this.subject;
                ResultKt.throwOnFailure(result);
                Preferences.Key key = (Preferences.Key) this.arg;
                String value = (String) this.extra;
                // Stores value under key in the preferences being edited.
                preferences.set(key, value);
                return Unit.INSTANCE;
        }
    }
}
