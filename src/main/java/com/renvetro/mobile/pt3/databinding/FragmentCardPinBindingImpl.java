/*
 * Fills the card PIN screen's text from a view model's nested string maps and keeps it current as
 * those maps change. The constructor finds the views through mapBindings, passes them to the
 * parent and calls invalidateAll, so the first pass binds everything. setViewModel and the map
 * listeners only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits, re-reads viewModel.contentMap, and updates only the view group whose section
 * could have changed. The three observed maps sit in local field slots 0 to 2, and onFieldChange
 * maps each slot back to its dirty bit.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentCardPinBindingImpl extends FragmentCardPinBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to resolve for
     * them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound expression to their slot in the bindings array,
        // here slots 8 to 17. Slots 0 to 7 hold the root and the bound views, which mapBindings
        // finds through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtButtonLeft, 8);
        sViewsWithIds.put(R.id.cardLayout, 9);
        sViewsWithIds.put(R.id.ImgCardart, 10);
        sViewsWithIds.put(R.id.cardNumber, 11);
        sViewsWithIds.put(R.id.viewFlipper, 12);
        sViewsWithIds.put(R.id.passcodeCreateLayout, 13);
        sViewsWithIds.put(R.id.passcodeViewCreate, 14);
        sViewsWithIds.put(R.id.passcodeConfirmLayout, 15);
        sViewsWithIds.put(R.id.creatingPinLayout, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCardPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index 0 to 17 used below, so
        // adding a view slot means raising this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCardPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching the three ObservableMap
        // registrations at slots 0, 1 and 2 in executeBindings. The view arguments are positional
        // and several share a type, so a swapped index would still compile but bind the wrong
        // view.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiPasscodeView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiPasscodeView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[17]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[8]
            , (android.widget.ViewFlipper) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout binding tags of the bound views once they are held in fields;
        // setRootTag then tags the root so this binding can be found from it.
        this.creatingPin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passcodeViewConfirm.setTag(null);
        this.privacyDesc.setTag(null);
        this.privacyDescription.setTag(null);
        this.title.setTag(null);
        this.whySetupAtm.setTag(null);
        this.whySetupAtmPin.setTag(null);
        setRootTag(root);
        // Sets only the invalidateAll bit, replacing the all-ones starting value of mDirtyFlags,
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone is enough, because every mask tested in
                // executeBindings includes it, so all views rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet applied; executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26, the same id setViewModel announces, is accepted; any other id returns false
        // so the caller knows the variable is not part of this layout. A null variable still goes
        // through and leaves every bound string null on the next pass.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside both masks, 0x1d and 0x1e, so a new view model refreshes both the
            // Cardactivation_220 views and the title.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property 26 changed; requestRebind then schedules
        // executeBindings rather than binding at once.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is the Cardactivation_220
        // map, 1 the CardActivation_200 map and 2 the outer content map. An unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentCardactivation220((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContentCardActivation200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentCardactivation220(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCardactivation220, int fieldId) {
        // Map listeners report changes with field id 0, so any change in this map marks bit 0x1,
        // which only mask 0x1d includes. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentCardActivation200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCardActivation200, int fieldId) {
        // Bit 0x2 is only in mask 0x1e, so a change to this map refreshes the title alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // A change to the outer map can replace either section map, so bit 0x4 is in both masks
        // and both view groups are rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentCardactivation220LblConfirmPIN = null;
        java.lang.String viewModelContentCardActivation200TxtCardactivationTitle = null;
        java.lang.String viewModelContentCardactivation220TxtCardactivation220Desc2 = null;
        java.lang.String viewModelContentCardactivation220LblCreatePinLoaderText = null;
        java.lang.String viewModelContentCardactivation220LinkCardActivation220WhySetUp = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCardactivation220 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCardActivation200 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // 0x1f covers all five bits. Example: only the CardActivation_200 map changed, so
        // dirtyFlags is 0x2; 0x2 & 0x1d is 0, so the Cardactivation_220 reads and views are
        // skipped, while 0x2 & 0x1e is 2, so the title is read again.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.contentMap;
                }
                // Re-registers slot 2 on whatever content map is current; with a null view model
                // this passes null, and the previous map stops being watched.
                updateRegistration(2, viewModelContent);
            // 0x1d is every bit except 0x2, so every change that can alter the Cardactivation_220
            // values.
            if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModelContent != null) {
                    // read viewModel.content.get(Cardactivation_220)
                    viewModelContentCardactivation220 = viewModelContent.get("Cardactivation_220");
                }
                updateRegistration(0, viewModelContentCardactivation220);

                // When the section map is absent, all four strings stay null and are still applied
                // to the views below.
                if (viewModelContentCardactivation220 != null) {
                    // read viewModel.content.get(Cardactivation_220).get(Link_cardActivation220_whySetUp)
                    viewModelContentCardactivation220LinkCardActivation220WhySetUp = viewModelContentCardactivation220.get("Link_cardActivation220_whySetUp");
                    // read viewModel.content.get(Cardactivation_220).get(Lbl_CardActivation_ConfirmPIN)
                    viewModelContentCardactivation220LblConfirmPIN = viewModelContentCardactivation220.get("Lbl_CardActivation_ConfirmPIN");
                    // read viewModel.content.get(Cardactivation_220).get(Lbl_CreatePin_LoaderText)
                    viewModelContentCardactivation220LblCreatePinLoaderText = viewModelContentCardactivation220.get("Lbl_CreatePin_LoaderText");
                    // read viewModel.content.get(Cardactivation_220).get(Txt_Cardactivation_220_Desc2)
                    viewModelContentCardactivation220TxtCardactivation220Desc2 = viewModelContentCardactivation220.get("Txt_Cardactivation_220_Desc2");
                }
            }
            // 0x1e leaves out only 0x1, so changes confined to the Cardactivation_220 map skip
            // this lookup.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (viewModelContent != null) {
                    // read viewModel.content.get(CardActivation_200)
                    viewModelContentCardActivation200 = viewModelContent.get("CardActivation_200");
                }
                updateRegistration(1, viewModelContentCardActivation200);

                if (viewModelContentCardActivation200 != null) {
                    // read viewModel.content.get(CardActivation_200).get(Txt_Cardactivation_Title)
                    viewModelContentCardActivation200TxtCardactivationTitle = viewModelContentCardActivation200.get("Txt_Cardactivation_Title");
                }
            }
        }
        // Uses the same mask as the read block, so values are applied only when they were just
        // re-read; otherwise the locals would still be null and blank the views.
        if ((dirtyFlags & 0x1dL) != 0) {

            TextViewBindingAdapter.setText(this.creatingPin, viewModelContentCardactivation220LblCreatePinLoaderText);
            this.passcodeViewConfirm.setTitleText(viewModelContentCardactivation220LblConfirmPIN);
            TextViewBindingAdapter.setText(this.privacyDesc, viewModelContentCardactivation220TxtCardactivation220Desc2);
            // privacyDesc and privacyDescription both show the same Desc2 value, just as
            // whySetupAtm and whySetupAtmPin both show the same link text.
            TextViewBindingAdapter.setText(this.privacyDescription, viewModelContentCardactivation220TxtCardactivation220Desc2);
            TextViewBindingAdapter.setText(this.whySetupAtm, viewModelContentCardactivation220LinkCardActivation220WhySetUp);
            TextViewBindingAdapter.setText(this.whySetupAtmPin, viewModelContentCardactivation220LinkCardActivation220WhySetUp);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The title is set through setHeaderTitleText on the header view rather than through
            // the text adapter.
            this.title.setHeaderTitleText(viewModelContentCardActivation200TxtCardactivationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content.get(Cardactivation_220)
        flag 1 (0x2L): viewModel.content.get(CardActivation_200)
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
