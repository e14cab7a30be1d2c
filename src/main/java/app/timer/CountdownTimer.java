package app.timer;

import yo.n_2;

public interface CountdownTimer {

    void setTimes(long startTime, long endTime, long intervalTime);

    /**
     * The duration is in seconds, but the request time is in milliseconds.
     */
    void setRange(long countDownDurationInSeconds, long requestTimeInMillis);

    void start();

    void pause();

    n_2<Long> ticks();

    void cancel();
}
