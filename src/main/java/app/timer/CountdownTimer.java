/*
 * Contract for a timer that is configured with times or a range, then started, paused or
 * cancelled, and that emits its ticks as an Observable of Long.
 */
package app.timer;

import io.reactivex.rxjava3.core.Observable;

public interface CountdownTimer {

    void setTimes(long startTime, long endTime, long intervalTime);

    void setRange(long countDownDurationInSeconds, long requestTimeInMillis);

    void start();

    void pause();

    Observable<Long> ticks();

    void cancel();
}
