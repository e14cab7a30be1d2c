/*
 * Turns fling gestures on a view into four directional callbacks that subclasses implement.
 * onTouch forwards each MotionEvent to a GestureDetector. Its inner listener compares a fling's
 * horizontal and vertical distance and fires at most one callback, only when both the distance and
 * the velocity on the dominant axis pass their thresholds.
 */
package app.billing;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeGestureListener implements View.OnTouchListener {

  private final GestureDetector detector;

  public SwipeGestureListener(Context context) {
    detector = new GestureDetector(context, new GestureListener());
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent motionEvent) {
    return detector.onTouchEvent(motionEvent);
  }

  public abstract void onSwipeDown();

  public abstract void onSwipeLeft();

  public abstract void onSwipeRight();

  public abstract void onSwipeUp();

  private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    /**
     * Returning true on the down event claims the gesture, so the detector keeps getting the later
     * events it needs to report a fling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      boolean result = false;
      try {
        // Example: a fling from x=50 to x=250 with velocityX 300 and a vertical drift of 20 gives
        // diffX 200 > 100, so onSwipeRight fires; a 90 pixel move fires nothing. Equal distances
        // go to the vertical branch.
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // find if swipe is on horizontal direction or on vertical direction
        if (Math.abs(diffX) > Math.abs(diffY)) {
          // meaning it is swipe on horizontal direction
          if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffX > 0) {
              onSwipeRight();
            } else {
              onSwipeLeft();
            }
          }
        } else {
          if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffY > 0) {
              onSwipeDown();
            } else {
              onSwipeUp();
            }
          }
        }
        // A fling counts as consumed even when it is too short or too slow to fire a callback;
        // only an exception yields false.
        result = true;
      } catch (Exception exception) {
      }
      return result;
    }
  }
}
