package app.monitor;

import android.view.MotionEvent;

class TouchSample2 {

    private final MotionEvent event;
    private final int x;
    private final int y;

    TouchSample2(final MotionEvent motionEvent, final int y, final int x) {
        this.event = motionEvent;
        this.x = x;
        this.y = y;
    }

    public MotionEvent getEvent() {
        return this.event;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
