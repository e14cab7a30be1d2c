/*
 * Builds a composite "next" button with a label, a progress spinner and an arrow. Constructors
 * with an AttributeSet read the label, label color and spinner color, then inflate
 * next_button_layout into this RelativeLayout. onFinishInflate, called by the framework after XML
 * inflation or directly by the context-only constructor, finds the child views, applies any
 * elevation deferred before they existed, and styles the label and spinner. Most public methods
 * forward to the inner nextButton frame, so they need onFinishInflate to have run. setInProgress
 * swaps the arrow for the spinner, and the slide methods move the whole view vertically by its own
 * height.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiNextButton extends RelativeLayout {
  private String label;
  private int labelColor;
  private int progressColor;
  private boolean inProgress;

  private TextView labelView;
  private ProgressBar progressBar;
  private ImageView nextArrow;
  private FrameLayout nextButton;
  // Set while nextButton is not found yet; left without an initializer so a value stored during
  // the base constructor is kept.
  private Float pendingElevation;

  private int UNDEFINED = 0x0;

  public CitiNextButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttrs(attrs);
    initializeViews(context);
  }

  public CitiNextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttrs(attrs);
    initializeViews(context);
  }

  public CitiNextButton(Context context) {
    super(context);
    initializeViews(context);
    onFinishInflate();
  }

  private void initializeViews(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      inflater.inflate(AppResources.layout.next_button_layout, this);
    }
  }

  private void readAttrs(AttributeSet attrs) {
    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
        AppResources.styleable.CitiNextButton,
        0,
        0);
    try {
      label = a.getString(AppResources.styleable.CitiNextButton_label);
      // A missing label color defaults to white. A missing spinner color falls back to UNDEFINED
      // (0), which is also fully transparent, so a spinner color of 0 set in XML is treated as
      // absent and the spinner keeps its drawable's own color.
      labelColor = a.getColor(AppResources.styleable.CitiNextButton_labelTextColor, Color.WHITE);
      progressColor = a.getColor(AppResources.styleable.CitiNextButton_progressColorNextBtn,
          UNDEFINED);
    } finally {
      a.recycle();
    }
  }

  private void setViewValues() {
    // The activated state lets state-based drawables on nextButton reflect progress. The spinner
    // is shown only while in progress and is removed from layout otherwise.
    nextButton.setActivated(inProgress);
    progressBar.setVisibility(inProgress ? VISIBLE : GONE);
  }

  /**
   * This method and the other nextButton methods below forward to the inner frame rather than this
   * view, so listeners and clicks apply to the frame. Each one throws a NullPointerException if it
   * is called before onFinishInflate.
   */
  public void addNextButtonOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
    nextButton.addOnAttachStateChangeListener(listener);
  }

  public void addNextButtonOnLayoutChangeListener(OnLayoutChangeListener listener) {
    nextButton.addOnLayoutChangeListener(listener);
  }

  public boolean callNextButtonOnClick() {
    return nextButton.callOnClick();
  }

  public FrameLayout getNextButton() {
    return nextButton;
  }

  public OnFocusChangeListener getNextButtonOnFocusChangeListener() {
    return nextButton.getOnFocusChangeListener();
  }

  public boolean hasNextButtonFocusable() {
    return nextButton.hasFocusable();
  }

  public boolean hasNextButtonOnClickListeners() {
    return nextButton.hasOnClickListeners();
  }

  public boolean isInProgress() {
    return inProgress;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    labelView = findViewById(AppResources.ViewIds.label);
    progressBar = findViewById(AppResources.ViewIds.progress_bar);
    nextArrow = findViewById(AppResources.ViewIds.next_arrow);
    nextButton = findViewById(AppResources.ViewIds.next_button);
    // This applies an elevation that setElevation stored while nextButton was still null, such as
    // one set during the base constructor. It then clears the stored value so it is applied only
    // once.
    if (pendingElevation != null) {
      setElevation(pendingElevation);
      pendingElevation = null;
    }
    labelView.setText(label);
    labelView.setTextColor(labelColor);
    if (progressColor != UNDEFINED) {
      // SRC_IN keeps the spinner's shape and replaces its color with progressColor.
      progressBar.getIndeterminateDrawable().setColorFilter(
          new PorterDuffColorFilter(progressColor, PorterDuff.Mode.SRC_IN));
    }
    // This is checked once, at inflation, so enabling accessibility later does not add the role
    // description to this instance.
    if (AccessibilityManager.getAccessibilityEnabled()) {
      AccessibilityManager.addAccessInfoRoleDesc(nextButton,
          "Button");
    }
  }

  public boolean performNextButtonClick() {
    return nextButton.performClick();
  }

  public boolean performNextButtonLongClick() {
    return nextButton.performLongClick();
  }

  public void removeNextButtonOnLayoutChangeListener(OnLayoutChangeListener listener) {
    nextButton.removeOnLayoutChangeListener(listener);
  }

  @Override
  public void setElevation(float elevation) {
    // Elevation goes only to nextButton, and super is never called, so this view's own elevation
    // stays unchanged. Before the child exists, the value is kept for onFinishInflate.
    if (nextButton == null) {
      pendingElevation = elevation;
      return;
    }
    nextButton.setElevation(elevation);
    ViewGroup.MarginLayoutParams params =
        (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
    // The margins are in pixels and require nextButton's layout params to be MarginLayoutParams;
    // otherwise the cast throws ClassCastException. Every elevation call resets them to 30, 0, 30,
    // 60.
    params.setMargins(30, 0, 30, 60);
    nextButton.setLayoutParams(params);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // There is no null check, so this must run after onFinishInflate.
    nextButton.setEnabled(enabled);
  }

  public void setInProgress(boolean inProgress) {
    // For example, setInProgress(true) hides the arrow, activates nextButton and shows the
    // spinner; setInProgress(false) reverses all three.
    nextArrow.setVisibility(inProgress ? GONE : VISIBLE);
    this.inProgress = inProgress;
    setViewValues();
  }

  public void setNextButtonClicklistener(View.OnClickListener listener) {
    nextButton.setOnClickListener(listener);
  }

  public void setNextButtonDescription(String description) {
    // Both conditions are evaluated. The description changes only when it is non-null and
    // accessibility is on; otherwise the previous description stays.
    if (description != null & AccessibilityManager.getAccessibilityEnabled()) {
      nextButton.setContentDescription(description);
    }
  }

  public void setNextButtonOnClickListener(OnClickListener listener) {
    nextButton.setOnClickListener(listener);
  }

  public void setNextButtonOnCreateContextMenuListener(OnCreateContextMenuListener listener) {
    nextButton.setOnCreateContextMenuListener(listener);
  }

  public void setNextButtonOnDragListener(OnDragListener listener) {
    nextButton.setOnDragListener(listener);
  }

  public void setNextButtonOnFocusChangeListener(OnFocusChangeListener listener) {
    nextButton.setOnFocusChangeListener(listener);
  }

  public void setNextButtonOnHoverListener(OnHoverListener listener) {
    nextButton.setOnHoverListener(listener);
  }

  public void setNextButtonOnKeyListener(OnKeyListener listener) {
    nextButton.setOnKeyListener(listener);
  }

  public void setNextButtonOnLongClickListener(OnLongClickListener listener) {
    nextButton.setOnLongClickListener(listener);
  }

  public void setNextButtonOnTouchListener(OnTouchListener listener) {
    nextButton.setOnTouchListener(listener);
  }

  public void slideFromBottom() {
    // INVISIBLE keeps the view laid out, so getHeight stays meaningful when slideToTop runs. The
    // no-argument Handler binds to the calling thread's Looper, so this must be called on a thread
    // that has one.
    this.setVisibility(View.INVISIBLE);
    Handler handler = new Handler();
    handler.postDelayed(() -> {
      if (nextButton != null) {
        slideToTop();
      }
    }, 50);
  }

  public void slideToBottom() {
    // The view moves down from its place by its current height; if it has not been laid out,
    // getHeight is 0 and nothing visibly moves. fillAfter keeps the final offset, and visibility
    // is set to GONE right after the animation starts.
    Animation bottomDown = new TranslateAnimation(0, 0, 0, getHeight());
    bottomDown.setDuration(400);
    bottomDown.setFillAfter(true);
    this.startAnimation(bottomDown);
    this.setVisibility(View.GONE);
  }

  public void slideToTop() {
    this.setVisibility(View.VISIBLE);
    // The view starts one height below its laid-out position and slides up to it over 200 ms;
    // fillAfter keeps the end transform.
    Animation bottomUp = new TranslateAnimation(0, 0, getHeight(), 0);
    bottomUp.setDuration(200);
    bottomUp.setFillAfter(true);
    this.startAnimation(bottomUp);
  }
}
