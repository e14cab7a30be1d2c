/*
 * A ViewPager that sizes itself to the page shown. Page views are registered by index;
 * updateHeightForPage records the new page and sets the layout height. onMeasure then measures
 * that page's view with no height limit and forces the pager to exactly that height.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutoFitHeightViewPager extends ViewPager {
	/**
	 * Starts at 0, so the pager measures 0 tall until the current page's view is registered.
	 */
	private int currentHeight = 0;
	private int currentPage;
	private HashMap<Integer, View> viewsByPosition = new LinkedHashMap<Integer, View>();

	public AutoFitHeightViewPager(Context context) {
		super(context);
	}

	public AutoFitHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void updateHeightForPage(int currentPage) {
		this.currentPage = currentPage;
		// Checks the map's size, not its keys: with views at 0 and 2, page 1 passes this test yet
		// has no view, so the old height stays.
		if (viewsByPosition.size() > currentPage) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, currentHeight);
			} else {
				// Uses the height from the last measure, which may belong to the previous page;
				// setLayoutParams requests a new layout, whose onMeasure then measures the new
				// page.
				layoutParams.height = currentHeight;
			}
			setLayoutParams(layoutParams);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pager takes exactly the height of the current page's view, measured without a height limit
		if (viewsByPosition.size() > currentPage && viewsByPosition.get(currentPage) != null) {
			View currentView = viewsByPosition.get(currentPage);

			currentView.measure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			currentHeight = currentView.getMeasuredHeight();
		}

		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY));
	}

	public void setObjectForPosition(View v, int pos) {
		viewsByPosition.put(pos, v);
	}
}
