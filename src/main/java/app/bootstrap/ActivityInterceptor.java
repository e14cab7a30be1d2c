package app.bootstrap;

/** The activity hooks under the name some activities call them by (see {@link ActivityHooks}). */
public final class ActivityInterceptor extends ActivityHooks {

    private ActivityInterceptor() {
    }
}
