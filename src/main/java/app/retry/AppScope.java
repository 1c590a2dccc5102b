/*
 * Process-wide coroutine scope on the default dispatcher, plus a static holder for the application
 * object that packageName reads. The application field must be assigned before packageName is
 * called.
 */
package app.retry;

import com.follow.clash.Application;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AppScope implements CoroutineScope {
    public static final AppScope INSTANCE = new AppScope();
    public static Application application;

    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    public static String packageName() {
        String name = application.getPackageName();
        return name;
    }
}
