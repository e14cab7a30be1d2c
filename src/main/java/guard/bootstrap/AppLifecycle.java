package guard.bootstrap;

import app.bootstrap.ActivityHooks;

/** The activity hooks under the name some capture screens call them by (see {@link ActivityHooks}). */
public final class AppLifecycle extends ActivityHooks {

    private AppLifecycle() {
    }
}
