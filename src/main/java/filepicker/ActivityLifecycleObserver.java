/*
 * Watches one Activity and removes itself from the Application's activity callbacks once that
 * Activity is destroyed. The Application callback and the androidx lifecycle's onDestroy both lead
 * to onActivityDestroyed, where an identity check ignores other activities. The remaining
 * callbacks do nothing beyond null-checking their arguments or the stored activity, and keep no
 * state.
 */
package filepicker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public final Activity activity;

    public ActivityLifecycleObserver(Activity activity) {
        // getClass() acts as a null check, so a null activity throws NullPointerException here.
        activity.getClass();
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        // Compared by reference, so the destruction of any other activity leaves the callbacks
        // registered.
        if (this.activity == activity && activity.getApplicationContext() != null) {
            Context context = activity.getApplicationContext();
            // The cast below throws ClassCastException if the application context is not an
            // Application.
            context.getClass();
            ((Application)context).unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Passes the stored activity, so the identity check always matches.
        this.onActivityDestroyed(this.activity);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.activity.getClass();
    }
}
