/*
 * Implements the card row binding by mapping the settings_card_items views, tracking changes in a
 * bit mask and filling three labels from the card model. setCardModel stores the model, sets bit
 * 0x1, notifies property 2 and requests a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the mask under the object lock. If either bit is set, it reads
 * the product name, emboss name and display card number and writes them to the name, description
 * and number labels. setVariable routes ids 2 and 26 to the two setters.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SettingsCardItemsBindingImpl extends SettingsCardItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 9 are looked up by id. Slots 0 to 3, the root and the three labels
        // written by executeBindings, are not listed, so mapBindings allocates 10 slots.
        sViewsWithIds.put(R.id.cardItemsLayout, 4);
        sViewsWithIds.put(R.id.LblSettingsCardImage, 5);
        sViewsWithIds.put(R.id.LblSettingsCardInfoView, 6);
        sViewsWithIds.put(R.id.verticalSeparator, 7);
        sViewsWithIds.put(R.id.arrowIcon, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings reports work before the constructor's
     * invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public SettingsCardItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsCardItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Only the root and the three labels that executeBindings writes have their tags cleared;
        // the views mapped by id keep theirs.
        this.LblSettingsCardDesc.setTag(null);
        this.LblSettingsCardName.setTag(null);
        this.LblSettingsCardNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x5 mask in executeBindings includes the invalidate-all bit 0x4, so a full
                // invalidate reruns the card model reads.
                mDirtyFlags = 0x4L;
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
        // Id 2 is the same property id that setCardModel notifies; any id other than 2 or 26
        // returns false.
        if (2 == variableId) {
            // Throws ClassCastException if a value of another type arrives under this id.
            setCardModel((com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse.SettingsCardModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((app.dashboard.ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(@Nullable com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse.SettingsCardModel CardModel) {
        this.mCardModel = CardModel;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between executeBindings reading the
            // mask and zeroing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.dashboard.ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask in one synchronized block means a change made during this
        // pass sets fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardModelProductName = null;
        java.lang.String cardModelEmbossName = null;
        com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse.SettingsCardModel cardModel = mCardModel;
        java.lang.String cardModelDisplayCardNumber = null;
        java.lang.String lblSettingsCardNumberAndroidStringStringResourceLblSettingsCardNumberCardModelDisplayCardNumber = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null card model all three strings stay null, so the name and description
                // labels receive null text.
                if (cardModel != null) {
                    // read cardModel.productName
                    cardModelProductName = cardModel.getProductName();
                    // read cardModel.embossName
                    cardModelEmbossName = cardModel.getEmbossName();
                    // read cardModel.displayCardNumber
                    cardModelDisplayCardNumber = cardModel.getDisplayCardNumber();
                }


                // format the card number label from its string resource
                lblSettingsCardNumberAndroidStringStringResourceLblSettingsCardNumberCardModelDisplayCardNumber = LblSettingsCardNumber.getResources().getString(2131952682, cardModelDisplayCardNumber);
        }
        // 0x5 covers the card model bit 0x1 and the invalidate bit 0x4. For example, dirtyFlags
        // 0x4 right after construction gives 0x4 & 0x5 = 0x4, so the labels are written even
        // before any model is set.
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text and only
            // calls setText when the contents differ.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsCardDesc, cardModelEmbossName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsCardName, cardModelProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LblSettingsCardNumber, lblSettingsCardNumberAndroidStringStringResourceLblSettingsCardNumberCardModelDisplayCardNumber);
        }
    }
}
