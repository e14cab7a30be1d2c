/*
 * Under the manager lock, releases one user of the connection. On the last release it unbinds the
 * service, resets the state and fails any still-tracked completion sources.
 */
package play.service;

import java.util.Objects;

import kdkj.strings.StringIndexer;

final class UnbindTask extends TaskRunnable {
    final BoundServiceManager manager;

    UnbindTask(BoundServiceManager manager) {
        Objects.requireNonNull(manager);
        this.manager = manager;
    }

    @Override // play.service.TaskRunnable
    public final void execute() {
        synchronized (BoundServiceManager.getLock(this.manager)) {
            // The short-circuit keeps the count from going below zero. Example: count 2 becomes 1
            // and only logs; count 1 becomes 0 and unbinds; count 0 skips the decrement and
            // unbinds.
            if (BoundServiceManager.getConnectionCounter(this.manager).get() <= 0 || BoundServiceManager.getConnectionCounter(this.manager).decrementAndGet() <= 0) {
                // unbindService is called only when a service is set, but tracked sources are
                // failed either way.
                if (BoundServiceManager.getBoundService(this.manager) != null) {
                    BoundServiceManager.getLogger(this.manager).info(StringIndexer._getString("6681"));
                    BoundServiceManager.getContext(this.manager).unbindService(BoundServiceManager.getServiceConnection(this.manager));
                    BoundServiceManager.setBinding(this.manager, false);
                    BoundServiceManager.setService(this.manager, null);
                    BoundServiceManager.setServiceConnection(this.manager, null);
                }
                BoundServiceManager.cleanupTasks(this.manager);
            } else {
                BoundServiceManager.getLogger(this.manager).info(StringIndexer._getString("6680"));
            }
        }
    }
}
