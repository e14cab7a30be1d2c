/*
 * Obtains a class loader by reading the context class loader of a long-lived holder thread, which
 * is kept in a named thread group under the main thread's group. The group and the thread are
 * created when they are absent. The loader and the thread are kept in static fields, and the
 * synchronized method makes the first lookup run once at a time. If no thread can be obtained,
 * null is returned and the next call searches again.
 */
package app.thread;

import android.os.Looper;
import android.util.Log;

import kdkj.strings.StringIndexer;

public final class MainThreadClassLoader {
    private static ClassLoader cachedLoader;
    private static Thread loaderThread;

    public static synchronized ClassLoader getClassLoader() {
        // A cached loader that is not null is returned at once; only a null cache leads to a
        // lookup.
        if (cachedLoader == null) {
            String TAG = StringIndexer._getString("5844");
            Thread td = loaderThread;
            // A thread stored by an earlier call skips the search, and its loader is simply read
            // again.
            if (td == null) {
                String errMsg = StringIndexer._getString("5845");
                ThreadGroup topLevelGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (topLevelGroup == null) {
                    td = null;
                } else {
                    synchronized (Void.class) {
                        try {
                            String grpName = StringIndexer._getString("5846");
                            int numGroups = topLevelGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[numGroups];
                            topLevelGroup.enumerate(groups);
                            ThreadGroup tg = null;
                            int i = 0;
                            while (true) {
                                // Linear scan in which the first group with a matching name wins;
                                // for example, with three groups and a match at index 1, the loop
                                // stops with i = 1.
                                if (i >= numGroups) {
                                    break;
                                } else if (grpName.equals(groups[i].getName())) {
                                    tg = groups[i];
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            
                            if (tg == null) {
                                tg = new ThreadGroup(topLevelGroup, StringIndexer._getString("5847"));
                            }
                            
                            String threadName = StringIndexer._getString("5848");
                            int numThreads = tg.activeCount();
                            Thread[] threads = new Thread[numThreads];
                            tg.enumerate(threads);
                            td = null;
                            for(int j = 0; j < numThreads; j++) {
                                if(threadName.equals(threads[j].getName())) {
                                    td = threads[j];
                                    break;
                                }
                            }
                            
                            // No existing holder thread: create and start one
                            if (td == null) {
                                td = new PriorityWaitThread(tg, StringIndexer._getString("5849"));
                                
                                td.setContextClassLoader(null);
                                // Starting it keeps the thread alive, because PriorityWaitThread
                                // waits until it is interrupted, so it stays in the group's active
                                // count.
                                td.start();
                            }
                        } catch (SecurityException e) {
                            Log.w(StringIndexer._getString("5850"), errMsg + e.getMessage());
                        }
                    }
                }
                
                loaderThread = td;
                // With no thread, the cache stays null, and because loaderThread is also null the
                // next call repeats the whole search.
                if(loaderThread == null) {
                    cachedLoader = null;
                    return cachedLoader;
                }
            }
            
            synchronized(loaderThread){
                try {
                    cachedLoader = loaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    Log.w(StringIndexer._getString("5851"), TAG + e.getMessage());
                }
            }
        }
        return cachedLoader;
    }
}
