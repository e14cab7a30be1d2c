package app.monitor;

import java.util.TimerTask;

class SolveTask extends TimerTask {
    final BaseVerifier outer;
    final int phase;

    SolveTask(BaseVerifier outer, int phase) {
        super();
        this.outer = outer;
        this.phase = phase;
    }

    @Override
    public void run() {
        new Thread(new SolveRunnable(this)).start();
    }

} // class SolveTask
