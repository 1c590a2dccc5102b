package app.retry;

import android.content.Context;

import com.follow.clash.Application;

import e9.g0_2;
import e9.v_2;
import e9.z_2;

/**
 * App-wide singleton holding the application and a coroutine scope.
 */
public final class AppScope implements v_2 {
    public static final AppScope INSTANCE = new AppScope();
    /**
     * Must be assigned before packageName is called, or that call fails.
     */
    public static Application application;

    public final j9.d_2 scope = z_2.b(g0_2.a);

    @Override
    public final p8.g_2 f() {
        return this.scope.T;
    }

    public static String packageName() {
        String name = ((Context) application).getPackageName();
        return name;
    }
}
