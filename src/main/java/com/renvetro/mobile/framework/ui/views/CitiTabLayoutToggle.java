/*
 * Fills a Material TabLayout with one CitiToggleTabButton per label and keeps each button in step
 * with tab selection. setTabs clears the old tabs, lets checkTextLenght pick a bar height from
 * label lengths, inflates a toggle for each label, adds it as a tab's custom view and finally
 * calls setLayoutHeight. On select or reselect the listener passes true to the button's
 * setDefaultClick and setSelected, and on unselect it passes false. The public fields toggleView
 * and tabHost end up pointing at the last button and tab created.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.google.android.material.tabs.TabLayout;

public class CitiTabLayoutToggle extends TabLayout {

    private float DEFAULT_FONT_SIZE = 5.4f;


    /**
     * Public and reassigned on each setTabs iteration; after setTabs it holds the last label's
     * button.
     */
    public CitiToggleTabButton toggleView;


    /**
     * Like toggleView, it holds the last tab added by setTabs.
     */
    public Tab tabHost;

    /**
     * Bar height in dp for setLayoutHeight; checkTextLenght raises it and nothing resets it.
     */
    private int DEFAULT_HEIGHT = 50;

    private int CASE_1 = 65;

    private int CASE_2 = 70;

    private int CASE_3 = 72;

    private int CASE_4 = 75;

    public CitiTabLayoutToggle(Context context) {
        super(context);
    }

    public CitiTabLayoutToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiTabLayoutToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    OnTabSelectedListener tabListener = new OnTabSelectedListener() {

        @Override
        public void onTabReselected(Tab tab) {
            View v = tab.getCustomView();
            if (v != null) {
                CitiToggleTabButton tabToggle = v.findViewById(R.id.cititoggle);
                tabToggle.setDefaultClick(true);
                tabToggle.setSelected(true);
            }
        }

        @Override
        public void onTabSelected(Tab tab) {

            View v = tab.getCustomView();
            if (v != null) {
                CitiToggleTabButton tabToggle = v.findViewById(R.id.cititoggle);
                tabToggle.setDefaultClick(true);
                tabToggle.setSelected(true);
            }

        }

        @Override
        public void onTabUnselected(Tab tab) {
            View v = tab.getCustomView();
            if (v != null) {
                CitiToggleTabButton tabToggle = v.findViewById(R.id.cititoggle);
                tabToggle.setDefaultClick(false);
                tabToggle.setSelected(false);
            }
        }

    };

    // Picks the tab bar height and font size from the first label that falls into a known length band.
    private float checkTextLenght(String[] arrText) {
        for (int i = 0; i < arrText.length; i++) {

            // Bounds are exclusive: 21–24 characters give 65dp, 26–29 give 70dp, 31–34 give 72dp
            // and 36–39 give 75dp. A label of exactly 25, 30 or 35 characters matches no band, and
            // the first matching label wins.
            if (arrText[i].length() > 20 && arrText[i].length() < 25) {
                DEFAULT_HEIGHT = CASE_1;
                return DEFAULT_FONT_SIZE = 5f;
            } else if (arrText[i].length() > 25 && arrText[i].length() < 30) {
                DEFAULT_HEIGHT = CASE_2;
                return DEFAULT_FONT_SIZE = 4.7f;
            } else if (arrText[i].length() > 30 && arrText[i].length() < 35) {
                DEFAULT_HEIGHT = CASE_3;
                return DEFAULT_FONT_SIZE = 2.5f;
            } else if (arrText[i].length() > 35 && arrText[i].length() < 40) {
                DEFAULT_HEIGHT = CASE_4;
                return DEFAULT_FONT_SIZE = 1.5f;
            }
        }
        // With no match, height and size stay as they were; setTabs does not use the returned
        // size.
        return DEFAULT_FONT_SIZE;
    }


    public void resizeTabText() {
        // setTabs in this class does not call this, so it runs only when a caller invokes it; it
        // then waits for one layout pass and removes itself. Each tab's cititoggle view is cast to
        // TextView for DisplayUtils.resizeText.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        for (int i = 0; i < getTabCount(); i++) {
                            DisplayUtils.resizeText(
                                    (TextView) getTabAt(i)
                                            .getCustomView()
                                            .findViewById(R.id.cititoggle),
                                    getResources().getDimension(
                                            R.dimen.size16sp),
                                    getResources().getDimension(
                                            R.dimen.size14sp));

                        }
                    }
                });
    }


    public void setLayoutHeight() {
        // Layout params must already be set, for example after the view has been added to a
        // parent.
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) getLayoutParams();
        // Converts dp to pixels: 70dp at density 3.0 gives 210.0, which is then cast to an int.
        float padding = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, getResources().getDisplayMetrics());
        Log.i("setLayoutHeight",""+padding);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) padding;
        setLayoutParams(layoutParams);
    }

    public void setTabs(String[] arrText) {

        removeAllTabs();

        checkTextLenght(arrText);
        Log.i("arrText size",""+arrText.length);

        for (int i = 0; i < arrText.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent; the view is attached once it becomes the tab's custom
            // view.
            View tab = inflater.inflate(R.layout.tab_host_item_toggle, null, false);
            toggleView = tab.findViewById(R.id.cititoggle);
            toggleView.setText(arrText[i]);
            toggleView.setToggleEnabled(false);
            // Enables this tab layout itself, not the toggle, and does so on every iteration.
            setEnabled(true);

            // Reports the toggle up the view hierarchy as a view that can take focus.
            focusableViewAvailable(toggleView);
            // The tag TAB_ plus the index, for example TAB_2 for the third label, identifies each
            // tab's button.
            toggleView.setTag("TAB_" + i);
            tabHost = newTab().setCustomView(tab);
            addTab(tabHost);
            // The same listener instance is passed on every iteration.
            addOnTabSelectedListener(tabListener);
        }
        setLayoutHeight();

    }
}
