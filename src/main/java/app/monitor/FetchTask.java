package app.monitor;

import java.util.TimerTask;

// fetch task
class FetchTask extends TimerTask {
    final BaseVerifier outer;
    final int phase;

    FetchTask(BaseVerifier outer, int phase) {
        super();
        this.outer = outer;
        this.phase = phase;
    }

    @Override
    public void run() {
        new Thread(new FetchRunnable(this)).start();
    }

} // class FetchTask
