/*
 * Fills the settings header title from the user name in the login response's welcome message.
 * setLoginResponse marks flag 0 and requests a rebind. executeBindings then follows
 * loginResponse.getWelcomeMessage().getUserName(), stopping at the first null, and writes the
 * result, possibly null, to the header. The view model is stored but no view reads it, and no
 * observable fields are registered.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ProfileSettingsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 2 to 5 map views found by resource id; slots 0 and 1 come from binding tags on the
        // root layout and the header.
        sViewsWithIds.put(R.id.segmentChangeText, 2);
        sViewsWithIds.put(R.id.segmentBar, 3);
        sViewsWithIds.put(R.id.segmentChangeLink, 4);
        sViewsWithIds.put(R.id.settingsList, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable slots, onFieldChange never receives an event, and changes arrive
        // only through the setters.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiSegmentedProgressBar) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.headerView.setTag(null);
        // The root ConstraintLayout sits at slot 0 and is kept privately only so its tag can be
        // cleared; it has no public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which passes the 0x5 test, so the constructor's call binds the
                // header once even with no login response, setting a null title.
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
        // 12 selects loginResponse and 27 the view model; any other id returns false.
        if (12 == variableId) {
            setLoginResponse((com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse) variable);
        }
        else if (27 == variableId) {
            setViewmodel((ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginResponse(@Nullable com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse loginResponse) {
        this.mLoginResponse = loginResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Stores the reference without touching mDirtyFlags or requesting a rebind, since
     * executeBindings never reads mViewmodel, so flag 1 is never set.
     */
    public void setViewmodel(@Nullable ProfileSettingsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse loginResponse = mLoginResponse;
        com.ralvirio.mobile.domain_common.common.model.loginresponse.WelcomeMessage loginResponseWelcomeMessage = null;
        java.lang.String loginResponseWelcomeMessageUserName = null;

        // 0x5 means flag 0 or flag 2. Example: setLoginResponse with a response whose welcome
        // message is null sets 0x1 and passes the test, and the header title becomes null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (loginResponse != null) {
                    // read loginResponse.welcomeMessage
                    loginResponseWelcomeMessage = loginResponse.getWelcomeMessage();
                }


                if (loginResponseWelcomeMessage != null) {
                    // read loginResponse.welcomeMessage.userName
                    loginResponseWelcomeMessageUserName = loginResponseWelcomeMessage.getUserName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.headerView.setHeaderTitleText(loginResponseWelcomeMessageUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginResponse
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
