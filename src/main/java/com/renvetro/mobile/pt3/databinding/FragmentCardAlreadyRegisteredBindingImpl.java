/*
 * Binds the card-already-registered layout to a PairedUserIdViewModel and keeps one header view's
 * title in step with a nested content map. Calling setViewModel or setVariable, or a change in
 * either observed map, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits under the lock. It walks viewModel.contentMap to its "CardActivation_200"
 * entry and that entry's "Txt_Cardactivation_Title" string, moves the map listeners to the current
 * maps, and pushes the string into the header. Every dirty bit leads to the same full walk.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;

public class FragmentCardAlreadyRegisteredBindingImpl extends FragmentCardAlreadyRegisteredBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills. Slots 0 and 1 have
        // no id entry: they are the root layout and the header view that the constructor takes by
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLayout, 2);
        sViewsWithIds.put(R.id.ImgCardart, 3);
        sViewsWithIds.put(R.id.cardNumber, 4);
        sViewsWithIds.put(R.id.txtButtonLeft, 5);
        sViewsWithIds.put(R.id.successLayout, 6);
        sViewsWithIds.put(R.id.confirmationView, 7);
        sViewsWithIds.put(R.id.userId, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCardAlreadyRegisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the highest index in sViewsWithIds. The private
        // constructor then picks views out of the filled array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCardAlreadyRegisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // The mask starts with every bit set, and this call replaces it with 0x8. That is still
        // nonzero under 0xf, so the first executeBindings sets the title. If no view model has
        // been set yet, the title is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 26 is handled, and it is passed to setViewModel; a value of another type throws
        // ClassCastException on the cast. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that id 26 changed, then schedules the pass that
        // re-reads the whole content chain from the new model.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given in updateRegistration: 0 is the outer content map and 1
        // is the CardActivation_200 map. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentCardActivation200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only the catch-all field id marks the binding dirty and returns true to ask for a
        // rebind; any other id changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentCardActivation200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCardActivation200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask together under the lock means a change that arrives
            // mid-pass sets fresh bits for another pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentCardActivation200TxtCardactivationTitle = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCardActivation200 = null;

        if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.contentMap;
            }
            // Registering a null map drops the listener on the previous map, so a replaced view
            // model stops driving this binding. The inner map is looked up only after this step,
            // from the current outer map.
            updateRegistration(0, viewModelContent);


            if (viewModelContent != null) {
                // read viewModel.content.get("CardActivation_200")
                viewModelContentCardActivation200 = viewModelContent.get("CardActivation_200");
            }
            updateRegistration(1, viewModelContentCardActivation200);


            if (viewModelContentCardActivation200 != null) {
                // read viewModel.content.get("CardActivation_200").get("Txt_Cardactivation_Title")
                viewModelContentCardActivation200TxtCardactivationTitle = viewModelContentCardActivation200.get("Txt_Cardactivation_Title");
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any dirty bit. When the model, either map or the title key is absent, null
            // is passed as the title.
            this.skipButton.setHeaderTitleText(viewModelContentCardActivation200TxtCardactivationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.content.get("CardActivation_200")
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
