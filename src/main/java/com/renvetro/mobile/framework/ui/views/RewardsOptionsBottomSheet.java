/*
 * Shows a bottom sheet dialog listing reward options from a RewardsBottomSheetModel. Callers pass
 * the model and an item click listener to createRewardsOptionsBottomSheet. It stores the model,
 * inflates and sets the content view, then binds the description, close icon and list, showing
 * each only when the model supplies data for it. The close icon dismisses the dialog unless
 * setSetupCloseButtonListener later replaces its listener.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.RewardsOptionListAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.RewardsBottomSheetModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RewardsOptionsBottomSheet extends BottomSheetDialog {

    private ListView mListView;
    private TextView mBottomSheetDescription;
    private ImageView mCloseIcon;
    private RewardsBottomSheetModel mRewardsBottomSheetModel;

    public RewardsOptionsBottomSheet(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Content must be set before bindViewData, because the dialog's findViewById searches the
     * content view; tapping outside the sheet cancels it.
     */
    private void setSetupView(AdapterView.OnItemClickListener listener) {
        final View contentView = (View) getLayoutInflater()
                .inflate(AppResources.layout.bottom_sheet_rewards_options, null);
        setContentView(contentView);
        bindViewData(contentView, listener);
        setCanceledOnTouchOutside(true);
    }

    private void bindViewData(View view, AdapterView.OnItemClickListener listener) {

        // Without a model nothing is bound, so the inflated layout shows only its defaults.
        if (view == null || mRewardsBottomSheetModel == null) {
            return;
        }

        if (mRewardsBottomSheetModel.getDescription() != null &&
                !mRewardsBottomSheetModel.getDescription().isEmpty()) {
            mBottomSheetDescription = findViewById(AppResources.ViewIds.bottomSheetDescription);
            mBottomSheetDescription.setVisibility(View.VISIBLE);
            mBottomSheetDescription.setText(mRewardsBottomSheetModel.getDescription());
        }

        // -1 means no close icon; any other value is used as a drawable resource id.
        if (mRewardsBottomSheetModel.getCloseIcon() != -1) {
            mCloseIcon = findViewById(AppResources.ViewIds.closeIcon);
            mCloseIcon.setVisibility(View.VISIBLE);
            mCloseIcon.setImageResource(mRewardsBottomSheetModel.getCloseIcon());
            mCloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // The listener receives clicks on positions of this item list; a null or empty list leaves
        // the list view without an adapter.
        if (mRewardsBottomSheetModel.getItemList() != null && mRewardsBottomSheetModel
                .getItemList().size() > 0) {
            mListView = findViewById(AppResources.ViewIds.optionsList);
            RewardsOptionListAdapter mListViewAdapter = new RewardsOptionListAdapter(getContext(),
                    AppResources.layout.bottom_sheet_rewards_options_item, mRewardsBottomSheetModel.getItemList());
            mListView.setAdapter(mListViewAdapter);
            mListView.setOnItemClickListener(listener);
        }
    }

    public void createRewardsOptionsBottomSheet(RewardsBottomSheetModel mRewardsBottomSheetModel,
                                                AdapterView.OnItemClickListener listener) {
        this.mRewardsBottomSheetModel = mRewardsBottomSheetModel;
        setSetupView(listener);
    }

    /**
     * Must follow createRewardsOptionsBottomSheet with a model whose close icon is not -1, since
     * mCloseIcon is assigned only then; the new listener replaces the one that dismisses the
     * sheet.
     */
    public void setSetupCloseButtonListener(View.OnClickListener listener) {
        mCloseIcon.setOnClickListener(listener);
    }
}
