/*
 * Draws two stroked rings behind the layout's children and animates them with a single AnimatorSet
 * of seven parallel animators. One animator changes the stroke width of the shared mPaint, and the
 * other six change the scale and alpha of each ring, using keyframes chosen by mode. The
 * constructor reads theme attributes, sets up the paint, then calls createViews, which adds the
 * rings and builds the animators. reset, setMode and setStrokeWidths tear everything down through
 * clear() and rebuild it, because the keyframes and stroke widths are only read while the
 * animators are built.
 */
package com.zennotor.vcc.android.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zennotor.util.UiUtils;
import com.zennotor.vcc.android.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that draws two animated "breathing" rings behind its children.
 */

public class BreathLayout extends AbstractRippleLayout {

  /* Defined default values for XML Attributes and for programmatically set */
  private static final int DEFAULT_DURATION = 3000;
  private static final int DEFAULT_COLOR = Color.rgb(0x00, 0x74, 0xc1);
  private static final float DEFAULT_CHILD_HEIGHT = 125;
  private static final float DEFAULT_CHILD_WIDTH = 125;

  /**
   * Chooses which set of keyframe arrays the four value methods below return.
   */
  public enum BreatheMode {
    AVATAR, ACTION
  }

  /**
   * Assigning this field directly does not rebuild the animators; setMode does.
   */
  public BreatheMode mode = BreatheMode.AVATAR;

  /**
   * Ripple views to scale
   */
  private RingCircleView pulseView;
  private RingCircleView pulseView2;
  private RingCircleView transparentCircle;

  /* Scale proportions */
  private float PROPORTIONS;
  /**
   * Scale factors relative to a ring's full size (scale 1 fills the layout's inner radius).
   */
  private float ULTRA_SMALL_CIRCLE;
  private float NORMAL_CIRCLE;
  private float BIG_CIRCLE;

  /**
   * Stroke keyframes in dp, converted to pixels in buildAnimators; replaced by a four-entry XML
   * array or by setStrokeWidths.
   */
  private int firstStrokeWidth = 30;
  private int secondStrokeWidth = 6;
  private int thirdStrokeWidth = 24;
  private int fourthStrokeWidth = 68;
  /**
   * Child size in pixels, read from XML; it only feeds the PROPORTIONS ratio computed in
   * buildAnimators.
   */
  private float breathChildWidth = 0;
  private float breathChildHeight = 0;

  //Default constructor
  public BreathLayout(Context context) {
    // Passes a null attribute set, so every styled attribute falls back to its default.
    this(context, null, 0);
  }

  /**
   * For AVATAR the second ring fades from 0.8 to 0.5. For ACTION the array holds the single value
   * 0, so the animator runs from the view's current alpha to 0 and the ring stays hidden.
   */
  private float[] alphaSecondAnimationValues() {
    switch (mode) {
      case AVATAR:
        return new float[] {0.8f, 0.5f};
      case ACTION:
        return new float[1];
      default:
        return new float[1];
    }
  }

  /**
   * AVATAR dips from NORMAL to ULTRA_SMALL, returns and holds at NORMAL, then ends at full size 1.
   * ACTION grows steadily through ULTRA_SMALL, NORMAL and BIG to 1.
   */
  private float[] axisFirstAnimationValues() {
    switch (mode) {
      case AVATAR:
        return new float[] {NORMAL_CIRCLE, ULTRA_SMALL_CIRCLE, NORMAL_CIRCLE, NORMAL_CIRCLE, 1f};
      case ACTION:
        return new float[] {ULTRA_SMALL_CIRCLE, NORMAL_CIRCLE, BIG_CIRCLE, 1f};
      default:
        return new float[1];
    }
  }

  /**
   * Keyframes are evenly spaced over the cycle, so the four AVATAR values fall at 0, 1/3, 2/3 and
   * the end of the duration.
   */
  private float[] alphaFirstAnimationValues() {
    switch (mode) {
      case AVATAR:
        return new float[] {0.5f, 1f, 0.5f, 0};
      case ACTION:
        return new float[] {0f, 0.7f, 1f, 0};
      default:
        return new float[1];
    }
  }

  /**
   * The eight AVATAR keyframes give seven equal intervals. With the default 3000 ms, the second
   * ring stays at scale 0 until about 1286 ms (3 of 7 intervals), then grows through ULTRA_SMALL
   * to BIG and settles at NORMAL.
   */
  private float[] axisSecondAnimationValues() {
    switch (mode) {
      case AVATAR:
        return new float[]{ 0f, 0f, 0f, 0f, ULTRA_SMALL_CIRCLE, BIG_CIRCLE, BIG_CIRCLE, NORMAL_CIRCLE};
      case ACTION:
        return new float[1];
      default:
        return new float[1];
    }
  }

