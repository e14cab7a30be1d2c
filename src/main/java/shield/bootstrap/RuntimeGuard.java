package shield.bootstrap;

import app.bootstrap.ActivityHooks;

/** The activity hooks under the name some activities call them by (see {@link ActivityHooks}). */
public final class RuntimeGuard extends ActivityHooks {

    private RuntimeGuard() {
    }
}
