/*
 * Keeps one bound connection to a remote service and runs the calls that need it on a
 * HandlerThread shared by managers with the same action name. postBind posts a BindTask, which
 * tracks the caller's completion source, raises connectionCount and calls bindOrQueue. bindOrQueue
 * either starts bindService and queues the task, queues it while a bind is in flight, or runs it
 * at once when a service is set. Connection callbacks post ConnectedTask and DisconnectedTask to
 * the same handler. postUnbind posts an UnbindTask that unbinds once the count falls to zero.
 */
package play.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.playcore_age_signals.zzp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kdkj.strings.StringIndexer;
import source.TaskSource;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BoundServiceManager {
    /**
     * Static and keyed by action name, so managers with the same action share one handler thread
     * and their posted tasks run one at a time.
     */
    private static final Map handlers = new HashMap();
    private boolean binding;
    private final Object lock = new Object();
    private ServiceConnection serviceConnection;
    /**
     * Tasks waiting for a connection. ConnectedTask runs and clears them; a failed bind, or a
     * binder death with no listener, fails and clears them.
     */
    private final List pendingTasks = new ArrayList();
    /**
     * Completion sources to fail with a disconnect error; each shown change to this set is made
     * while holding lock.
     */
    private final Set trackedTasks = new HashSet();

    private final Context context;

    private IInterface service;

    private final String actionName;
    private final Intent bindIntent;

    private final PrefixedLogger logger;

    private final IBinder.DeathRecipient deathRecipient;
    /**
     * Held weakly so the manager does not keep the listener alive; once it is collected, a binder
     * death falls back to failing pending tasks.
     */
    private final WeakReference callbackRef;

    /**
     * Raised by each BindTask and lowered by UnbindTask; the connection is dropped only when the
     * count reaches zero.
     */
    private final AtomicInteger connectionCount;

    public BoundServiceManager(Context context, PrefixedLogger logger, String actionName, Intent bindIntent, TaskSource taskSource, BinderDeathListener deathListener) {
        BoundServiceManager manager = this;
        // On binder death: notify the listener if present, otherwise fail all pending tasks.
        this.deathRecipient = () -> {
            logger.info(StringIndexer._getString("6950"));
            BinderDeathListener listener = (BinderDeathListener) manager.callbackRef.get();
            if (listener != null) {
                logger.info(StringIndexer._getString("6951"));
                listener.onBinderDied();
            } else {
                logger.info(StringIndexer._getString("6952"), manager.actionName);
                List tasks = manager.pendingTasks;
                for (TaskRunnable task : (List<TaskRunnable>) tasks) {
                    task.reportFailure(manager.createDisconnectedException());
                }
                tasks.clear();
            }
            // Tracked sources are failed in both branches above.
            synchronized (manager.lock) {
                manager.failTrackedTasks();
            }
        };
        connectionCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        this.actionName = StringIndexer._getString("6949");
        this.bindIntent = bindIntent;
        this.callbackRef = new WeakReference(deathListener);
    }

    /**
     * Static accessors that give BindTask, UnbindTask, ConnectedTask, DisconnectedTask and
     * ServiceConnectionImpl access to private state.
     */
    static Object getLock(BoundServiceManager manager) {
        return manager.lock;
    }

    static Context getContext(BoundServiceManager manager) {
        return manager.context;
    }

    static List getPendingTasks(BoundServiceManager manager) {
        return manager.pendingTasks;
    }

    static IInterface getBoundService(BoundServiceManager manager) {
        return manager.service;
    }

    static PrefixedLogger getLogger(BoundServiceManager manager) {
        return manager.logger;
    }

    static ServiceConnection getServiceConnection(BoundServiceManager manager) {
        return manager.serviceConnection;
    }

    static AtomicInteger getConnectionCounter(BoundServiceManager manager) {
        return manager.connectionCount;
    }

    static void setService(BoundServiceManager manager, IInterface iInterface) {
        manager.service = iInterface;
    }

    /**
     * Called by BindTask while it holds lock. The completion listener removes the source once its
     * task finishes, so a finished call is not failed later.
     */
    static void trackTask(BoundServiceManager manager, TaskCompletionSource source) {
        manager.trackedTasks.add(source);
        source.getTask().addOnCompleteListener(task -> {
            synchronized (manager.lock) {
                manager.trackedTasks.remove(source);
            }
        });
    }

    static void setBinding(BoundServiceManager manager, boolean value) {
        manager.binding = false;
    }

    /**
     * There are three cases. With no service and no bind in flight, the task is queued and a bind
     * starts. While binding, it is queued for ConnectedTask. With a service set, it runs now on
     * the calling thread.
     */
    static void bindOrQueue(BoundServiceManager boundServiceManager, TaskRunnable task) {
        if (boundServiceManager.service == null && !boundServiceManager.binding) {
            boundServiceManager.logger.info(StringIndexer._getString("6953"));
            // Queued before bindService, so the task is already in the list when the posted
            // ConnectedTask drains it.
            boundServiceManager.pendingTasks.add(task);
            ServiceConnection connection = (boundServiceManager.serviceConnection = new ServiceConnectionImpl(boundServiceManager, null));
            boundServiceManager.binding = true;
            // Flag 1 is Context.BIND_AUTO_CREATE. A false result clears binding and fails every
            // queued task at once, not just this one.
            boolean bound = boundServiceManager.context.bindService(boundServiceManager.bindIntent, connection, 1);
            if (!bound) {
                boundServiceManager.logger.info(StringIndexer._getString("6954"));
                boundServiceManager.binding = false;
                List pending = boundServiceManager.pendingTasks;
                for (TaskRunnable pendingTask : (List<TaskRunnable>) pending) {
                    pendingTask.reportFailure(new zzp());
                }
                pending.clear();
            }
            return;
        }
        if (boundServiceManager.binding) {
            boundServiceManager.logger.info(StringIndexer._getString("6955"));
            boundServiceManager.pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    static void setServiceConnection(BoundServiceManager boundServiceManager, ServiceConnection serviceConnection) {
        boundServiceManager.serviceConnection = null;
    }

    static void linkToBinderDeath(BoundServiceManager boundServiceManager) {
        boundServiceManager.logger.info(StringIndexer._getString("6956"));
        try {
            // linkToDeath throws RemoteException when the binder is already dead; that case is
            // only logged.
            boundServiceManager.service.asBinder().linkToDeath(boundServiceManager.deathRecipient, 0);
        } catch (RemoteException e10) {
            boundServiceManager.logger.errorWithThrowable(e10, StringIndexer._getString("6957"));
        }
    }

    static void unlinkFromBinderDeath(BoundServiceManager boundServiceManager) {
        boundServiceManager.logger.info(StringIndexer._getString("6958"));
        boundServiceManager.service.asBinder().unlinkToDeath(boundServiceManager.deathRecipient, 0);
    }

    static void cleanupTasks(BoundServiceManager boundServiceManager) {
        boundServiceManager.failTrackedTasks();
    }

    /**
     * Builds a new exception on each call by appending a looked-up suffix to actionName, so each
     * failed task gets its own instance.
     */
    private final RemoteException createDisconnectedException() {
        String actionName = this.actionName;
        String concat = String.valueOf(actionName);
        return new RemoteException(concat.concat(StringIndexer._getString("6959")));
    }

    /**
     * Callers hold lock. trySetException leaves sources that already finished unchanged, and the
     * set is emptied afterwards.
     */
    private final void failTrackedTasks() {
        Set tasks = this.trackedTasks;
        for (TaskCompletionSource task : (Set<TaskCompletionSource>) tasks) {
            task.trySetException(createDisconnectedException());
        }
        tasks.clear();
    }

    /**
     * The thread is created lazily under the map's monitor, so concurrent first calls for one
     * action get the same Handler. Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
     */
    public final Handler getHandler() {
        Map map = handlers;
        synchronized (map) {
            String actionName = this.actionName;
            if (!map.containsKey(actionName)) {
                HandlerThread thread = new HandlerThread(actionName, 10);
                thread.start();
                map.put(actionName, new Handler(thread.getLooper()));
            }
            return (Handler) map.get(actionName);
        }
    }

    public final IInterface getService() {
        return this.service;
    }

    /**
     * BindTask takes the runnable's own callback as its callback; source is the completion source
     * BindTask tracks.
     */
    public final void postBind(TaskRunnable taskRunnable, TaskCompletionSource source) {
        BindTask bindTask = new BindTask(this, taskRunnable.getCallback(), source, taskRunnable);
        getHandler().post(bindTask);
    }

    /**
     * Removes source right away, before UnbindTask runs, so the final cleanup does not fail a call
     * that was already released.
     */
    public final void postUnbind(TaskCompletionSource source) {
        synchronized (this.lock) {
            this.trackedTasks.remove(source);
        }
        UnbindTask unbindTask = new UnbindTask(this);
        getHandler().post(unbindTask);
    }
}
