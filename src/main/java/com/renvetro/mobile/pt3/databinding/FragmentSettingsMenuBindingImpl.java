/*
 * Binds the settings menu's header title, the user name text and its visibility, and the
 * last-login text to three LiveData strings and a boolean from the view model. Each LiveData has
 * its own observed slot: 0 for the title, 1 for the user name and 2 for the last login. A new
 * value sets that slot's dirty bit, and executeBindings uses a mask per view so it re-reads and
 * rewrites only the views that depend on the set bits. Setting the view model or calling
 * invalidateAll sets a bit included in every mask, which forces a full pass.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentSettingsMenuBindingImpl extends FragmentSettingsMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView at slot 4 is found by resource id; slots 0 to 3 come from binding
        // tags. No adapter or items are set here.
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public FragmentSettingsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.TxtSettingsLastLogin.setTag(null);
        this.headerViewBackbtn.setTag(null);
        this.profilesettingsMenuRoot.setTag(null);
        this.textviewUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is in all four view masks, so the constructor's pass writes every
                // view. With no view model, the texts are null and the user name view is GONE.
                mDirtyFlags = 0x10L;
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
        // 26 is the BR id of this layout's viewModel variable; any other id returns false.
        if (26 == variableId) {
            setViewModel((profilesettings.ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable profilesettings.ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in every view mask, so a new view model re-reads all three LiveData
            // and canShowUserName, and moves the observers onto the new LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // LiveData value changes arrive with fieldId BR._all, so each handler below sets
                // its bit on every new value.
                return onChangeViewModelL1MenuScreenTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUsername((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastLogin((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelL1MenuScreenTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelL1MenuScreenTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.lifecycle.LiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastLogin(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastLogin, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        profilesettings.ProfileSettingsViewModel viewModel = mViewModel;
        int viewModelCanShowUserNameViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLastLogin = null;
        boolean viewModelCanShowUserName = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUsername = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelL1MenuScreenTitle = null;
        java.lang.String viewModelL1MenuScreenTitleValue = null;
        java.lang.String viewModelLastLoginValue = null;
        java.lang.String viewModelUsernameValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x18 means a new view model or invalidation only. canShowUserName is a plain
                // method call that is not observed, so a change in its result appears only after
                // setViewModel or invalidateAll. True gives VISIBLE; false or a null view model
                // gives GONE.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canShowUserName()
                        viewModelCanShowUserName = viewModel.canShowUserName();
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(viewModelCanShowUserName) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.canShowUserName() ? View.VISIBLE : View.GONE
                    viewModelCanShowUserNameViewVISIBLEViewGONE = ((viewModelCanShowUserName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // Mask 0x19 covers flags 0, 3 and 4; the title LiveData comes from
                // getHeaderText().
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.L1MenuScreenTitle
                        viewModelL1MenuScreenTitle = viewModel.getHeaderText();
                    }
                    // Observing LiveData needs a lifecycle owner set on the binding. Without one
                    // the slot is tracked but no value changes arrive, and only values read at
                    // bind time are shown.
                    updateLiveDataRegistration(0, viewModelL1MenuScreenTitle);


                    if (viewModelL1MenuScreenTitle != null) {
                        // read viewModel.L1MenuScreenTitle.getValue()
                        viewModelL1MenuScreenTitleValue = viewModelL1MenuScreenTitle.getValue();
                    }
                }


                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getWelcomeText()
                        viewModelUsername = viewModel.getWelcomeText();
                    }
                    updateLiveDataRegistration(1, viewModelUsername);


                    // getValue is null until the LiveData holds a value, and the view then shows
                    // empty text.
                    if (viewModelUsername != null) {
                        // read viewModel.getWelcomeText().getValue()
                        viewModelUsernameValue = viewModelUsername.getValue();
                    }
                }


                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLastLoginText()
                        viewModelLastLogin = viewModel.getLastLoginText();
                    }
                    updateLiveDataRegistration(2, viewModelLastLogin);


                    if (viewModelLastLogin != null) {
                        // read viewModel.getLastLoginText().getValue()
                        viewModelLastLoginValue = viewModelLastLogin.getValue();
                    }
                }
        }
        // Example: a new last-login value sets 0x4. 0x4 & 0x1c is nonzero, but 0x4 & 0x19, 0x18
        // and 0x1a are all zero, so only TxtSettingsLastLogin is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TxtSettingsLastLogin, viewModelLastLoginValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.headerViewBackbtn.setHeaderTitleText(viewModelL1MenuScreenTitleValue);
        }
        // Visibility is written before the user name text. Both target textviewUserName, and the
        // text still updates while the view is GONE.
        if ((dirtyFlags & 0x18L) != 0) {

            this.textviewUserName.setVisibility(viewModelCanShowUserNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserName, viewModelUsernameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.L1MenuScreenTitle
        flag 1 (0x2L): viewModel.username
        flag 2 (0x4L): viewModel.lastLogin
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.canShowUserName() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.canShowUserName() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
