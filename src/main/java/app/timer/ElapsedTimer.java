/*
 * Contract for a timer with the same operations as CountdownTimer plus resume after a pause, which
 * exposes its ticks as an Observable of Long.
 */
package app.timer;

import io.reactivex.rxjava3.core.Observable;

public interface ElapsedTimer {
    void setTimes(long startTime, long endTime, long intervalTime);

    void setRange(long countDownDurationInSeconds, long requestTimeInMillis);
    void start();

    Observable<Long> ticks();

    void pause();

    void resume();

    void cancel();
}