  //Programmatically set constructor
  public BreathLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);

  }

  //XML Load Constructor
  public BreathLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // With a null attrs the returned array holds only defaults, so each getter below returns its
    // fallback value.
    TypedArray a = context
        .getTheme()
        .obtainStyledAttributes(attrs,
                ResourceIds.styleable.AilleronBreath, 0, 0);

    //Make default attributes by demand
    mDuration = DEFAULT_DURATION;
    mRepeat = DEFAULT_REPEAT;
    mStartFromScratch = DEFAULT_START_FROM_SCRATCH;
    mColor = DEFAULT_COLOR;
    mInterpolator = DEFAULT_INTERPOLATOR;

    // Ratio of the default 125 dp child to 190 dp, both converted by dpToPx. Where the conversion
    // is proportional, this is about 0.66, which gives scales of roughly 0.67, 0.72 and 0.77
    // below.
    PROPORTIONS = (float) UiUtils.dpToPx(getContext(), (int) DEFAULT_CHILD_WIDTH) / UiUtils.dpToPx(getContext(), 190);
    ULTRA_SMALL_CIRCLE = 1.02f * PROPORTIONS;
    NORMAL_CIRCLE = 1.088f * PROPORTIONS;
    BIG_CIRCLE = 1.176f * PROPORTIONS;

    //Set XML Attribute values
    try {

      // The stroke widths are applied only when the referenced int array has exactly four entries;
      // otherwise the field defaults stay.
      final int strokesWidthId = a.getResourceId(ResourceIds.styleable.AilleronBreath_ailleron_breath_strokes_width, 0);
      if( strokesWidthId != 0 ) {
        final int[] widths = getResources().getIntArray(strokesWidthId);
        if( widths.length == 4 ) {
          firstStrokeWidth = widths[0];
          secondStrokeWidth = widths[1];
          thirdStrokeWidth = widths[2];
          fourthStrokeWidth = widths[3];
        }
      }
      // getDimension returns pixels for a set attribute, but the 125 fallback is used as given,
      // without conversion.
      breathChildWidth = a.getDimension(ResourceIds.styleable.AilleronBreath_ailleron_breath_child_width, DEFAULT_CHILD_WIDTH );
      breathChildHeight = a.getDimension(ResourceIds.styleable.AilleronBreath_ailleron_breath_child_height, DEFAULT_CHILD_HEIGHT );
      mDuration = a.getInteger(ResourceIds.styleable.AilleronBreath_ailleron_breath_duration, DEFAULT_DURATION);
      mRepeat = a.getInteger(ResourceIds.styleable.AilleronBreath_ailleron_breath_repeat, DEFAULT_REPEAT);
      mStartFromScratch = a.getBoolean(ResourceIds.styleable.AilleronBreath_ailleron_breath_startFromScratch, DEFAULT_START_FROM_SCRATCH);
      mColor = a.getColor(ResourceIds.styleable.AilleronBreath_ailleron_breath_color, DEFAULT_COLOR);
      mInterpolator = a.getInteger(ResourceIds.styleable.AilleronBreath_ailleron_breath_interpolator, DEFAULT_INTERPOLATOR);
    } finally {
      // The TypedArray is recycled in finally, so it is released even if a getter throws.
      a.recycle();
    }

    //Make a new paint to draw the ripple | Paint.Style.STROKE
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    // This width is only the starting value; once running, the stroke animator overwrites it every
    // frame.
    mPaint.setStrokeWidth(4);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(mColor);

    // This must come after mPaint exists, because the stroke animator targets the paint object.
    createViews();
  }

  /**
   * Both rings start fully transparent; the base start() sets their alpha to 1.
   */
  private void buildViews() {
    final LayoutParams params = new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT);

    pulseView = new RingCircleView(getContext());
    pulseView.setScaleX(1.0f);
    pulseView.setScaleY(1.0f);
    pulseView.setAlpha(0.0f);

    pulseView2 = new RingCircleView(getContext());
    pulseView2.setScaleX(1.0f);
    pulseView2.setScaleY(1.0f);
    pulseView2.setAlpha(0.0f);

    transparentCircle = new RingCircleView(getContext());

    // Indices 0 and 1 insert the rings at the front of the child order. They are drawn first, and
    // so sit beneath the other children, even when re-added after clear().
    addView(pulseView, 0, params);
    addView(pulseView2, 1, params);

    // Tracking them in mViews lets clear(), start() and stop() remove the rings or change their
    // alpha.
    mViews.add(pulseView);
    mViews.add(pulseView2);
  }

  public void createViews() {
    buildViews();
    buildAnimators();
  }

  /**
   * This list is reused across rebuilds and emptied at the top of buildAnimators, so old animators
   * never join the new set.
   */
  List<Animator> breatheInAnimators = new ArrayList<Animator>();

  private void buildAnimators() {
    breatheInAnimators.clear();
    // DEFAULT_REPEAT is 0, which maps to endless looping. Any other count passes through, so 2
    // plays each animator three times.
    int repeat = (mRepeat == 0) ? ValueAnimator.INFINITE : mRepeat;

        /*
         * Stroke width animation shared by both ripple views,
         * then scale and alpha animations for each of them
         */
    PROPORTIONS = Math.min(breathChildHeight, breathChildWidth) / Math.min(mainHeight, mainWidth);

    // The property is set by name through the paint's setStrokeWidth. The four converted widths
    // (by default 30, 6, 24, 68 dp) are spread evenly over one cycle.
    ValueAnimator strokeWidthAnimator = ObjectAnimator.ofObject(mPaint, "StrokeWidth", new FloatEvaluator(),
            UiUtils.dpToPx(getContext(), firstStrokeWidth),
            UiUtils.dpToPx(getContext(), secondStrokeWidth),
            UiUtils.dpToPx(getContext(), thirdStrokeWidth),
            UiUtils.dpToPx(getContext(), fourthStrokeWidth));
    strokeWidthAnimator.setRepeatCount(repeat);
    strokeWidthAnimator.setRepeatMode(ValueAnimator.RESTART);
    // Changing the paint does not redraw the views, so both rings are invalidated on every frame.
    strokeWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        pulseView.invalidate();
        pulseView2.invalidate();

      }
    });
    breatheInAnimators.add(strokeWidthAnimator);
    // Each call builds a fresh keyframe array from the current mode and scale constants.
    ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(pulseView, "ScaleX", axisFirstAnimationValues());
    scaleXAnimator.setRepeatCount(repeat);
    scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(scaleXAnimator);

    ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(pulseView, "ScaleY", axisFirstAnimationValues());
    scaleYAnimator.setRepeatCount(repeat);
    scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(scaleYAnimator);

    ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(pulseView, "Alpha", alphaFirstAnimationValues());
    alphaAnimator.setRepeatCount(repeat);
    alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(alphaAnimator);

    ValueAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(pulseView2, "ScaleX", axisSecondAnimationValues());
    scaleXAnimator2.setRepeatCount(repeat);
    scaleXAnimator2.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(scaleXAnimator2);

    ValueAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(pulseView2, "ScaleY", axisSecondAnimationValues());
    scaleYAnimator2.setRepeatCount(repeat);
    scaleYAnimator2.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(scaleYAnimator2);

    ValueAnimator alphaAnimator2 = ObjectAnimator.ofFloat(pulseView2, "Alpha", alphaSecondAnimationValues());
    alphaAnimator2.setRepeatCount(repeat);
    alphaAnimator2.setRepeatMode(ValueAnimator.RESTART);
    breatheInAnimators.add(alphaAnimator2);

    // All seven animators start together; setDuration on the set gives every child the same
    // mDuration.
    mAnimatorSet = new AnimatorSet();
    mAnimatorSet.playTogether(breatheInAnimators);

    // The set passes this interpolator to every child animator.
    mAnimatorSet.setInterpolator(createInterpolator(mInterpolator));
    mAnimatorSet.setDuration(mDuration);
    // The listener updates mIsStarted, which isStarted() and stop() rely on.
    mAnimatorSet.addListener(mAnimatorListener);
  }

  public float getBreathChildHeight() {
    return breathChildHeight;
  }

  public float getBreathChildWidth() {
    return breathChildWidth;
  }

  @Override
  protected void reset() {
    // The running state is captured first, because clear() ends the set and the listener then
    // marks it stopped.
    final boolean started = isStarted();
    clear();

    createViews();

    if (started) {
      start();
    }
  }

  /**
   * Only stores the value; nothing is rebuilt or redrawn here.
   */
  public void setBreathChildHeight(float breathChildHeight) {
    this.breathChildHeight = breathChildHeight;
  }

  public void setBreathChildWidth(float breathChildWidth) {
    this.breathChildWidth = breathChildWidth;
  }

  /**
   * Unlike reset, this rebuilds without restarting, so an animation that was running stays
   * stopped.
   */
  public void setMode(BreatheMode mode) {
    this.mode = mode;
    clear();
    createViews();
  }

  /**
   * Widths are in dp. reset rebuilds the stroke animator with them and resumes the animation if it
   * was running.
   */
  public void setStrokeWidths(int firstStrokeWidth, int secondStrokeWidth, int thirdStrokeWidth, int fourthStrokeWidth) {
    this.firstStrokeWidth = firstStrokeWidth;
    this.secondStrokeWidth = secondStrokeWidth;
    this.thirdStrokeWidth = thirdStrokeWidth;
    this.fourthStrokeWidth = fourthStrokeWidth;
    reset();
  }
}
