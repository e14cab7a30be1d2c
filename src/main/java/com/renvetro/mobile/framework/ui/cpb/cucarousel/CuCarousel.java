package com.renvetro.mobile.framework.ui.cpb.cucarousel;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * The dot row under a pager: one dot per page, the selected page drawn as a medium dot and the
 * others as small dots (CarouselAdapter's view types 1 and 2). With a pager attached, the
 * accessibility scroll actions on the row turn the pager's pages.
 */
public class CuCarousel extends RecyclerView {

    private static final int SELECTED_DOT = 1;
    private static final int DOT = 2;

    private final ArrayList<CarouselData> dots = new ArrayList<>();
    private final CarouselAdapter adapter;
    private ViewPager2 accessibilityPager;

    public CuCarousel(Context context) {
        this(context, null);
    }

    public CuCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new CarouselAdapter(dots, context);
        setAdapter(adapter);
    }

    /** One dot per item; the first is selected. */
    public void sendCarouselData(int itemCount) {
        dots.clear();
        for (int i = 0; i < itemCount; i++) {
            dots.add(new CarouselData(i == 0 ? SELECTED_DOT : DOT, i == 0));
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < dots.size(); i++) {
            CarouselData dot = dots.get(i);
            dot.setSelected(i == position);
            dot.setViewType(i == position ? SELECTED_DOT : DOT);
        }
        adapter.notifyDataSetChanged();
    }

    public void colorRes(CarouselColor color) {
        adapter.setDotColorResource(color.getDotColor());
        adapter.notifyDataSetChanged();
    }

    /** Light dots (for a dark background) when light; otherwise the dots keep their layout's colour. */
    public void setCarouselColor(boolean light) {
        if (light) {
            colorRes(new CarouselColor(android.R.color.white));
        }
    }

    public void setCarouselAccessibilityScroll(ViewPager2 pager) {
        this.accessibilityPager = pager;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (accessibilityPager != null) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (accessibilityPager != null) {
            int current = accessibilityPager.getCurrentItem();
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                accessibilityPager.setCurrentItem(current + 1);
                return true;
            }
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD && current > 0) {
                accessibilityPager.setCurrentItem(current - 1);
                return true;
            }
        }
        return super.performAccessibilityAction(action, arguments);
    }
}
