/*
 * Builds a rounded search bar from an inflated layout: an edit box, a search/clear icon, a cancel
 * label, an apply-filter label and a result area inside an ExpansionLayout. Styled attributes are
 * read into fields in the constructor and pushed onto the child views in onFinishInflate. A text
 * watcher, a focus listener and click listeners keep the icon, its tag, the typeface, the cancel
 * label and an optional caller-supplied overlay in step with what the user types. Each of these
 * events is then forwarded to a listener the caller may have set. Two animation helpers resize any
 * given view, growing it to 50dp or shrinking it to nothing.
 */
package com.renvetro.mobile.framework.ui.views.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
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

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;

/**
 * Each constructor calls initViews, so the child view fields are non-null once construction ends.
 * Apart from the one-argument form, each reads attributes first.
 */
public class CitiSearchViewRoundedCorner extends LinearLayout {

	/**
	 * Set through the overridden setOnFocusChangeListener and called from the search box's focus
	 * listener, so callers receive the edit box's focus changes rather than this layout's own.
	 */
	private View.OnFocusChangeListener onFocusChangeListener;
	private String cancelText;
	private String applyFilterText;
	private int seachIconResId,clearIconResId;
	private boolean isFilterRequired;
	private Drawable bGcolor;
	private int searchTextColor, searchHintTextColor;
	/**
	 * Stays at 0 until a layout pass reads a positive height from topLayOutTopHideOnFocus; after
	 * that it is kept unless setOriginalHeight changes it.
	 */
	private int originalHeight = 0;
	private TextView noOfResultsTextView;
	private TextView applyFilterTextView;
	private TextView cancelTextView;
	private TextView cumulatedAmountTextView;
	private CitiMenuDisabledEditText searchBoxEditText;
	private LinearLayout searchViewResultLL;
	private LinearLayout searchToolBarLL;
	private ImageView searchOrClearImageView;
	private LinearLayout searchViewRoot;
	private OnClickListener searchClickListener;
	private OnClickListener cancelListener;
	private OnClickListener applyListener;
	private int backGroundId;
	/**
	 * Optional overlay supplied by the user of this search view. It is hidden
	 * when set, when text is entered, when cancel is clicked and when the
	 * search box loses focus.
	 */
	private ViewGroup overlayLayout;
	/**
	 * Optional view supplied by the user of this search view. Its height is
	 * recorded as originalHeight on layout; when it is set, cancel also closes
	 * the keyboard and clears the search box focus.
	 */
	private View topLayOutTopHideOnFocus;



	/**
	 * Reads no attributes, so icon ids stay 0, the texts stay null and isFilterRequired stays
	 * false until the setters are called.
	 */
	public CitiSearchViewRoundedCorner(final Context context) {

		super(context);
		initViews();

	}

	public CitiSearchViewRoundedCorner(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initViews();
	}

	public CitiSearchViewRoundedCorner(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initViews();
	}

	public CitiSearchViewRoundedCorner(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(context, attrs);
		initViews();
	}

	/**
	 * Stored as the icon view's tag so a click can tell whether the icon currently clears text or
	 * starts a search.
	 */
	private int CLEAR_TAG = 2;
	private int SEARCH_TAG = 1;

	/**
	 * Loaded once in initViews. Light is used while the box is empty, so the hint shows in it, and
	 * regular is used once text is present.
	 */
	Typeface interstatelight;
	Typeface interstateregular;
	Typeface interstatebold;

	/**
	 * The layout is inflated without attaching and then added, so it becomes a child of this
	 * LinearLayout before findViewById looks up the parts inside it.
	 */
	private void initViews() {

		addView(LayoutInflater.from(getContext()).inflate(
				R.layout.citi_search_view_rounded_corner, this,
				false));



		interstateregular = ResourcesCompat.getFont(getContext(),
				R.font.interstateregular);
		interstatelight = ResourcesCompat.getFont(getContext(),
				R.font.interstateextralight);
		interstatebold = ResourcesCompat.getFont(getContext(), R.font.interstatebold);

		searchToolBarLL = (LinearLayout) findViewById(R.id.searchToolBar);
		searchOrClearImageView = (ImageView) findViewById(R.id.search_clear_icon);
		searchBoxEditText = (CitiMenuDisabledEditText) findViewById(R.id.search_box);
		cancelTextView =  (TextView) findViewById(R.id.cancelText);

		searchViewResultLL = (LinearLayout) findViewById(R.id.searchViewResult);
		noOfResultsTextView = (TextView) findViewById(R.id.no_of_results);
		applyFilterTextView = (TextView) findViewById(R.id.applyFilterText);
		cumulatedAmountTextView = (TextView) findViewById(R.id.cumulatedAmount);
		searchViewRoot = (LinearLayout)findViewById(R.id.searchViewRoot);
		// Gives the icon a tag before any click can arrive, because the click listener unboxes the
		// tag as an int.
		searchOrClearImageView.setTag(SEARCH_TAG);

		expansionLayout = (ExpansionLayout) findViewById(R.id.expLay);
		searchBoxEditText.clearFocus();
		// Picks the typeface for the initial text. The same empty-or-not choice is repeated after
		// every text change and focus change.
		if (StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString()))
			searchBoxEditText.setTypeface(interstatelight);
		else
			searchBoxEditText.setTypeface(interstateregular);
		
		searchBoxEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing hides the overlay and turns the icon into a clear button. Empty text,
				// including setText("") from cancel or clear, turns it back to the search icon
				// with SEARCH_TAG.
				if (s != null && s.length() > 0) {
					if (overlayLayout != null)
						overlayLayout.setVisibility(View.GONE);
					searchOrClearImageView.setImageResource(clearIconResId);
					searchOrClearImageView.setTag(CLEAR_TAG);
				} else {
					searchOrClearImageView.setImageResource(seachIconResId);
					searchOrClearImageView.setTag(SEARCH_TAG);
				}
				if (StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString()))
					searchBoxEditText.setTypeface(interstatelight);
				else
					searchBoxEditText.setTypeface(interstateregular);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		addOnLayoutChangeListener(onLayoutChangeListener);
		cancelTextView.setOnClickListener(onCancelClickListener);
		applyFilterTextView.setOnClickListener(onApplyClickListener);
		searchBoxEditText.setOnFocusChangeListener(onSearchBoxEditTextFocusChangeListener);
		searchOrClearImageView.setOnClickListener(onSearchOrClearImageViewClickListener);
		// Converts 50dp to pixels for expand; at a density of 2.0 this gives 100f.
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());  

	}

	private OnLayoutChangeListener onLayoutChangeListener = new OnLayoutChangeListener() {

		@Override
		public void onLayoutChange(View v, int left, int top, int right,
				int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			// Fires only when the view's top moves from a nonzero value to 0, for example 120 to
			// 0, and then asks the result area to toggle.
			if ((isFilterRequired) && (oldTop != 0 && top == 0)) {
				expansionLayout.toggle(true);
			}
			if (originalHeight <= 0 && topLayOutTopHideOnFocus != null) {
				originalHeight = topLayOutTopHideOnFocus.getHeight();
			}
		}
	};
	
	/**
	 * Clearing the text runs the text watcher first, which resets the icon. The keyboard,
	 * cancel-label, overlay, focus and filter handling runs only when topLayOutTopHideOnFocus has
	 * been supplied. The caller's cancel listener runs in every case.
	 */
	private OnClickListener onCancelClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			searchBoxEditText.setText("");
			if (topLayOutTopHideOnFocus != null) {
				KeyboardListener.forceCloseKeyboard(searchBoxEditText);
				cancelTextView.setVisibility(View.GONE);
				if (overlayLayout != null)
					overlayLayout.setVisibility(View.GONE);				
				// Clearing focus also fires the focus listener, which hides the overlay and closes
				// the keyboard again.
				searchBoxEditText.clearFocus();
				if (isFilterRequired) 
					expansionLayout.toggle(true);		
			}
			if (cancelListener != null) 
				cancelListener.onClick(v);
		}
	};

	private OnClickListener onApplyClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (applyListener != null) 
				applyListener.onClick(v);
		}
	};

	private OnFocusChangeListener onSearchBoxEditTextFocusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {

			// Reads the view's current focus instead of the hasFocus argument.
			if (!view.hasFocus()) {
				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.GONE);
					// The overlay is raised in z-order even while it is being hidden.
					overlayLayout.bringToFront();
				}
				KeyboardListener.forceCloseKeyboard(view);
			} else {
				if (cancelTextView != null) 
				{
					cancelTextView.setVisibility(View.VISIBLE);
				}
				searchBoxEditText.requestFocus();
			}

			if (StringUtils.isNullOrEmpty(searchBoxEditText.getText().toString()))
				searchBoxEditText.setTypeface(interstatelight);
			else
				searchBoxEditText.setTypeface(interstateregular);
			if (onFocusChangeListener != null)
				onFocusChangeListener.onFocusChange(view, hasFocus);
		}
	};

	
	/**
	 * Forwards the click in both cases. With CLEAR_TAG it empties the box; otherwise it only shows
	 * the cancel label.
	 */
	private OnClickListener onSearchOrClearImageViewClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int Tag = (int) v.getTag();
			if (Tag == CLEAR_TAG) {
				searchBoxEditText.setText("");
			} else {
				cancelTextView.setVisibility(View.VISIBLE);
			}
			if (searchClickListener != null) 
				searchClickListener.onClick(v);
		}
	};
	
	/**
	 * Missing strings become "", icon ids and backGroundId default to 0, and the colours fall back
	 * to the framework colour resources. Any exception is printed and swallowed, leaving the
	 * fields at their Java defaults.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {

		try {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.CitiSearchView, 0, 0);

			seachIconResId = a.getResourceId(
					R.styleable.CitiSearchView_seachIconResId, 0);

			clearIconResId = a.getResourceId(
					R.styleable.CitiSearchView_clearIconResId, 0);

			applyFilterText = a
					.getString(R.styleable.CitiSearchView_applyFilterText) == null ? ""
					: a.getString(R.styleable.CitiSearchView_applyFilterText);

			cancelText = a
					.getString(R.styleable.CitiSearchView_cancelText) == null ? ""
					: a.getString(R.styleable.CitiSearchView_cancelText);

			isFilterRequired = a
					.getBoolean(
							R.styleable.CitiSearchView_isFilterRequired,
							false);

			bGcolor = a.getDrawable(R.styleable.CitiSearchView_searchBg);

			searchTextColor = a.getColor(
					R.styleable.CitiSearchView_searchTextColor,
					ContextCompat.getColor(getContext(),R.color.citiGreyDark));

			searchHintTextColor = a.getColor(
					R.styleable.CitiSearchView_searchHintTextColor,
					ContextCompat.getColor(getContext(),R.color.login_edit_hint_color));

			backGroundId = a.getResourceId(
					R.styleable.CitiSearchView_backGroundId, 0);

			a.recycle();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
 
	/**
	 * Pushes the fields onto the views through the public setters. setApplyFilterText also makes
	 * the apply label visible, even when its text is "".
	 */
	private void setAttributesToView() {

		setSeachIconResId(seachIconResId);
		setClearIconResId(clearIconResId);
		setApplyFilterText(applyFilterText);
		setCancelText(cancelText);
		setFilterRequired(isFilterRequired);

		if (bGcolor != null) {
			searchToolBarLL.setBackground(bGcolor);
		} else {
			// Without a searchBg attribute, the toolbar gets a transparent drawable.
			searchToolBarLL.setBackground(ContextCompat.getDrawable(getContext(),R.color.transparent));
		}

		searchBoxEditText.setTextColor(searchTextColor);

		searchBoxEditText.setHintTextColor(searchHintTextColor);
		// With the default 0 from readAttributes this branch still runs, and
		// setBackgroundResource(0) removes the root's background.
		if(backGroundId != -1){
			searchViewRoot.setBackgroundResource(backGroundId);
		}
	}
	
	/**
	 * Makes the view visible, then animates its layout height from its current height to px over
	 * 800ms with deceleration. For example, a view at 0 height on a density-2.0 screen grows to
	 * 100 pixels.
	 */
	public void expand(final View view) {
	      
	   // get the original height
	   int heightTo = view.getHeight();
	   view.setVisibility(View.VISIBLE);
	   
	   ValueAnimator slideAnimator = ValueAnimator
	       .ofInt(heightTo, Math.round(px));

	   slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	     @Override
	     public void onAnimationUpdate(ValueAnimator animation) {
	       // get the current animated height
	       Integer value = (Integer) animation.getAnimatedValue();

	       // update the layout parameter with this value
	       view.getLayoutParams().height = value.intValue();
	       // request to update the layout with our new size            
	       view.requestLayout();
	     }
	   });

	   slideAnimator.setInterpolator(new DecelerateInterpolator());
	   slideAnimator.setDuration(800);
	   slideAnimator.start();
	}
	
	float px ;
	/**
	 * Static, so it works on any view. It shrinks the layout height linearly from the measured
	 * height; at interpolated time 0.5 on a 300px view the height is 150. On the final frame the
	 * view is set GONE instead of being given a height.
	 */
	public static void collapse(View view) {
	       final int initialHeight = view.getMeasuredHeight();
	       final View v = view;

	        Animation a = new Animation() {
	            @Override
	            protected void applyTransformation(float interpolatedTime, Transformation trasnformation) {
	                if (interpolatedTime == 1f) {
	                     v.setVisibility(View.GONE);
	                } else {
	                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
	                    v.requestLayout();
	                }
	            }

	            @Override
	            public boolean willChangeBounds() {
	            	 // Tells the animation framework that layout bounds change on each frame.
	            	 return true;
	            }
	        };

	       // 1dp/ms
	        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
	        // Duration is in milliseconds from pixels over density, so 300px at density 3.0 takes
	        // 100ms.
	        view.startAnimation(a);
	}
	
	
	ExpansionLayout expansionLayout;
	/**
	 * The framework calls this after inflating the view from XML, which is when the attribute
	 * values read in the constructor reach the child views.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
			setAttributesToView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/****************************************************************
	 * Getters and Setters
	 * 
	 **************************************************************/	

	public String getApplyFilterText() {
		return applyFilterText;
	}

	public TextView getApplyFilterTextView() {
		return applyFilterTextView;
	}

	public int getBackGroundId() {
		return backGroundId;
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

	@Override
	public OnFocusChangeListener getOnFocusChangeListener() {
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

	/**
	 * Exposed as AppCompatEditText, the declared supertype of the CitiMenuDisabledEditText field.
	 */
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

	public View getTopLayOutTopHideOnFocus() {
		return topLayOutTopHideOnFocus;
	}
	
	public ExpansionLayout getexpansionLayout() {
		return expansionLayout;
	}


	public boolean isFilterRequired() {
		return isFilterRequired;
	}

	/**
	 * Besides storing the text, it makes the apply label visible.
	 */
	public void setApplyFilterText(
			String applyFilterText) {
		this.applyFilterText = applyFilterText;
		if (applyFilterTextView != null) {
			applyFilterTextView.setText(applyFilterText);
			applyFilterTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only replaces the field; the apply click listener stays on the view found in initViews. The
	 * other view setters below behave the same way.
	 */
	public void setApplyFilterTextView(TextView applyFilterTextView) {
		this.applyFilterTextView = applyFilterTextView;
	}

	public void setBackGroundId(int backGroundId) {
		this.backGroundId = backGroundId;
	}

	public void setCancelListener(OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
		if (cancelTextView != null)
			cancelTextView.setText(cancelText);		
	}

	/**
	 * Uses cancelTextView directly, which initViews has already set by the time any constructor
	 * returns.
	 */
	public void setCancelTextColor(int color) {
		cancelTextView.setTextColor(color);
	}

	public void setCancelTextView(TextView cancelTextView) {
		this.cancelTextView = cancelTextView;
	}

	/**
	 * Stored only; the new icon appears after the next text change to non-empty text.
	 */
	public void setClearIconResId(int clearIconResId) {
		this.clearIconResId = clearIconResId;
	}

	public void setCumulatedAmountTextView(
			TextView cumulatedAmountTextView) {
		this.cumulatedAmountTextView = cumulatedAmountTextView;
	}

	public void setFilterRequired(boolean isFilterRequired) {
		this.isFilterRequired = isFilterRequired;
	}

	public void setHint(String string) {
		searchBoxEditText.setHint(string);
	}

	public void setNoOfResultsTextView(TextView noOfResultsTextView) {
		this.noOfResultsTextView = noOfResultsTextView;
	}

	/**
	 * Overrides the View method and does not call super, so this layout never registers the
	 * listener for its own focus.
	 */
	@Override
	public void setOnFocusChangeListener(
			OnFocusChangeListener onFocusChangeListener) {
		this.onFocusChangeListener = onFocusChangeListener;
	}

	public void setOriginalHeight(int originalHeight) {
		this.originalHeight = originalHeight;
	}

	/**
	 * Hides the overlay as soon as it is supplied, so it starts out gone.
	 */
	public void setOverlayLayout(ViewGroup overlayLayout) {
		this.overlayLayout = overlayLayout;
		if (overlayLayout != null)
			overlayLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the icon immediately but leaves the tag unchanged.
	 */
	public void setSeachIconResId(int seachIconResId) {
		this.seachIconResId = seachIconResId;
		if (searchOrClearImageView != null)
			searchOrClearImageView.setImageResource(seachIconResId);	
	}

	public void setSearchBoxEditText(
			CitiMenuDisabledEditText searchBoxEditText) {
		this.searchBoxEditText = searchBoxEditText;
	}

	public void setSearchClickListener(OnClickListener searchClickListener) {
		this.searchClickListener = searchClickListener;
	}

	public void setSearchOrClearImageView(
			ImageView searchOrClearImageView) {
		this.searchOrClearImageView = searchOrClearImageView;
	}

	public void setSearchToolBarLL(LinearLayout searchToolBarLL) {
		this.searchToolBarLL = searchToolBarLL;
	}

	public void setSearchViewResultLL(LinearLayout searchViewResultLL) {
		this.searchViewResultLL = searchViewResultLL;
	}

	/**
	 * Supplying this view turns on the keyboard, focus and filter handling in cancel and lets
	 * layout passes record originalHeight.
	 */
	public void setTopLayOutTopHideOnFocus(View topLayOutTopHideOnFocus) {
		this.topLayOutTopHideOnFocus = topLayOutTopHideOnFocus;
	}
	
	public void setapplyListener(OnClickListener applyListener) {
		this.applyListener = applyListener;
	}
}
