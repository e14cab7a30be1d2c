package app.monitor;

class FetchRunnable implements Runnable {
    final FetchTask task;

    FetchRunnable(FetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.fetch(task.phase);
    }

} // class FetchRunnable
