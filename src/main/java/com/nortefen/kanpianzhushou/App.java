package com.nortefen.kanpianzhushou;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application. Holds the application context for the helpers that have none of their own.
 */
public class App extends Application {
    private static App instance;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Runs the task on the main thread.
     */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }
}
