/*
 * Ends the scan from a Runnable: it reaches the activity through the given PassportFrameThread and
 * finishes it with result code 10 and no data intent.
 */
package app.passport.scan;

public final class ResultFinishRunnable implements Runnable {
    public final PassportFrameThread holder;

    public ResultFinishRunnable(PassportFrameThread passportFrameThread) {
        this.holder = passportFrameThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PassportFrameThread holder = this.holder;
        holder.activity.setResult(10, null);
        holder.activity.finish();
    }
}
