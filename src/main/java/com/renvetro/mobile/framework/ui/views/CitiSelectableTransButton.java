/*
 * Turns a list of strings into CitiTransparentButton children, one per string, all sharing one
 * click handler that counts selected children. The margin and item setters store their values and
 * rebuild every child through constructChildElements. The icon, multiple-selection and
 * empty-selection settings are read later, so the icon must be set before the items. On each click
 * the handler can refuse to drop the last selection, clears the previous choice in
 * single-selection mode, reports the child's index and state to the listener, and updates the
 * count.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

import java.util.List;

public class CitiSelectableTransButton extends LinearLayout
{
	private int childMarginLeft;
	private int childMarginRight;
	private int childMarginTop;
	private int childMarginBottom;
	private int childHeight;
	private OnSlectionListener onSelectionListener;
	/**
	 * Count of selected children as tracked by the click handler; it changes only while a listener
	 * is set, and resetSelection sets it to zero.
	 */
	private int selectionCount = 0;
	private String styleType = "STYLE_DEFAULT";
	/**
	 * Most recently clicked child; in single-selection mode it is deselected when a different
	 * child is clicked, and after resetSelection its unselected state makes that step a no-op.
	 */
	private View lastSelectedView;
	private boolean isEmptySelectionAllowed = false;
	private boolean isMultipleSelection = false;
	/**
	 * Drawable resource given to each button as its selected icon; it is read only when the
	 * children are built.
	 */
	private int selectionIcon = AppResources.drawable.tick_icon_white;
	/**
	 * Background drawable resource for each child; 0 leaves the button's own background.
	 */
	private int bgDrawable;

	public CitiSelectableTransButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		// Applies 15dp margins; the items list is still null here, so the rebuild this triggers
		// adds no children.
		setDefaultChildMargins(15);
	}

	public CitiSelectableTransButton(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setDefaultChildMargins(15);
	}

	public CitiSelectableTransButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDefaultChildMargins(15);
	}

	public CitiSelectableTransButton(Context context)
	{
		super(context);
		setDefaultChildMargins(15);
	}

	public interface OnSlectionListener
	{
		public void onItemSlected(int position, boolean isSelected, CitiTransparentButton view);
	}

	private List<String> selectableItemsList;

	private OnClickListener onClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			//* Prevent deselecting if one item is selected
			if (selectionCount == 1 && !isEmptySelectionAllowed)
			{
				// If the clicked button now reads unselected, it is selected again and the handler
				// returns, so the count, lastSelectedView and the listener are left untouched.
				final CitiTransparentButton view = ((CitiTransparentButton) v);
				if (!view.isSelected())
				{
					//* Revert back after Click, call only when deselect happens and empty selection is not allowed
					view.setSelected(true);
					return;
				}
			}

			// Counting, single-selection clearing and reporting all happen only when a listener is
			// set.
			if (onSelectionListener != null)
			{
				// A different, still selected previous child is cleared first, so the count drops
				// before the new state is added; e.g. count 1, click B after A: clearing A gives
				// 0, selecting B gives 1.
				if (!isMultipleSelection && lastSelectedView != null && !lastSelectedView.equals(v) && lastSelectedView.isSelected())
				{
					((CitiTransparentButton) lastSelectedView).setSelected(false);
					selectionCount--;
				}
				lastSelectedView = v;
				// The reported position is the child index, which equals the list index because
				// children are added in list order.
				onSelectionListener.onItemSlected(indexOfChild(v), ((CitiTransparentButton) v).isSelected(), ((CitiTransparentButton) v));

				if (((CitiTransparentButton) v).isSelected())
				{
					selectionCount++;
				}
				else
				{
					selectionCount--;
				}
			}

		}
	};

	/**
	 * Scales dp by screen density and truncates: 15dp at density 1.5 gives 22px, and at 2.0 gives
	 * 30px.
	 */
	public int convertToPx(int dp)
	{
		Resources resources = getContext().getResources();
		float scale = resources.getDisplayMetrics().density;
		int px = (int) (dp * scale);
		return px;
	}

	/**
	 * Rebuilds all children from the items list; it does nothing while the list is null.
	 */
	private void constructChildElements()
	{
		if (selectableItemsList != null)
		{
			removeAllViews();

			for (int i = 0; i < selectableItemsList.size(); i++)
			{
				CitiTransparentButton childView = null;

				// The style string selects which of the two button styles is constructed.
				if (styleType.equals("STYLE_DEFAULT"))
				{
					childView = new CitiTransparentButton(getContext(), "STYLE_DEFAULT");
				}
				else if (styleType.equals("STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT"))
				{
					childView = new CitiTransparentButton(getContext(), "STYLE_BLUE_BORDER_LEFT_ALIGNED_TEXT");
				}

				childView.setSelectedIcon(ContextCompat.getDrawable(getContext(), selectionIcon));
				// Height is stored in dp and converted here, with 0 meaning the 50dp default; the
				// margins are already in pixels.
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, convertToPx((childHeight == 0 ? 50 : childHeight)));
				params.setMargins(childMarginLeft, childMarginTop, childMarginRight, childMarginBottom);
				childView.setLayoutParams(params);
				childView.setText(selectableItemsList.get(i));
				childView.setOnClickListener(onClickListener);
				if (bgDrawable != 0)
				{
					childView.setBgDrawable(bgDrawable);
				}

				addView(childView, i);
			}
		}
	}

	/**
	 * Arguments are in dp and are converted to pixels before the rebuild.
	 */
	public void setChildMargins(int left, int top, int right, int bottom)
	{
		childMarginLeft = convertToPx(left);
		childMarginTop = convertToPx(top);
		childMarginRight = convertToPx(right);
		childMarginBottom = convertToPx(bottom);
		constructChildElements();
	}

	public void setChildMargins(int left, int top, int right, int bottom, int bg)
	{
		childMarginLeft = convertToPx(left);
		childMarginTop = convertToPx(top);
		childMarginRight = convertToPx(right);
		childMarginBottom = convertToPx(bottom);
		bgDrawable = bg;
		constructChildElements();
	}

	/**
	 * childHeight is kept in dp; constructChildElements converts it.
	 */
	public void setChildMargins(int left, int top, int right, int bottom, int bg, int childHeight)
	{
		childMarginLeft = convertToPx(left);
		childMarginTop = convertToPx(top);
		childMarginRight = convertToPx(right);
		childMarginBottom = convertToPx(bottom);
		this.childHeight = childHeight;
		bgDrawable = bg;
		constructChildElements();
	}

	public void setDefaultChildMargins(int defaultSpace)
	{
		setChildMargins(defaultSpace, defaultSpace, defaultSpace, defaultSpace);
	}

	public void setOnSelectionListener(OnSlectionListener onSelectionListener)
	{
		this.onSelectionListener = onSelectionListener;
	}

	public void setSelectableItemsList(List<String> selectableItemsList)
	{
		this.selectableItemsList = selectableItemsList;
		constructChildElements();
	}

	/**
	 * The style is set before the rebuild so the new buttons use it.
	 */
	public void setSelectableItemsList(String styleType, List<String> selectableItemsList)
	{
		this.selectableItemsList = selectableItemsList;
		this.styleType = styleType;
		constructChildElements();
	}

	/**
	 * Clears the selected state of every button child and zeroes the count, without calling the
	 * listener.
	 */
	public void resetSelection()
	{
		for (int i = 0; i < this.getChildCount(); i++)
		{
			View childView = this.getChildAt(i);
			if (childView instanceof CitiTransparentButton)
			{
				((CitiTransparentButton) childView).setSelected(false);
			}
		}
		selectionCount = 0;
	}

	/**
	 * Read on each click, so it takes effect without a rebuild.
	 */
	public void setEmptySelectionAllowed(boolean isEmptySelectionAllowed)
	{
		this.isEmptySelectionAllowed = isEmptySelectionAllowed;
	}

	public boolean isEmptySelectionAllowed()
	{
		return isEmptySelectionAllowed;
	}

	public void setMultipleSelection(boolean isMultipleSelection)
	{
		this.isMultipleSelection = isMultipleSelection;
	}

	public boolean isMultipleSelection()
	{
		return isMultipleSelection;
	}

	/**
	 * Affects only children built after this call.
	 */
	public void setSelectionIcon(int drawableId)
	{
		selectionIcon = drawableId;
	}

	public int getSelectionIcon()
	{
		return selectionIcon;
	}
}
