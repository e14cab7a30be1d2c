/*
 * Shows up to three HTML-formatted incentive lines from an offer model, using a layout that has
 * exactly three text views. setIncentives sets the visibility of the whole widget from the offer's
 * incentive list and passes each entry to setIncentiveText. That method maps a list position to
 * one of the three bound views.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;

import java.util.List;

public class CitiIncentivesWidget extends LinearLayout {

    private TextView firstIncentive;
    private TextView secondIncentive;
    private TextView thirdIncentive;

    public CitiIncentivesWidget(Context context) {
        this(context, null);
    }

    public CitiIncentivesWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiIncentivesWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_incentives, this);
        bindViews();
    }

    private void bindViews() {
        firstIncentive = findViewById(R.id.incentive_one);
        secondIncentive = findViewById(R.id.incentive_two);
        thirdIncentive = findViewById(R.id.incentive_three);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Hides the widget when the list is null or empty. With five entries, entries 0 to 2 fill the
     * views, and entries 3 and 4 are parsed but dropped by the switch. With one entry, only the
     * first view is set, and the other two keep whatever text they had before.
     */
    public void setIncentives(CMOffersModel offer) {
        List<String> listIncentives = offer.getOfferIncentivesSectionList();

        if (listIncentives != null && !listIncentives.isEmpty()) {
            setVisibility(VISIBLE);
            int size = listIncentives.size();
            for (int i = 0; i < size; i++) {
                setIncentiveText(i, Html.fromHtml(listIncentives.get(i)));
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Any index other than 0, 1 or 2 matches no case and changes nothing.
     */
    private void setIncentiveText(int index, Spanned incentiveText) {
        switch (index) {
            case 0:
                firstIncentive.setText(incentiveText);
                break;
            case 1:
                secondIncentive.setText(incentiveText);
                break;
            case 2:
                thirdIncentive.setText(incentiveText);
                break;
        }
    }
}
