/*
 * A search bar widget that inflates its own layout, styles it from XML attributes, and keeps its
 * search/clear icon, cancel label, overlay and font in step with the text and focus of its edit
 * box. Constructors that receive an AttributeSet read it first, then build the views and attach
 * the internal listeners. The attributes reach the views only in onFinishInflate, so a view
 * created in code never receives them. Each internal handler does its own work first and then
 * forwards to the client listener stored through a setter. The overlay, the top layout and the
 * client listeners come from callers and may be null, so each use is guarded.
 */
package com.renvetro.mobile.framework.ui.views.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;

public class CitiSearchView extends LinearLayout {

    /**
     * Drawable resource shown while the box is empty. It is 0 when the attribute is absent or the
     * view was built without attributes.
     */
    private int seachIconResId;
    private int clearIconResId;
    private int searchTextColor;
    private int searchHintTextColor;
    private String applyFilterText;
    private String cancelText;
    /**
     * Target height in pixels for expand(), computed at the end of initViews from 50dp. For
     * example, it is 100 on a display with density 2.0.
     */
    private float px;

    private View topLayOutTopHideOnFocus;
    private ImageView searchOrClearImageView;
    private TextView applyFilterTextView;
    private TextView cancelTextView;
    private TextView cumulatedAmountTextView;
    private ViewGroup overlayLayout;

    private LinearLayout searchToolBarLL;
    private LinearLayout searchViewRoot;
    private LinearLayout searchViewResultLL;
    private TextView noOfResultsTextView;
    private Drawable bGcolor;
    private View.OnClickListener cancelListener;
    private View.OnClickListener searchClickListener;
    private View.OnClickListener applyListener;
    /**
     * Client focus listener, filled by the overridden setOnFocusChangeListener. It is called from
     * the edit box's focus handler, not for this layout's own focus changes.
     */
    private View.OnFocusChangeListener onFocusChangeListener;
    private CitiMenuDisabledEditText searchBoxEditText;
    private boolean isFilterRequired;
    /**
     * Height of the caller-supplied top layout, captured on a layout pass. A value of 0 means it
     * has not been measured yet.
     */
    private int originalHeight = 0;
    /**
     * Tag values stored on the icon view so its click handler knows whether the icon currently
     * shows search (1) or clear (2).
     */
    private int CLEAR_TAG = 2, SEARCH_TAG = 1;
    /**
     * Content description given to the icon when it switches to clear mode with accessibility
     * enabled. It is set through setClearImgText.
     */
    private String clearImgText = "";

    ExpansionLayout expansionLayout;
    Typeface interstateregular,interstatelight,interstatebold;


    public CitiSearchView(Context context) {
        super(context);
        initViews();
    }

