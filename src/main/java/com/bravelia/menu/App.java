package com.bravelia.menu;

import android.app.Application;

/**
 * The application; IS_DEBUG picks the server that Api.SERVER_URL names.
 */
public class App extends Application {
    /**
     * Fixed when the app is built from BuildConfig.DEBUG, so it never changes while the app runs.
     */
    public static final boolean IS_DEBUG = BuildConfig.DEBUG;
}
