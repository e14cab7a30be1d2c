/*
 * Fills a Material TabLayout with one inflated text tab per label, sizes the bar from label length
 * and resizes the tab text after layout. setTabs clears the old tabs, lets checkTextLenght pick a
 * height, adds the custom tabs with a shared selection listener, and then calls setLayoutHeight
 * and resizeTabText in that order. The listener copies each tab's selection onto its text view's
 * selected state. The red-packet style flag is static, so every instance shares it.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.google.android.material.tabs.TabLayout;

public class CitiTabLayout extends TabLayout {

    /**
     * Static, so setTabColor on any instance changes the style used by the next setTabs of every
     * instance.
     */
    private static Boolean TabColor = false;

    TextView textView;

    private float DEFAULT_FONT_SIZE = 5.4f;

    /**
     * Bar height in dp; checkTextLenght may raise it and nothing resets it, so a later call with
     * short labels keeps the earlier height.
     */
    private int DEFAULT_HEIGHT = 50;

    private int CASE_1 = 65;

    private int CASE_2 = 70;

    private int CASE_3 = 72;

    private int CASE_4 = 75;

    public CitiTabLayout(Context context) {
        super(context);
    }

    public CitiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets or clears the selected state of tab_text, only for tabs that have a custom view.
     */
    OnTabSelectedListener tabListener = new OnTabSelectedListener() {

        @Override
        public void onTabReselected(Tab tab) {
             View v = tab.getCustomView();
             if (v != null) {
                 TextView tabTextView = v.findViewById(R.id.tab_text);
                 tabTextView.setSelected(true);
             }
        }

        @Override
        public void onTabSelected(Tab tab) {

            View v = tab.getCustomView();
            if (v != null) {
                TextView tabTextView = v.findViewById(R.id.tab_text);
                tabTextView.setSelected(true);
            }

        }

        @Override
        public void onTabUnselected(Tab tab) {
            View v = tab.getCustomView();
            if (v != null) {
                TextView tabTextView = v.findViewById(R.id.tab_text);
                tabTextView.setSelected(false);
            }
        }

    };

    // Picks the tab bar height and font size from the first label that falls into a known length band.
    private float checkTextLenght(String[] arrText) {
        for (int i = 0; i < arrText.length; i++) {

            // Both bounds are exclusive: 21–24 characters give 65dp, 26–29 give 70dp, 31–34 give
            // 72dp and 36–39 give 75dp, while 25, 30, 35, 20 or fewer, and 40 or more match
            // nothing. For {"Accounts", "Recent transactions list"} the second label has 24
            // characters, so the height becomes 65dp.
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
        // Reached when no label matches, leaving both fields as they were; setTabs ignores the
        // returned size.
        return DEFAULT_FONT_SIZE;
    }
    public Boolean getTabColor() {
        return TabColor;
    }

    public void resizeTabText() {
        // Waits for the next layout pass so the tab text views are measured, and removes itself
        // first so that it runs only once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        for (int i = 0; i < getTabCount(); i++) {
                            // Every tab needs a custom view containing tab_text, which setTabs
                            // supplies; both dimensions are passed in pixels.
                            DisplayUtils.resizeText(
                                    (TextView) getTabAt(i)
                                            .getCustomView()
                                            .findViewById(R.id.tab_text),
                                    getResources().getDimension(
                                            R.dimen.size16sp),
                                    getResources().getDimension(
                                            R.dimen.size14sp));

                        }
                    }
                });
    }
    public void setLayoutHeight() {
        // Layout params must already be set, as they are once the view has a parent.
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) getLayoutParams();
        // Converts dp to pixels: 65dp at density 2.0 gives 130.0, and the int cast drops any
        // fraction.
        float padding = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT, getResources().getDisplayMetrics());
        Log.i("setLayoutHeight",""+padding);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) padding;
        setLayoutParams(layoutParams);

    }
    public void setTabColor(Boolean TabColor){
        this.TabColor = TabColor;
    }

    public void setTabs(String[] arrText) {

        // Clearing first keeps a repeated call from appending to the old tabs.
        removeAllTabs();

        // Runs before the tabs are added so that DEFAULT_HEIGHT is ready for setLayoutHeight at
        // the end.
        checkTextLenght(arrText);
        Log.i("arrText size",""+arrText.length);

        for (int i = 0; i < arrText.length; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View tab = inflater.inflate(R.layout.tab_host_item, null, false);
            textView = tab.findViewById(R.id.tab_text);
            // Applied before the explicit size, so the size16sp value below overrides any text
            // size from the style.
            if(TabColor) {
                textView.setTextAppearance(R.style.citiTabHostRedPacket);
            }
            textView.setText(arrText[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources()
                    .getDimension(R.dimen.size16sp));
            // The tag TAB_ plus the index, for example TAB_0 for the first label, identifies each
            // tab's text view.
            textView.setTag("TAB_" + i);
            addTab(newTab().setCustomView(tab));
            // The same listener instance is passed on every iteration.
            addOnTabSelectedListener(tabListener);
        }
        setLayoutHeight();
        resizeTabText();

    }
}
