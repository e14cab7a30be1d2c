package gms.api.internal;

/**
 * A listener's registration and unregistration methods, with the cleanup run when the connection
 * is suspended.
 */
public final class RegistrationHolder {
    public final RegistrationMethod registrationMethod;
    public final TaskApiCall2 unregistrationMethod;
    public final Runnable cleanup;

    public RegistrationHolder(RegistrationMethod registrationMethod, TaskApiCall2 unregistrationMethod, Runnable cleanup) {
        this.registrationMethod = registrationMethod;
        this.unregistrationMethod = unregistrationMethod;
        this.cleanup = cleanup;
    }
}
