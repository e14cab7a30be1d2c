/*
 * Binds the rewards offer detail layout to a RewardsRedeemViewModel and puts two strings from a
 * nested observable map onto rewardsLike and rewardsDislike. A four-bit dirty mask records what
 * changed: setViewModel and invalidateAll each set their own bit, and listeners on the outer and
 * inner maps set the other two through onFieldChange. executeBindings takes and clears the mask,
 * then walks redeemContent, its "RewardsRedeem_110" entry and that entry's two keys. On the way it
 * re-registers both map listeners, and at the end it writes the texts.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRewardsOffersDetailBindingImpl extends FragmentRewardsOffersDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve views reached by id fill slots 3 to 14. Slots 0 to 2 come from binding tags in
        // the layout, which gives the 15 slots that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_3, 3);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_4, 4);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_5, 5);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_6, 6);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_7, 7);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_8, 8);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_9, 9);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_10, 10);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_11, 11);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_12, 12);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_13, 13);
        sViewsWithIds.put(R.id.view_fragment_rewards_offers_detail_14, 14);
    }

    /**
     * Pending-change bits, as listed in the flag mapping at the end. The constructor's
     * invalidateAll replaces the starting all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentRewardsOffersDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                                   sIncludes, sViewsWithIds));
    }
    private FragmentRewardsOffersDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots and matches registration ids 0 and 1 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[14]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.ToolTipLayout) bindings[11]
            );
        // The tags used to find these views are cleared once the views are captured, and
        // setRootTag records this binding on the root view.
        this.rewardsDislike.setTag(null);
        this.rewardsLike.setTag(null);
        this.titleHelp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing is enough, because executeBindings recomputes
                // everything when any bit of 0xf is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id that setViewModel reports to notifyPropertyChanged. Any other id returns
        // false, so the caller learns this layout lacks that variable. A value of another type
        // fails the cast.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel ViewModel) {
        // The model is stored before bit 0x4 is raised, so the scheduled pass reads it. Null is
        // accepted and gives null texts on that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slots given to updateRegistration: 0 is the inner
        // "RewardsRedeem_110" map and 1 is the outer map. Both places must change together.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentRewardsRedeem110((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentRewardsRedeem110(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentRewardsRedeem110, int fieldId) {
        // Only fieldId 0 sets a bit. Returning true asks the base class for a rebind, and false
        // ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear happen under one lock, so a change that lands mid-pass sets fresh bits
        // and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentRewardsRedeem110OFRLIKE = null;
        java.lang.String viewModelContentRewardsRedeem110OFRDISLIKE = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentRewardsRedeem110 = null;
        com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // Every flag lies inside 0xf, so even 0x1 from an inner map edit rereads the whole chain
        // from the model down.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.redeemContent;
                }
                // With a null model this registers null, which drops the listener on the previous
                // outer map.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content["RewardsRedeem_110"]
                    viewModelContentRewardsRedeem110 = viewModelContent.get("RewardsRedeem_110");
                }
                // Slot 0 follows whichever inner map is current. Swapping the entry is caught by
                // slot 1, and edits inside the entry are caught by slot 0.
                updateRegistration(0, viewModelContentRewardsRedeem110);


                if (viewModelContentRewardsRedeem110 != null) {
                    // read viewModel.content["RewardsRedeem_110"]["OFR_LIKE"]
                    viewModelContentRewardsRedeem110OFRLIKE = viewModelContentRewardsRedeem110.get("OFR_LIKE");
                    // read viewModel.content["RewardsRedeem_110"]["OFR_DISLIKE"]
                    viewModelContentRewardsRedeem110OFRDISLIKE = viewModelContentRewardsRedeem110.get("OFR_DISLIKE");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any missing link in the chain leaves these strings null, and null is passed straight
            // to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsDislike, viewModelContentRewardsRedeem110OFRDISLIKE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardsLike, viewModelContentRewardsRedeem110OFRLIKE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.content["RewardsRedeem_110"]
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
