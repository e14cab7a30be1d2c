package app.monitor;

class SolveRunnable implements Runnable {
    final SolveTask task;

    SolveRunnable(SolveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.mine(task.phase);
    }

} // class SolveRunnable
