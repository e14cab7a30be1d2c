/*
 * Writes a PfmOnboardingCard's title and description into the two text views of the carousel card.
 * It observes no LiveData or observable fields, so a rebind comes only from setPfmCorouselModel
 * (bit 0x1) or invalidateAll (bit 0x2). executeBindings reads the card once per pass and clears
 * both bits.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboardingCard;

public class FragmentPfmCarouselBindingImpl extends FragmentPfmCarouselBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, in slot 3. Slots 0 to 2 come from binding tags on the
        // card and the two text views.
        sViewsWithIds.put(R.id.img_pfm_card, 3);
    }

    public FragmentPfmCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPfmCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are tracked, which is why
        // onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // imgPfmCard is left out because it was found by id and carries no binding tag.
        this.cardView.setTag(null);
        this.tvPfmCardDesc.setTag(null);
        this.tvPfmCardTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes both texts even before a
                // card is set, and leaves them empty.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is this layout's id for pfmCorouselModel. Any other id returns false.
        if (16 == variableId) {
            setPfmCorouselModel((PfmOnboardingCard) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPfmCorouselModel(@Nullable PfmOnboardingCard PfmCorouselModel) {
        this.mPfmCorouselModel = PfmCorouselModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked slots, no change can arrive here, and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboardingCard pfmCorouselModel = mPfmCorouselModel;
        java.lang.String pfmCorouselModelCardDesc = null;
        java.lang.String pfmCorouselModelCardTitle = null;

        // Example: after setPfmCorouselModel(card) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // both getters run. A null card leaves both strings null, which clears the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (pfmCorouselModel != null) {
                    // read pfmCorouselModel.cardDesc
                    pfmCorouselModelCardDesc = pfmCorouselModel.getCardDesc();
                    // read pfmCorouselModel.cardTitle
                    pfmCorouselModelCardTitle = pfmCorouselModel.getCardTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPfmCardDesc, pfmCorouselModelCardDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPfmCardTitle, pfmCorouselModelCardTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pfmCorouselModel
        flag 1 (0x2L): null
    flag mapping end*/
}
