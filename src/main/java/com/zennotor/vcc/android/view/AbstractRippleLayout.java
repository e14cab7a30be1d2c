package com.zennotor.vcc.android.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout which draw view in round shape.
 */
public abstract class AbstractRippleLayout extends RelativeLayout {

  /**
   * Defaults to replaying each cycle from its beginning; when false, start() jumps the child
   * animators ahead instead.
   */
  protected static final boolean DEFAULT_START_FROM_SCRATCH = true;

  /**
   * Value for {@link #DEFAULT_INTERPOLATOR} and {@link #setInterpolator(int)}.
   * An interpolator where the rate of change is constant.
   */
  public static final int INTERP_LINEAR = 0;
  /**
   * Value for {@link #DEFAULT_INTERPOLATOR} and {@link #setInterpolator(int)}.
   * An interpolator where the rate of change starts slow and then accelerates.
   */
  public static final int INTERP_ACCELERATE = 1;
  /**
   * Value for {@link #DEFAULT_INTERPOLATOR} and {@link #setInterpolator(int)}.
   * An interpolator where the rate of change starts fast and then decelerates.
   */
  public static final int INTERP_DECELERATE = 2;
  /**
   * Value for {@link #DEFAULT_INTERPOLATOR} and {@link #setInterpolator(int)}.
   * An interpolator where the rate of change starts and ends slowly but accelerates through the middle.
   */
  public static final int INTERP_ACCELERATE_DECELERATE = 3;
  protected static final int DEFAULT_INTERPOLATOR = INTERP_LINEAR;

  /**
   * Repeat count constant for an animation that repeats indefinitely.
   */
  public static final int INFINITE = 0;
  /**
   * Equal to INFINITE; BreathLayout turns a repeat of 0 into ValueAnimator.INFINITE.
   */
  protected static final int DEFAULT_REPEAT = 0;

  /**
   * Views that start(), stop() and clear() show, hide and remove; subclasses add their ripple
   * views here.
   */
  protected final List<View> mViews = new ArrayList<View>();

  protected Paint mPaint;

  protected boolean mStartFromScratch;
  protected int mInterpolator;
  protected int mDuration;
  protected int mRepeat;
  protected int mColor;

  protected float mCenterX;
  protected float mCenterY;
  protected float mRadius;

  protected AnimatorSet mAnimatorSet;

  protected int mainWidth = 0;
  protected int mainHeight = 0;

  protected boolean animate = false;

  protected boolean mIsStarted;

  //Override this methods
  protected abstract void reset();

  /**
   * Keeps mIsStarted in step with the animator set. start() and stop() both check this flag, so
   * cancel and end must each clear it.
   */
  protected final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

    @Override
    public void onAnimationCancel(final Animator animation) {
      mIsStarted = false;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
      mIsStarted = false;
    }

    @Override
    public void onAnimationRepeat(final Animator animation) { }

