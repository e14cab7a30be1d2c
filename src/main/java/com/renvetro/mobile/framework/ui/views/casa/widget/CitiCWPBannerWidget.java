/*
 * A banner that inflates its own layout and fills it with a fixed HTML promotional text, a fixed
 * "View all" label and a fixed background image. The two shorter constructors chain to the
 * three-argument one, which inflates and then looks up and fills the views. onFinishInflate
 * repeats the lookup and rewrites the same fixed values when the widget comes from XML.
 */
package com.renvetro.mobile.framework.ui.views.casa.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiCWPBannerWidget extends RelativeLayout {

    /**
     * Public so callers can change texts, images or listeners after the fixed values are applied.
     */
    public TextView tvExclusiveDeals;
    public TextView tvViewAll;
    public ImageView ivExclusiveDeals;
    public View viewSeparate;

    public CitiCWPBannerWidget(Context context) {
        this(context, null);
    }

    public CitiCWPBannerWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiCWPBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initViews, or every lookup returns null and initValues throws
        // on the first setText.
        LayoutInflater.from(context).inflate(AppResources.layout.layout_cwp_banner_widget, this);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        tvExclusiveDeals = findViewById(AppResources.ViewIds.tv_exclusive_deals);
        tvViewAll = findViewById(AppResources.ViewIds.tv_view_all);
        ivExclusiveDeals = findViewById(AppResources.ViewIds.iv_exclusive_deals);
        viewSeparate = findViewById(AppResources.ViewIds.view_separate);
        initValues();
    }

    private void initValues() {
        // Html.fromHtml turns each br tag into a line break, so the text shows on three lines.
        tvExclusiveDeals.setText(Html.fromHtml("Discover over 11,000 deals<br> in over 1,000 cities with<br> Citi Word Privileges"));
        tvViewAll.setText("View all >");
        ivExclusiveDeals.setImageResource(AppResources.drawable.cwp_banner_bg);
    }

}
