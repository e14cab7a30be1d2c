/*
 * Runs on the manager's handler thread after a connection is reported. It wraps the binder as the
 * service interface, stores it, links the death recipient, clears binding and runs the queued
 * tasks in order.
 */
package play.service;

import android.os.IBinder;

import java.util.List;
import java.util.Objects;

import app.taltenor.IValvoLixService;

final class ConnectedTask extends TaskRunnable {
    final IBinder binder;

    final ServiceConnectionImpl connection;

    ConnectedTask(ServiceConnectionImpl serviceConnection, IBinder iBinder) {
        this.binder = iBinder;
        Objects.requireNonNull(serviceConnection);
        this.connection = serviceConnection;
    }

    @Override // play.service.TaskRunnable
    public final void execute() {
        IValvoLixService service = IValvoLixService.Stub.asInterface(this.binder);
        BoundServiceManager.setService(this.connection.manager, service);
        BoundServiceManager.linkToBinderDeath(this.connection.manager);
        BoundServiceManager.setBinding(this.connection.manager, false);
        // The service is stored before this loop, so queued tasks see it. Each task runs through
        // TaskRunnable.run, so a failing task reports to its own callback without stopping the
        // rest.
        for (Runnable runnable : (List<Runnable>) BoundServiceManager.getPendingTasks(this.connection.manager)) {
            runnable.run();
        }
        BoundServiceManager.getPendingTasks(this.connection.manager).clear();
    }
}