    @Override
    public void onAnimationStart(final Animator animation) {
      mIsStarted = true;
    }
  };

  public AbstractRippleLayout(final Context context) {
    super(context);
  }

  public AbstractRippleLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractRippleLayout(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Maps the INTERP_* codes to interpolators; any unknown code falls back to linear.
   */
  protected static Interpolator createInterpolator(final int interpolator) {
    switch (interpolator) {
      case 1:
        return new AccelerateInterpolator();
      case 2:
        return new DecelerateInterpolator();
      case 3:
        return new AccelerateDecelerateInterpolator();
      case 0:
      default:
        return new LinearInterpolator();
    }
  }

  /**
   * Stops the animation and removes the ripple views from this layout.
   */
  public void clear() {
    // Stops first so no running animator still drives a view after it is removed.
    stop();

    for (View view : mViews) {
      removeView(view);
    }

    // Emptied so a rebuild does not remove, show or hide stale views.
    mViews.clear();
  }

  /**
   * Returns the ripple color.
   *
   * @return The ARGB ripple color.
   */
  public int getColor() {
    return mColor;
  }

  /**
   * Returns the animation duration in milliseconds.
   */
  public int getDuration() {
    return mDuration;
  }

  /**
   * Returns the ripple interpolator.
   *
   * @return See {@link #setInterpolator(int)}.
   */
  public int getInterpolator() {
    return mInterpolator;
  }

  public boolean isAnimate() {
    return animate;
  }

  /**
   * Returns whether the animation is progress.
   */
  public synchronized boolean isStarted() {
    // True only while an animator set exists and the listener has seen it start.
    return mAnimatorSet != null && mIsStarted;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Cancelling stops updates to views that are off screen. The set is dropped, so start() does
    // nothing until a rebuild creates a new one.
    if (mAnimatorSet != null) {
      mAnimatorSet.cancel();
      mAnimatorSet = null;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Content size is the spec size minus padding, and the ripple center and radius derive from
    // it. Example: 200x160 with 10 padding per side gives 180x140, center (90, 70) and radius 70.
    mainWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    mainHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

    mCenterX = mainWidth * 0.5f;
    mCenterY = mainHeight * 0.5f;
    mRadius = Math.min(mainWidth, mainHeight) * 0.5f;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Toggles the animation: stops it if running, otherwise starts it only when animating is
   * allowed.
   */
  public synchronized void restartAnimation() {
    if (isStarted()) {
      stop();
    } else if (isAnimate()) {
      start();
    }
  }

  /**
   * Allows the animation to be started; {@link #start()} throws unless this is set to true.
   */
  public void setAnimate(boolean animate) {
    this.animate = animate;
  }

  /**
   * @param color The ARGB animation color.
   */
  public void setColor(final int color) {
    if (color != mColor) {
      mColor = color;

      if (mPaint != null) {
        mPaint.setColor(color);
      }
    }
  }

  /**
   * @param duration Animation duration in milliseconds.
   */
  public void setDuration(final int duration) {
    // Zero is accepted; only negative durations are rejected.
    if (duration < 0) {
      throw new IllegalArgumentException("Duration cannot be negative");
    }

    if (duration != mDuration) {
      mDuration = duration;

      // Reset
      reset();
      invalidate();
    }
  }

  /**
   * @param interpolator One of {@link #INTERP_ACCELERATE}, {@value #INTERP_ACCELERATE_DECELERATE},
   * {@link #INTERP_DECELERATE} or {@link #INTERP_LINEAR}.
   */
  public void setInterpolator(final int interpolator) {
    if (interpolator != mInterpolator) {
      mInterpolator = interpolator;

      // Reset
      reset();
      invalidate();
    }
  }

  /**
   * Starts the ripple animation.
   * If the animation already started call to this method do nothing!
   */
  public synchronized void start() {
    // Animators need a looper on the calling thread, so without one the call returns silently.
    if (Looper.myLooper() == null) {
      return;
    }

    if( !animate ) {
      throw new IllegalStateException("You need to call setAnimate(true) or check isAnimate() before running start()");
    }

    // A second call while running does nothing.
    if (mAnimatorSet != null && !mIsStarted) {
      mAnimatorSet.start();

      //Drop the start delays and advance each animation by its former delay
      if (!mStartFromScratch) {
        for( Animator a : mAnimatorSet.getChildAnimations() ) {
          ObjectAnimator oa = (ObjectAnimator)a;
          final long startDelay = oa.getStartDelay();
          oa.setStartDelay(0);
          oa.setCurrentPlayTime(mDuration - startDelay);
        }
      }

      // Ripple views are built hidden and hidden again by stop(), so they are shown here.
      for( View v : mViews ) {
        v.setAlpha(1.0f);
      }
    }
  }

  /**
   * Stops the ripple animation.
   *  If the animation not is started this method do nothing!
   */
  public synchronized void stop() {
    if (mAnimatorSet != null && mIsStarted) {
      // end() jumps the animators to their final values, and the views are then hidden.
      mAnimatorSet.end();
      for( View v : mViews ) {
        v.setAlpha(0.0f);
      }
    }
  }

  protected class PulseView extends View {

    public PulseView(Context context) {
      super(context);
    }

    int width = 0, height = 0;

    @Override
    protected void onDraw(Canvas canvas) {
      // Uses the parent layout's center, radius and shared paint, not this view's own measured
      // size.
      canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
      height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }


  protected class RingCircleView extends View {

    public RingCircleView(Context context) {
      super(context);
    }

    int width = 0, height = 0;

    @Override
    protected void onDraw(Canvas canvas) {
      // Builds a square from width on both axes, inset by half the stroke so the stroke stays
      // inside the radius. Example: width 200, radius 100, stroke 8 gives 4..196.
      RectF rect = new RectF(
                width / 2 - mRadius + mPaint.getStrokeWidth() / 2,
                width / 2 - mRadius + mPaint.getStrokeWidth() / 2,
                width / 2 + mRadius - mPaint.getStrokeWidth() / 2,
                width / 2 + mRadius - mPaint.getStrokeWidth() / 2
      );
      canvas.drawArc(rect, 0, 360, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
      height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


  }
}
