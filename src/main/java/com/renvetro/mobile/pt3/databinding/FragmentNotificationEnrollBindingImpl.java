/*
 * Fills the header, description and button text from the view model and forwards button clicks to
 * it. executeBindings reads viewModel.onboardingContent, which is a map of maps. It takes the
 * inner map under SecurityNotifications_200 and reads three string keys from it. Listeners
 * registered on both maps mark the binding dirty on any change, which triggers another pass. Four
 * dirty bits cover the two maps, the view model and the listener setup, and any of them causes a
 * full re-read of the strings. Clicks go through the IndexedClickListener built in the constructor
 * and end in _internalCallbackOnClick, which calls notifySecurityPrompted on the current view
 * model.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.SecurityViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;

import ui.listeners.IndexedClickListener;

public class FragmentNotificationEnrollBindingImpl extends FragmentNotificationEnrollBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills all 4 slots from the views' binding tags.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentNotificationEnrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationEnrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can register. updateRegistration uses
        // indices 0 and 1 for them.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.buttonNotificationEnrollEnable.setTag(null);
        this.header.setTag(null);
        this.notificationParentLinear.setTag(null);
        // The tags are cleared once mapBindings has used them to place each view.
        this.textNotificationEnrollContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but executeBindings tests the mask 0xf. The first pass
                // therefore both reads all strings and attaches the click listener.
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
        if (26 == variableId) {
            setViewModel((SecurityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SecurityViewModel ViewModel) {
        // A new model, or null, marks bit 0x4. The next pass re-reads its content map, and
        // updateRegistration replaces the listeners on the old model's maps.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 26 changed. The views change only in the
        // later executeBindings.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for the outer content map and 1
        // for the inner SecurityNotifications_200 map.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentNewPage((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentNewPageSecurityNotifications200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentNewPage(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContentNewPage, int fieldId) {
        // Only a change reported as BR._all marks the flag. Returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentNewPageSecurityNotifications200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentNewPageSecurityNotifications200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 alone still passes the 0xf test in executeBindings, so an inner-map
                    // change re-reads all three strings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A change arriving while the views are updated
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentNewPageSecurityNotificationsSecurityNotificationsTxtSecurityNotificationsDesc = null;
        java.lang.String viewModelContentNewPageSecurityNotificationsLblEnable = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContentNewPage = null;
        SecurityViewModel viewModel = mViewModel;
        java.lang.String viewModelContentNewPageSecurityNotificationsHdrSecurityNotifications = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentNewPageSecurityNotifications200 = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model, viewModelContentNewPage stays null and every string
                // below ends up null.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContentNewPage = viewModel.onboardingContent;
                }
                // Registers a listener on this map as local field 0, replacing any earlier one. A
                // null map removes the registration.
                updateRegistration(0, viewModelContentNewPage);


                if (viewModelContentNewPage != null) {
                    // read viewModel.content.get(SecurityNotifications_200)
                    viewModelContentNewPageSecurityNotifications200 = viewModelContentNewPage.get("SecurityNotifications_200");
                }
                updateRegistration(1, viewModelContentNewPageSecurityNotifications200);


                // Example: if the inner map holds only Lbl_Enable, the button gets that text while
                // the header title and description receive null.
                if (viewModelContentNewPageSecurityNotifications200 != null) {
                    // read viewModel.content.get(SecurityNotifications_200).get(Txt_SecurityNotifications_Desc)
                    viewModelContentNewPageSecurityNotificationsSecurityNotificationsTxtSecurityNotificationsDesc = viewModelContentNewPageSecurityNotifications200.get("Txt_SecurityNotifications_Desc");
                    // read viewModel.content.get(SecurityNotifications_200).get(Lbl_Enable)
                    viewModelContentNewPageSecurityNotificationsLblEnable = viewModelContentNewPageSecurityNotifications200.get("Lbl_Enable");
                    // read viewModel.content.get(SecurityNotifications_200).get(Hdr_SecurityNotifications)
                    viewModelContentNewPageSecurityNotificationsHdrSecurityNotifications = viewModelContentNewPageSecurityNotifications200.get("Hdr_SecurityNotifications");
                }
        }
        // Texts are applied whenever any of the four bits is set, including the 0x8 from
        // invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {

            this.buttonNotificationEnrollEnable.setButtonText(viewModelContentNewPageSecurityNotificationsLblEnable);
            this.header.setHeaderTitleText(viewModelContentNewPageSecurityNotificationsHdrSecurityNotifications);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNotificationEnrollContent, viewModelContentNewPageSecurityNotificationsSecurityNotificationsTxtSecurityNotificationsDesc);
        }
        // Only invalidateAll sets 0x8. A setViewModel call or a map change (bits 0x4, 0x1, 0x2)
        // re-applies the texts but does not re-attach the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonNotificationEnrollEnable.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SecurityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId and the clicked view are not used. The check and the call share one read of
        // mViewModel, so a setViewModel(null) in between cannot cause a NullPointerException, and
        // with no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // This is the only action a click triggers in this binding.
            viewModel.notifySecurityPrompted();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.content.get(SecurityNotifications_200)
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
