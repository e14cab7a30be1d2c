/*
 * A vertical block that shows up to three HTML strings in a title, a header and a sub-header view,
 * and hides itself when it has nothing to show. Constructors inflate the layout and look up the
 * three views; onFinishInflate repeats the lookup after XML inflation. setIncentives is the only
 * way in: it maps each list position to one text view by index.
 */
package com.renvetro.mobile.framework.ui.views.casa.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

import java.util.List;

public class CitiIncentivesWidget extends LinearLayout {

    /**
     * Holds the last list passed to setIncentives; it is only read inside that method.
     */
    private List<String> incentivesList;
    private TextView tvIncentivesTitle;
    private TextView tvIncentivesHeader;
    private TextView tvIncentivesSubHeader;

    public CitiIncentivesWidget(Context context) {
        this(context, null);
    }

    public CitiIncentivesWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiIncentivesWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(AppResources.layout.layout_offers_incentives, this);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        tvIncentivesTitle = findViewById(AppResources.ViewIds.tv_incentives_title);
        tvIncentivesHeader = findViewById(AppResources.ViewIds.tv_incentives_header);
        tvIncentivesSubHeader = findViewById(AppResources.ViewIds.tv_incentives_sub_header);
    }

    public void setIncentives(List<String> list) {
        incentivesList = list;
        // A null or empty list sets the whole widget to GONE, and the text views keep their old
        // text.
        if (incentivesList != null && !incentivesList.isEmpty()) {
            setVisibility(VISIBLE);
            int size = incentivesList.size();
            // Entries past index 2 fall through the switch and are dropped. A shorter list leaves
            // later views unchanged. For example, three strings followed by two leaves the
            // sub-header showing the third string from before.
            for (int i = 0; i < size; i++) {
                setIncentivesTextData(i, Html.fromHtml(incentivesList.get(i)));
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Index 0 goes to the title, 1 to the header and 2 to the sub-header. The switch has no
     * default, so any other index is ignored.
     */
    private void setIncentivesTextData(int index, Spanned data) {
        switch (index) {
            case 0: {
                tvIncentivesTitle.setText(data);
                break;
            }
            case 1: {
                tvIncentivesHeader.setText(data);
                break;
            }
            case 2: {
                tvIncentivesSubHeader.setText(data);
                break;
            }
        }
    }
}
