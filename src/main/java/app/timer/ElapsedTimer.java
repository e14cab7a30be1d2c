package app.timer;

import yo.n_2;

public interface ElapsedTimer {
    void setTimes(long startTime, long endTime, long intervalTime);

    /**
     * The duration is in seconds, but the request time is in milliseconds.
     */
    void setRange(long countDownDurationInSeconds, long requestTimeInMillis);
    void start();

    n_2<Long> ticks();

    void pause();

    void resume();

    void cancel();
}
