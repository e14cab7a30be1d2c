/*
 * Combines a donut chart with a legend list, one row per PieChartBean showing a coloured dot, a
 * formatted percentage and a description. The constructors inflate assets_legend into this layout.
 * onFinishInflate then looks up the chart and the legend container, applies accessibility settings
 * and runs setLayout. setLayout picks the legend's constraints from the entry count and calls
 * fillDatas, which rebuilds every legend row and passes the same colour array used for the dots to
 * the chart. setmDatas reruns both steps, while setColors only refills.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

import java.util.ArrayList;

public class AssetsLegendView extends ConstraintLayout {
    private LinearLayout mLinearlayout;

    private CommonDonutChart mPieView;

    private int[] mColors;

    private ArrayList<PieChartBean> mDatas = new ArrayList<>();
    public AssetsLegendView(Context context) {
        this(context, null);
    }

    public AssetsLegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsLegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.assets_legend, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPieView =  findViewById(R.id.donut_chart);
        mLinearlayout =  findViewById(R.id.linearlayout);
        mPieView.setClickable(false);
        // When accessibility is on, the chart and the container are left out of accessibility, and
        // fillDatas makes the row texts focusable instead.
        if(AccessibilityManager.getAccessibilityEnabled()) {
            mPieView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mPieView.setFocusable(false);
            mLinearlayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            mLinearlayout.setFocusable(false);
        }
        setLayout();
    }



    private void setLayout(){
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mLinearlayout.getLayoutParams();
        ConstraintLayout.LayoutParams donutParams = (ConstraintLayout.LayoutParams) mPieView.getLayoutParams();
        // With up to four entries, the legend is pinned to the parent's top and bottom (0 is the
        // parent id) and the chart to the parent's bottom. With five or more, the legend's top
        // aligns with the chart's top and the bottom constraints are cleared (-1 is unset).
        if(mDatas.size()<=4){
            linearParams.topToTop = 0;
            linearParams.bottomToBottom = 0;
            donutParams.bottomToBottom = 0;
        }else{
            linearParams.topToTop = R.id.donut_chart;
            linearParams.bottomToBottom = -1;
            donutParams.bottomToBottom = -1;
        }
        mLinearlayout.setLayoutParams(linearParams);
        mPieView.setLayoutParams(donutParams);
        fillDatas();
    }

    public int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Resolves the resource id that a theme attribute points to, falling back to defResId when the
     * theme does not set it; the TypedArray is recycled once read.
     */
    private int getResId(int attrId, int defResId) {
        int ret;
        int[] attrs = new int[] {attrId};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        ret = ta.getResourceId(0, defResId);
        ta.recycle();
        return ret;
    }

    private void fillDatas() {
        // With no entries it returns before clearing rows or updating the chart, so earlier rows
        // and chart data stay as they were.
        if (mDatas == null || mDatas.size() == 0) return;
        // Colors are built from the theme palette, sized to the current entry count, and
        // reused until setColors replaces them or they are too few for the entries.
        if (mColors == null || mColors.length < mDatas.size()) {
            int res = getResId(R.attr.donutColorArray, R.array.blue);
            mColors = PaletteUtil.getGradientList(mDatas.size(), getResources().getIntArray(res));
        }
        // Old rows are removed first so that repeated calls from setColors or setmDatas don't
        // append duplicates.
        mLinearlayout.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            // Each row is inflated without a parent and added to the container at the end of its
            // iteration.
            View itemView = inflate(getContext(), R.layout.assets_item,null);
            ImageView indicator = itemView.findViewById(R.id.indicator);
            TextView percentage = itemView.findViewById(R.id.percentage);
            TextView desc = itemView.findViewById(R.id.desc);
            if (!AccessibilityManager.getAccessibilityEnabled())
                desc.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

            // With accessibility on, both texts become focusable and each sends a focus event as
            // its row is built.
            if(AccessibilityManager.getAccessibilityEnabled()) {
                desc.setFocusable(true);
                desc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                percentage.setFocusable(true);
                percentage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                desc.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                percentage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The dot is 8dp square; dp2px adds 0.5 before truncating, e.g. 8 × 2.75 + 0.5 = 22.5,
            // which gives 22 pixels.
            drawable.setSize(dp2px(8), dp2px(8));
            drawable.setColor(mColors[i]);
            indicator.setImageDrawable(drawable);
            percentage.setText(FormatUtil.formatPersentage(mDatas.get(i).
                    getPercentage()));
            desc.setText(mDatas.get(i).getPieDesc());
            mLinearlayout.addView(itemView);
        }
        mPieView.setColors(mColors);
        mPieView.setData(mDatas);
    }

    public LinearLayout getLinearlayout() {
        return mLinearlayout;
    }

    public CommonDonutChart getPieView() {
        return mPieView;
    }

    /**
     * Replaces the palette and refills the rows without re-running the constraints; an array
     * shorter than the entry count is replaced by a generated palette in fillDatas.
     */
    public void setColors(int[] mColors) {
        this.mColors = mColors;
        fillDatas();
    }

    /**
     * Stores the list reference and reruns setLayout, which reapplies the four-entry constraint
     * rule and then refills the rows and the chart.
     */
    public void setmDatas(ArrayList<PieChartBean> mDatas) {
        this.mDatas = mDatas;
        setLayout();
    }

    public void setCenterText(String text){
        mPieView.setCenterText(text);
    }

    protected int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which also follows the user's font size setting; for example, 14sp at
     * 3.3 gives 46.2 + 0.5, truncated to 46.
     */
    protected int sp2px(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
