/*
 * Inflates the given row layout only when no recycled row is offered, then fills its option text
 * view with the string at that position. ArrayAdapter itself holds the list and reports the count.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

import java.util.List;

/** The options of the rewards bottom sheet: one row per text, shown in the row layout's option text. */
public class RewardsOptionListAdapter extends ArrayAdapter<String> {

    private final int layoutRes;

    public RewardsOptionListAdapter(Context context, int layoutRes, List<String> items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout passed to the constructor must contain the rewardsOptionText view. Otherwise
        // findViewById returns null and setText fails.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        TextView text = row.findViewById(AppResources.ViewIds.rewardsOptionText);
        text.setText(getItem(position));
        return row;
    }
}
