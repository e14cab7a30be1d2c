package gms.api.internal;

/**
 * The default clear action of a registration: it does nothing.
 */
final class EmptyRunnable implements Runnable {
    static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
