/*
 * A selectable button whose label TextView holds the selected state, shown by an icon at the
 * label's end. The styleType, set from attributes or by the String constructor before inflating,
 * picks which of two layouts is inflated. onFinishInflate then finds the label, applies text,
 * color, size and icon, and resets the button to unselected. Selection is mirrored in the label's
 * tag (0 unselected, 1 selected), which the wrapped click listener reads to flip the state before
 * calling the caller's listener.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

/**
 * A selectable button style1
 *
 */
public class CitiTransparentButton extends RelativeLayout {
	
	public static final String STYLE_DEFAULT = "STYLE_DEFAULT";
	public static final String STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT = "STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT";

	/**
	 * A text size of 0 px means no size was given, so the layout's own size is kept.
	 */
	private static final int UNDEFINED = 0;


	
	private String buttonText;
	private String styleType = STYLE_DEFAULT;
	private TextView textTV;
	private RelativeLayout prtLayout;
	private int backGroundDrawable;
	private Drawable selectedIcon;
	private ColorStateList textColor;
	private int textSize;
	/**
	 * Transparent drawable sized like the selected icon, used in the start slot and in the end
	 * slot while unselected.
	 */
	private ShapeDrawable transparentDrawable = new ShapeDrawable();

	public CitiTransparentButton(final Context context) {
		super(context, null, R.style.citiButtonSelectable);
		initializeViews(context);
		// Inflating into this view does not call its own onFinishInflate, so it is called by hand.
		onFinishInflate();
	}
    

	
	public CitiTransparentButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// readAttrs must run first because it sets styleType, which initializeViews uses to pick
		// the layout.
		readAttrs(attrs);
		initializeViews(context);
	}

	public CitiTransparentButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		readAttrs(attrs);
		initializeViews(context);
	}

	public CitiTransparentButton(final Context context, final String styleType) {
		super(context, null, R.style.citiButtonSelectable);
		// The style is set before inflating for the same reason; only the two STYLE_ constants
		// select a layout.
		this.styleType = styleType;
		initializeViews(context);
		onFinishInflate();
	}

	private void initializeViews(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			if (styleType.equals(STYLE_DEFAULT)) {
				inflater.inflate(R.layout.selection_button_style1_layout, this);
			} else if (styleType.equals(STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT)) {
				inflater.inflate(R.layout.transparent_button_layout, this);
			}
		}
	}

	private void readAttrs(final AttributeSet attrs) {
		final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CitiTransparentButton, 0, 0);
		try {
			buttonText = array.getString(R.styleable.CitiTransparentButton_lblText);
			// A missing styleType attribute falls back to STYLE_DEFAULT, so equals in
			// initializeViews never sees null from this path.
			styleType = (array.getString(R.styleable.CitiTransparentButton_styleType) != null ? array.getString(R.styleable.CitiTransparentButton_styleType) : STYLE_DEFAULT);
			textColor = array.getColorStateList(R.styleable.CitiTransparentButton_lblTextColor);
			// The dimension is read in pixels and is 0 when absent, which matches UNDEFINED.
			textSize = array.getDimensionPixelSize(R.styleable.CitiTransparentButton_lblTextSize, 0);
			selectedIcon = array.getDrawable(R.styleable.CitiTransparentButton_selectedIcon);
		} finally {
			array.recycle();
		}
	}
	private void setTransDrawableIntrinsicBounds() {
		// The blue-border style gets no side drawables: null clears the start slot and, while
		// unselected, the end slot.
		if (styleType.equals(STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT))
			transparentDrawable = null;
		else {
			if (selectedIcon != null) {
				// Recreated here because an earlier call under the blue-border style may have set
				// it to null.
				if (transparentDrawable == null) transparentDrawable = new ShapeDrawable();
				transparentDrawable.setIntrinsicWidth(selectedIcon.getIntrinsicWidth());
				transparentDrawable.setIntrinsicHeight(selectedIcon.getIntrinsicHeight());
				transparentDrawable.getPaint().setColor(Color.TRANSPARENT);
				// Example: a 24x24 icon yields a 24x24 transparent drawable, so the label has the
				// same width taken on both sides whether or not the icon is shown.
				transparentDrawable.setBounds(new Rect(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight()));
			}
		}
	}

	public String getStyleType() {
		return this.styleType;
	}

	public String getText() {
		return buttonText;
	}
	public ColorStateList getTextColor() {
		return this.textColor;
	}
	
	public int getTextSize() {
		return this.textSize;
	}
	@Override
	public boolean isSelected() {
		// Selection lives on the label, not on this layout, so this method and setSelected must
		// stay in step.
		if(textTV.isSelected())	return true;
		return false;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		prtLayout = (RelativeLayout) findViewById(R.id.parentRL);       
		textTV = (TextView) findViewById(R.id.txtLabel);
		textTV.setText(buttonText);
		if(textColor!=null) {
			textTV.setTextColor(textColor);
		}
		if(textSize!=UNDEFINED) {
			textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		}
		
		if (selectedIcon != null) {
			setTransDrawableIntrinsicBounds();
			textTV.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, (this.isSelected()) ? selectedIcon : transparentDrawable, null);
		}
		// Each inflation ends unselected with tag 0, and the click handler relies on that.
		setAsCheckedButton(true);
		// Adds a Button role description only while accessibility is on.
		if (AccessibilityManager.getAccessibilityEnabled()) AccessibilityManager.addAccessInfoRoleDesc(textTV, "Button");
	}

	public  void setAsCheckedButton(final boolean asGroup) {
		// Tag 0 is the unselected marker that the click handler reads.
		textTV.setTag(0);
		textTV.setSelected(false);
		if (selectedIcon != null) {
			setTransDrawableIntrinsicBounds();
			textTV.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, transparentDrawable, null);
		}
	}

	/**
	 * Sets the background drawable for this button.
	 * 
	 * @param resId the drawable to set as button's background
	 */
	public void setBgDrawable(final int resId) {
		backGroundDrawable = resId;
		textTV.setBackground(ContextCompat.getDrawable(getContext(), backGroundDrawable));
	}
	
	public void setBtnSize(final int width,final int height) {
		setBtnheight(height);
		setBtnWidth(width);
	}
	
	/**
	 * Specifies the width of this button in pixels.
	 * 
	 * @param pxView the width of the button in pixels
	 */
	public void setBtnWidth(final int pxView) {
		// Width goes on the inner parentRL layout and is in pixels, unlike setBtnheight; the cast
		// needs that layout's params to be RelativeLayout params.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prtLayout.getLayoutParams();
		layoutParams.width = pxView;
		prtLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Specifies the height of this button in density independent pixel.
	 * 
	 * @param pxView the height of the button in {@code dp}
	 */
	public void setBtnheight(final int pxView) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Converts dp to px; for example, 48 dp at a density of 2.0 gives 96 px. This needs layout
		// params on this view, so call it after the view is added to a parent.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxView, getResources().getDisplayMetrics());
		// The width of this view is set to fill its parent whenever a height is set; setBtnSize
		// then sizes only the inner parentRL.
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = (int) px;
		setLayoutParams(layoutParams);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		if(textTV != null) {
			textTV.setEnabled(enabled);
		}
	}

	@Override
	public void setOnClickListener(final OnClickListener onClickListener) {
		// Clicks are handled on the label: tag 0 becomes selected and tag 1 unselected, and only
		// then does the caller's listener run with this view as its argument.
		textTV.setOnClickListener(v -> {
			if ((int) textTV.getTag() == 0) this.setSelected(true);
			else this.setSelected(false);
				onClickListener.onClick(this);
		});
	}
	
	public void setOpacity() {
		// Only dims the view; its enabled state is left as it was.
		this.setAlpha(0.5f);
	}
	
	@Override
	public void setSelected(boolean asSelected) {
			textTV.setSelected(asSelected);
			// Rebuilds the transparent drawable in case the icon or style changed since the last
			// call.
			setTransDrawableIntrinsicBounds();
			textTV.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, (asSelected) ? selectedIcon : transparentDrawable, null);
			if (asSelected) {
				textTV.setTag(1);	
			}
			else {
				textTV.setTag(0);
			}
	}
	public void setSelectedIcon(Drawable drawable) {
		this.selectedIcon = drawable;
		if (selectedIcon != null) {
			setTransDrawableIntrinsicBounds();
			// Keeps the current selection and only changes the drawable shown for the selected
			// state.
			textTV.setCompoundDrawablesWithIntrinsicBounds(transparentDrawable, null, (!this.isSelected()) ? transparentDrawable : selectedIcon, null);
		}
	}
	public void setStyleType(String styleType) {
		// Changing the style after inflation does not inflate the layout again; it only affects
		// later calls to setTransDrawableIntrinsicBounds.
		this.styleType = styleType;
	}
	/**
	 * Set the text for the button label (refer to style).
	 * <p>
	 * Pass <i>null</i> to remove the text from the button.
	 * 
	 * @param text the text to set for button label
	 */
	public void setText(final String text) {
		buttonText = text;
		textTV.setText(text);
		textTV.invalidate();
		invalidate();
	}
	public void setTextColor(final ColorStateList paramColor) {
		this.textColor = paramColor;
		textTV.setTextColor(paramColor);
	}
	
	public void setTextSize(final int paramSize) {
		this.textSize = paramSize;
		// The size is in raw pixels, not sp.
		textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,paramSize);
	}
}
