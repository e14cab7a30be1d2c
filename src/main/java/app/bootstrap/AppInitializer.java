package app.bootstrap;

import android.app.Application;

import runtime.bootstrap.NativeLibraryLoader;

/**
 * Starts the app-protection layer for the process. It runs first in Application.onCreate, in every
 * process, and needs the native part loaded before it. The protection SDK is not part of this
 * build: starting it only records the application.
 */
public final class AppInitializer {

    private static Application application;

    private AppInitializer() {
    }

    public static synchronized void initialize(Application app) {
        if (application != null) {
            return;
        }
        NativeLibraryLoader.load();
        application = app;
    }
}
