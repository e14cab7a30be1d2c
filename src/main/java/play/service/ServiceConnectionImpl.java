/*
 * Receives the platform's connection callbacks for a BoundServiceManager and posts the work to the
 * manager's handler as ConnectedTask or DisconnectedTask. Connection changes therefore run on the
 * same thread as BindTask and UnbindTask, in posting order.
 */
package play.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;

import kdkj.strings.StringIndexer;

final class ServiceConnectionImpl implements ServiceConnection {

    final BoundServiceManager manager;

    ServiceConnectionImpl(BoundServiceManager boundServiceManager, ConnectionMarker marker) {
        Objects.requireNonNull(boundServiceManager);
        this.manager = boundServiceManager;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        BoundServiceManager.getLogger(this.manager).info(StringIndexer._getString("6400"), name);
        // The binder is handed to ConnectedTask rather than stored here, so the manager's service
        // field is set on the handler thread.
        ConnectedTask task = new ConnectedTask(this, binder);
        this.manager.getHandler().post(task);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        BoundServiceManager mgr = this.manager;
        PrefixedLogger logger = BoundServiceManager.getLogger(mgr);
        logger.info(StringIndexer._getString("6401"), name);
        DisconnectedTask task = new DisconnectedTask(this);
        mgr.getHandler().post(task);
    }
}