    public CitiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Initialise all the views here and assign click listeners
     */
    private void initViews() {
        // Inflated with attachToRoot false and then added, so the layout's root becomes a child of
        // this view, and every findViewById below searches inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.citi_search_view, this, false);
        addView(view);

        interstateregular = ResourcesCompat.getFont(getContext(), R.font.interstateregular);
        // The field named light holds the extra-light face. It is used whenever the box is empty,
        // so the hint also appears in that face.
        interstatelight = ResourcesCompat.getFont(getContext(), R.font.interstateextralight);
        interstatebold = ResourcesCompat.getFont(getContext(), R.font.interstatebold);


        searchToolBarLL = (LinearLayout) findViewById(R.id.searchToolBar);
        searchOrClearImageView = (ImageView) findViewById(R.id.search_clear_icon);
        searchBoxEditText = (CitiMenuDisabledEditText) findViewById(R.id.search_box);
        cancelTextView = (TextView) findViewById(R.id.cancelText);
        searchViewResultLL = (LinearLayout) findViewById(R.id.searchViewResult);
        noOfResultsTextView = (TextView) findViewById(R.id.no_of_results);
        applyFilterTextView = (TextView) findViewById(R.id.applyFilterText);
        cumulatedAmountTextView = (TextView) findViewById(R.id.cumulatedAmount);
        // Strips the click action and the clickable flag from this label's accessibility node, so
        // accessibility services treat it as plain text.
        ViewCompat.setAccessibilityDelegate(cumulatedAmountTextView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.setClickable(false);
            }
        });
        searchViewRoot = (LinearLayout) findViewById(R.id.searchViewRoot);
        // Starts in search mode. The icon click handler unboxes this tag, so it must be set before
        // any click can happen.
        searchOrClearImageView.setTag(SEARCH_TAG);
        expansionLayout = (ExpansionLayout) findViewById(R.id.expLay);
        //Set Fonts
        searchBoxEditText.clearFocus();
        // Empty text uses the extra-light face and any text uses the regular face. The same rule
        // is repeated on every text change and every focus change.
        if(StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString())){
            searchBoxEditText.setTypeface(interstatelight);
        }
        else{
            searchBoxEditText.setTypeface(interstateregular);
        }

        searchBoxEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Switching on emptiness keeps icon and tag paired: empty text gives the search
                // icon and tag 1, non-empty text gives the clear icon and tag 2. Clearing the text
                // from code also runs this handler, which is how the cancel and clear actions
                // restore the search icon.
                if (charSequence == null || charSequence.length() <= 0) {
                    searchOrClearImageView.setImageResource(seachIconResId);
                    searchOrClearImageView.setTag(SEARCH_TAG);
                    if(AccessibilityManager.getAccessibilityEnabled()){
                        searchOrClearImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                } else {
                    // Typing any character hides the overlay.
                    if(overlayLayout!=null)
                        overlayLayout.setVisibility(GONE);
                    searchOrClearImageView.setImageResource(clearIconResId);
                    searchOrClearImageView.setTag(CLEAR_TAG);
                    if(AccessibilityManager.getAccessibilityEnabled()){
                        searchOrClearImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                        searchOrClearImageView.setContentDescription(clearImgText);
                    }
                }
                if(StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString())){
                    searchBoxEditText.setTypeface(interstatelight);
                }
                else{
                    searchBoxEditText.setTypeface(interstateregular);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Parameters follow the OnLayoutChangeListener order, so i1 is the new top and i5
                // the old top. The toggle fires only when the view moves from a nonzero top, say
                // 240, to a top of 0, and only when filtering is on.
                if (isFilterRequired && (i5!=0 && i1== 0))
                // Expand the Result Layout here.
                {
                    expansionLayout.toggle(true);
                }
                // Captured lazily because the top layout is set after construction and has no
                // height until it is laid out. Once the value is positive it is never refreshed.
                if (originalHeight <= 0 && topLayOutTopHideOnFocus != null)
                // Get Original TopLayout Height to use here.
                {
                    originalHeight = topLayOutTopHideOnFocus.getHeight();
                }

            }
        });
        cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //Clear Edittext
                searchBoxEditText.setText("");
                // Emptying the text first runs the text watcher, which restores the search icon.
                // The keyboard, cancel label, overlay and focus are reset only when a top layout
                // was supplied.
                if (topLayOutTopHideOnFocus != null) {
                    
                    //remove the Keyboard
                    KeyboardListener.forceCloseKeyboard(searchBoxEditText);
                    //Set Visibility GONE
                    cancelTextView.setVisibility(GONE);
                    //Hide the overlay
                    if(overlayLayout!=null)
                        overlayLayout.setVisibility(GONE);
                    //Remove Focus from Edittext
                    searchBoxEditText.clearFocus();

                    if (isFilterRequired) {
                        // Collapse the Result Layout here.
                        expansionLayout.toggle(true);
                    }
                }
                // The client cancel listener runs last, after the box has been emptied and any
                // reset is done.
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
            }
        });

        applyFilterTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyListener != null) {
                    applyListener.onClick(view);
                }
            }
        });

        searchBoxEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Uses view.hasFocus() rather than the b argument. On focus loss the overlay is
                // hidden and raised in z-order, and the keyboard is closed.
                if (view.hasFocus() == false) {
                    if(overlayLayout!=null){
                        overlayLayout.setVisibility(View.GONE);
                        overlayLayout.bringToFront();
                    }
                    KeyboardListener.forceCloseKeyboard(view);
                } else {
                    // On focus gain the cancel label appears. Calling requestFocus on the already
                    // focused box leaves it focused.
                    if (cancelTextView != null)
                        cancelTextView.setVisibility(VISIBLE);
                    searchBoxEditText.requestFocus();
                }
                if(StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString())){
                    searchBoxEditText.setTypeface(interstatelight);
                }
                else{
                    searchBoxEditText.setTypeface(interstateregular);
                }
                // Forwarded with the edit box as the view, after the internal changes, so the
                // client sees the updated cancel label and font.
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(view, b);
                }
            }
        });

        searchOrClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the mode from the tag that the text watcher keeps current. In clear mode
                // it empties the box, which flips the icon back to search. In search mode it only
                // shows the cancel label. The client listener runs in both modes.
                int tagVal = (int) view.getTag();
                if (tagVal == CLEAR_TAG) {
                    searchBoxEditText.setText("");
                } else {
                    cancelTextView.setVisibility(VISIBLE);
                }
                if (searchClickListener != null) {
                    searchClickListener.onClick(view);
                }
            }
        });
        // The icon starts hidden from accessibility in search mode. The text watcher makes it
        // reachable only while in clear mode.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            searchOrClearImageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // 50dp converted to pixels, for example 50 × 2.0 = 100 px at density 2.0. expand()
        // animates to this height.
        px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Read all the attributes from the XML and assign them to variables here
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            // Only the constructors that receive an AttributeSet call this, and they call it
            // before initViews, so the values are ready when onFinishInflate applies them.
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CitiSearchView, 0, 0);
            seachIconResId = styledAttributes.getResourceId(R.styleable.CitiSearchView_seachIconResId, 0);
            clearIconResId = styledAttributes.getResourceId(R.styleable.CitiSearchView_clearIconResId, 0);
            // Missing strings become empty rather than null, so the setters called later get no
            // null from here.
            applyFilterText = styledAttributes.getString(R.styleable.CitiSearchView_applyFilterText) == null ? "" : styledAttributes.getString(R.styleable.CitiSearchView_applyFilterText);
            cancelText = styledAttributes.getString(R.styleable.CitiSearchView_cancelText) == null ? "" : styledAttributes.getString(R.styleable.CitiSearchView_cancelText);
            isFilterRequired = styledAttributes.getBoolean(R.styleable.CitiSearchView_isFilterRequired, false);
            bGcolor = styledAttributes.getDrawable(R.styleable.CitiSearchView_searchBg);
            // Both colors fall back to library color resources when their attributes are absent.
            searchTextColor = styledAttributes.getColor(R.styleable.CitiSearchView_searchTextColor, ContextCompat.getColor(getContext(), R.color.citiGreyDark));
            searchHintTextColor = styledAttributes.getColor(R.styleable.CitiSearchView_searchHintTextColor, ContextCompat.getColor(getContext(), R.color.login_edit_hint_color));
            localeEnable = styledAttributes.getBoolean(R.styleable.CitiSearchView_isLocaleRequired, false);
            styledAttributes.recycle();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set all the values for the attributes present in the XML here to all the views
     */
    private void setAttributesToView() {
        // Runs from onFinishInflate, which Android calls for a view inflated from XML.
        setSeachIconResId(seachIconResId);
        setClearIconResId(clearIconResId);
        // Even the empty-string default makes the apply label visible, because setApplyFilterText
        // shows the label for any value.
        setApplyFilterText(applyFilterText);
        setCancelText(cancelText);
        setFilterRequired(isFilterRequired);
        if (bGcolor != null) {
            searchToolBarLL.setBackground(bGcolor);
        } else {
            // Without a background attribute, a transparent color resource is loaded as a drawable
            // for the bar.
            searchToolBarLL.setBackground(ContextCompat.getDrawable(getContext(), R.color.transparent));
        }
        searchBoxEditText.setTextColor(searchTextColor);
        searchBoxEditText.setHintTextColor(searchHintTextColor);
        // With locale support off, the box uses the plain-text class combined with the
        // visible-password variation. With it on, the input type from the layout is kept.
        if(!localeEnable)
            searchBoxEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Shrinks the given view to zero height and then hides it.
     * @param v
     */
    public static void collapse(final View v) {
        // The height comes from the last measure pass, so v must already have been measured.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // The final frame hides the view instead of sizing it. Earlier frames scale the
                // height by 1 − interpolatedTime; for example, 300 px at 0.5 gives 150 px.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is one millisecond per dp of height, so 300 px at density 2.0 gives 150 ms.
        anim.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }
    public void expand(final View view) {

        // Animates from the current height, which is 0 for a view that is gone, to px over 800 ms
        // with deceleration. The view is made visible before the first frame.
        ValueAnimator anim = ValueAnimator.ofInt(view.getHeight(),  Math.round(px));
        view.setVisibility(View.VISIBLE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the layout params and requests a new
                // layout.
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.requestLayout();
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(800);
        anim.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attributes are applied here, after initViews has found the child views, so setters that
        // touch views get non-null references.
        setAttributesToView();
    }

    public String getApplyFilterText() {
        return applyFilterText;
    }

    public TextView getApplyFilterTextView() {
        return applyFilterTextView;
    }

    public String getCancelText() {
        return cancelText;
    }

    public TextView getCancelTextView() {
        return cancelTextView;
    }

    public int getClearIconResId() {
        return clearIconResId;
    }

    public TextView getCumulatedAmountTextView() {
        return cumulatedAmountTextView;
    }

    public TextView getNoOfResultsTextView() {
        return noOfResultsTextView;
    }

    /**
     * Returns the client listener stored by the override below, not a listener registered on this
     * layout.
     */
    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return onFocusChangeListener;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public ViewGroup getOverlayLayout() {
        return overlayLayout;
    }

    public int getSeachIconResId() {
        return seachIconResId;
    }

    public AppCompatEditText getSearchBoxEditText() {
        return searchBoxEditText;
    }

    public ImageView getSearchOrClearImageView() {
        return searchOrClearImageView;
    }

    public LinearLayout getSearchToolBarLL() {
        return searchToolBarLL;
    }

    public LinearLayout getSearchViewResultLL() {
        return searchViewResultLL;
    }

    public LinearLayout getSearchViewRoot() {
        return searchViewRoot;
    }

    public View getTopLayOutTopHideOnFocus() {
        return topLayOutTopHideOnFocus;
    }

    public boolean isFilterRequired() {
        return isFilterRequired;
    }

    public void setApplyFilterText(String applyFilterText) {
        // The text is shown on the apply view, which is made visible.
        this.applyFilterText = applyFilterText;
        if (applyFilterTextView != null) {
            applyFilterTextView.setText(applyFilterText);
            applyFilterTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces only the reference. The click listener set in initViews stays on the originally
     * inflated view.
     */
    public void setApplyFilterTextView(TextView applyFilterTextView) {
        this.applyFilterTextView = applyFilterTextView;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (cancelTextView != null) {
            cancelTextView.setText(cancelText);
        }
    }

    /**
     * Replaces only the reference. Cancel clicks are still handled by the listener on the inflated
     * label.
     */
    public void setCancelTextView(TextView cancelTextView) {
        this.cancelTextView = cancelTextView;
    }

    /**
     * Stored only. It takes effect at the next switch to clear mode, when the text watcher sets
     * the image.
     */
    public void setClearIconResId(int clearIconResId) {
        this.clearIconResId = clearIconResId;
    }

    public void setClearImgText(String clearImgText) {
        this.clearImgText = clearImgText;
    }
    public void setSearchImgtContentDesc(String imgContentDesc) {
        // Applied only when accessibility is on and the text is non-empty. Otherwise the previous
        // description stays.
        if (AccessibilityManager.getAccessibilityEnabled()&& !TextUtils.isEmpty(imgContentDesc)) {
            searchOrClearImageView.setContentDescription(imgContentDesc);
        }
    }

    public void setCancelTextColor(int color) { cancelTextView.setTextColor(color);
    }

    public void setCumulatedAmountTextView(TextView cumulatedAmountTextView) {
        this.cumulatedAmountTextView = cumulatedAmountTextView;
    }

    /**
     * Only stores the flag, which the layout-change and cancel handlers read.
     */
    public void setFilterRequired(boolean filterRequired) {
        isFilterRequired = filterRequired;
    }

    public void setHint(String hintVal) {

        searchBoxEditText.setHint(hintVal);
    }

    public void setNoOfResultsTextView(TextView noOfResultsTextView) {
        this.noOfResultsTextView = noOfResultsTextView;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    /**
     * The overlay is hidden as soon as it is attached. It is hidden again on typing, cancel and
     * focus loss, and this class never shows it.
     */
    public void setOverlayLayout(ViewGroup overlayLayout) {
        this.overlayLayout = overlayLayout;
        if(overlayLayout!=null)
            overlayLayout.setVisibility(GONE);
    }

    /**
     * Also shows the icon immediately, unlike setClearIconResId, which waits for the next switch
     * to clear mode.
     */
    public void setSeachIconResId(int seachIconResId) {
        this.seachIconResId = seachIconResId;
        if (searchOrClearImageView != null) {
            searchOrClearImageView.setImageResource(seachIconResId);
        }
    }

    /**
     * The text watcher and focus listener stay attached to the inflated box, although the watcher
     * reads this field for its font check.
     */
    public void setSearchBoxEditText(CitiMenuDisabledEditText searchBoxEditText) {
        this.searchBoxEditText = searchBoxEditText;
    }

    public void setSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * Replaces only the reference. The text watcher and click handler still update the inflated
     * icon through the captured view.
     */
    public void setSearchOrClearImageView(ImageView searchOrClearImageView) {
        this.searchOrClearImageView = searchOrClearImageView;
    }

    public void setSearchToolBarLL(LinearLayout searchToolBarLL) {
        this.searchToolBarLL = searchToolBarLL;
    }

    public void setSearchViewResultLL(LinearLayout searchViewResultLL) {
        this.searchViewResultLL = searchViewResultLL;
    }

    public void setTopLayOutTopHideOnFocus(View topLayOutTopHideOnFocus) {
        this.topLayOutTopHideOnFocus = topLayOutTopHideOnFocus;
    }

    public void setapplyListener(OnClickListener applyListener) {
        this.applyListener = applyListener;
    }
    public ExpansionLayout getexpansionLayout() {
        return expansionLayout;
    }

    /**
     * Declared after the constructors but initialized before any constructor body runs, so the XML
     * value read in readAttributes is not overwritten.
     */
    private boolean localeEnable = false;
    public boolean isLocaleEnable() {
        return localeEnable;
    }

    /**
     * The flag is read only in setAttributesToView during inflation, so changing it later does not
     * alter the input type.
     */
    public void setLocaleEnable(boolean localeEnable) {
        this.localeEnable = localeEnable;
    }
}
