package com.follow.clash;

import app.retry.AppScope;

/**
 * The app's Application: publishes itself as AppScope.application when the process starts.
 */
public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the process's activities, services and receivers are created, so
        // they see this value.
        AppScope.application = this;
    }
}
