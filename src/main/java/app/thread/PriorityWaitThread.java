package app.thread;

import kdkj.strings.StringIndexer;

/**
 * Idle thread at the lowest priority; it only parks until interrupted so that
 * its context class loader can be read.
 */
final class PriorityWaitThread extends Thread {
    PriorityWaitThread(ThreadGroup group, String groupName) {
        // groupName is not used; the thread is always named from the fixed string key.
        super(group, StringIndexer._getString("5760"));
    }

    @Override
    public final void run() {
        // 19 is the lowest Android thread priority.
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // A spurious wakeup or notify only re-parks the thread; an interrupt is the only
                // way out of the loop.
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
