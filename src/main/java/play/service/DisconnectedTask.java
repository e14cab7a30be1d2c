/*
 * Posted to the handler when the connection drops. It unlinks the death recipient while service is
 * still set, then clears service so the next bindOrQueue starts a new bind.
 */
package play.service;

import java.util.Objects;

final class DisconnectedTask extends TaskRunnable {
    final ServiceConnectionImpl connection;

    DisconnectedTask(ServiceConnectionImpl serviceConnection) {
        Objects.requireNonNull(serviceConnection);
        this.connection = serviceConnection;
    }

    @Override // play.service.TaskRunnable
    public final void execute() {
        BoundServiceManager.unlinkFromBinderDeath(this.connection.manager);
        BoundServiceManager.setService(this.connection.manager, null);
        BoundServiceManager.setBinding(this.connection.manager, false);
    }
}
