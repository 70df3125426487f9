package com.yy.mobile.config;

import android.content.Context;

/**
 * Holds the host app's Context, handed in by the host app at start-up.
 */
public final class BasicConfig {

    private static final BasicConfig INSTANCE = new BasicConfig();

    /**
     * Volatile so that a context set on one thread is seen by readers on other threads.
     */
    private volatile Context mAppContext;

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Null until setAppContext has been called.
     */
    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }
}
