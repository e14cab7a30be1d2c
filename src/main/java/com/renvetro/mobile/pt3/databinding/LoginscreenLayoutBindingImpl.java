/*
 * Binds the login screen's views to a LoginFragmentViewModel and forwards login-button clicks to a
 * LoginFragment. The constructor maps the inflated tree into a 45-slot array, hands the entries to
 * the superclass and marks everything dirty. Setters, observable-map callbacks and invalidateAll
 * only set bits in mDirtyFlags and request a rebind; executeBindings then takes and clears those
 * bits under the object lock, re-reads only the content maps whose bits are set, writes the
 * matching texts, pushes the view model into the four included bindings and runs their passes
 * after its own. Clicks reach _internalCallbackOnClick through an IndexedClickListener, which
 * reads the fragment at click time.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.footer.FooterCTAButton;
import com.renvetro.mobile.framework.ui.views.notifications.CitiNotificationBanner;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.LockableScrollView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

import ui.listeners.IndexedClickListener;

public class LoginscreenLayoutBindingImpl extends LoginscreenLayoutBinding implements IndexedClickListener.ClickCallback {

    /**
     * Slot 1 contains the include at slot 7, slot 2 those at slots 8 and 9, slot 3 the one at slot
     * 10; the constructor's casts show slots 1, 2 and 3 are outerLayout, bodyViewswitcher and
     * odyLoginLinearlayout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 11 to 44. Slots 0 to 6 are absent here; they are exactly the
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 45 must match the count given to mapBindings and cover the highest slot used, 44.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        sIncludes.setIncludes(1, new String[]{"default_logo_greet_layout"}, new int[]{7}, new int[]{R.layout.default_logo_greet_layout});
        sIncludes.setIncludes(2, new String[]{"biometric_login_body", "default_login_body"}, new int[]{8, 9}, new int[]{R.layout.biometric_login_body, R.layout.default_login_body});
        sIncludes.setIncludes(3, new String[]{"odyssey_login_layout"}, new int[]{10}, new int[]{R.layout.odyssey_login_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.odysseyBgLayout, 11);
        sViewsWithIds.put(R.id.odyLoginBg, 12);
        sViewsWithIds.put(R.id.odysseyOverlay, 13);
        sViewsWithIds.put(R.id.scrollViewOuter, 14);
        sViewsWithIds.put(R.id.loginBg, 15);
        sViewsWithIds.put(R.id.bgGradientOverlay, 16);
        sViewsWithIds.put(R.id.announcementView, 17);
        sViewsWithIds.put(R.id.announcementNotify, 18);
        sViewsWithIds.put(R.id.networkNotify, 19);
        sViewsWithIds.put(R.id.headerView, 20);
        sViewsWithIds.put(R.id.scrollViewInner, 21);
        sViewsWithIds.put(R.id.innerLayout, 22);
        sViewsWithIds.put(R.id.logoContainer, 23);
        sViewsWithIds.put(R.id.imgCitiLogo, 24);
        sViewsWithIds.put(R.id.tellus, 25);
        sViewsWithIds.put(R.id.tellusRel, 26);
        sViewsWithIds.put(R.id.tellusBtn, 27);
        sViewsWithIds.put(R.id.tellusSingleLine, 28);
        sViewsWithIds.put(R.id.tellusSingleimg, 29);
        sViewsWithIds.put(R.id.tellusSingletext, 30);
        sViewsWithIds.put(R.id.footerLayout, 31);
        sViewsWithIds.put(R.id.footerLayoutTop, 32);
        sViewsWithIds.put(R.id.footerButtons, 33);
        sViewsWithIds.put(R.id.footerButtonsGrid, 34);
        sViewsWithIds.put(R.id.footerSeparator, 35);
        sViewsWithIds.put(R.id.footerLabels, 36);
        sViewsWithIds.put(R.id.languageLink, 37);
        sViewsWithIds.put(R.id.txtLanguageLink, 38);
        sViewsWithIds.put(R.id.copyrightMessage, 39);
        sViewsWithIds.put(R.id.supportLink, 40);
        sViewsWithIds.put(R.id.footerLayoutBottom, 41);
        sViewsWithIds.put(R.id.txtDisclaim, 42);
        sViewsWithIds.put(R.id.topErrorLayout, 43);
        sViewsWithIds.put(R.id.introductionLayout, 44);
    }

    /**
     * Sole click listener, attached to the login button; its index 1 comes back as sourceId.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Pending-work bits: 0x1 content map, 0x4, 0x10 and 0x80 the Signon_220, Signon_200 and
     * Signon_230 maps, 0x2, 0x8, 0x20 and 0x40 the included bindings, 0x100 fragment, 0x200 view
     * model, 0x400 full refresh. It starts as all ones, but the constructor's invalidateAll
     * replaces that with 0x400.
     */
    private long mDirtyFlags = -1L;

    public LoginscreenLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private LoginscreenLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot mapBindings filled for that view, for example slot 6 is the
        // login button and slot 0 the root RelativeLayout. The 8 equals the number of cases in
        // onFieldChange.
        super(bindingComponent, root, 8, (CitiNotificationPopup) bindings[18], (CitiNotificationBanner) bindings[17], (CitiButton) bindings[6], (View) bindings[16], (BiometricLoginBodyBinding) bindings[8], (ViewSwitcher) bindings[2], (RelativeLayout) bindings[39], (DefaultLoginBodyBinding) bindings[9], (DefaultLogoGreetLayoutBinding) bindings[7], (LinearLayout) bindings[33], (GridView) bindings[34], (LinearLayout) bindings[36], (LinearLayout) bindings[31], (LinearLayout) bindings[41], (LinearLayout) bindings[32], (LinearLayout) bindings[35], (CitiHeaderView) bindings[20], (ImageView) bindings[24], (LinearLayout) bindings[22], (LinearLayout) bindings[44], (RelativeLayout) bindings[37], (ImageView) bindings[15], (LinearLayout) bindings[23], (CitiNotificationPopup) bindings[19], (ImageView) bindings[12], (FrameLayout) bindings[3], (FrameLayout) bindings[11], (OdysseyLoginLayoutBinding) bindings[10], (ImageView) bindings[13], (ConstraintLayout) bindings[1], (RelativeLayout) bindings[0], (ScrollView) bindings[21], (LockableScrollView) bindings[14], (RelativeLayout) bindings[40], (FrameLayout) bindings[25], (FooterCTAButton) bindings[27], (RelativeLayout) bindings[26], (LinearLayout) bindings[28], (ImageView) bindings[29], (TextView) bindings[30], (CitiNotificationPopup) bindings[43], (TextView) bindings[4], (TextView) bindings[42], (TextView) bindings[38], (TextView) bindings[5]
        );
        // Clears the tag left on each view in slots 0 to 6 by the mapping step; the following
        // lines do the same for the rest of them.
        this.authloginButton.setTag(null);
        // Links each included binding to this one as its container, alongside the tag clearing for
        // plain views.
        setContainedBinding(this.biometricLoginBody);
        this.bodyViewswitcher.setTag(null);
        setContainedBinding(this.defaultLoginBody);
        setContainedBinding(this.defaultLogoGreetLayout);
        this.odyLoginLinearlayout.setTag(null);
        setContainedBinding(this.odysseyConstraintLayout);
        this.outerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.txtCopyrightMessage.setTag(null);
        this.txtSupportLink.setTag(null);
        // Ties this binding to the root view so a later bind or DataBindingUtil.getBinding on that
        // view finds this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Forces the first pass: 0x400 satisfies every mask in executeBindings, so all texts, the
        // click listener and the included view models get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x400 alone already selects every branch of
            // executeBindings.
            mDirtyFlags = 1024L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated separately.
        defaultLogoGreetLayout.invalidateAll();
        biometricLoginBody.invalidateAll();
        defaultLoginBody.invalidateAll();
        odysseyConstraintLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included one has some; checking only the
        // local flags would miss changes waiting inside an include.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (defaultLogoGreetLayout.hasPendingBindings()) {
            return true;
        }
        if (biometricLoginBody.hasPendingBindings()) {
            return true;
        }
        if (defaultLoginBody.hasPendingBindings()) {
            return true;
        }
        if (odysseyConstraintLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only 7 and 27, the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false so the caller can tell the variable does not belong to this layout.
        if (7 == variableId) {
            setFragment((LoginFragment) variable);
        } else if (27 == variableId) {
            setViewmodel((LoginFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x100 matches none of the masks in executeBindings: the click handler reads
            // mFragment when the tap happens, so a new fragment applies even before the rebind
            // runs.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(@Nullable LoginFragmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // 0x200 is in every mask in executeBindings, so a new view model re-reads all three
            // content maps, rebinds every text and reaches each included binding.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included bindings the same owner as this one so they are observed under the
        // same lifecycle.
        defaultLogoGreetLayout.setLifecycleOwner(lifecycleOwner);
        biometricLoginBody.setLifecycleOwner(lifecycleOwner);
        defaultLoginBody.setLifecycleOwner(lifecycleOwner);
        odysseyConstraintLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 4 and 7 are the slots executeBindings registers on the content maps; 1, 3, 5
        // and 6 belong to the included bindings. An unknown id returns false and sets no bit.
        switch (localFieldId) {
            case 0: {
                return onChangeViewmodelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
            }
            case 1: {
                return onChangeOdysseyConstraintLayout((OdysseyLoginLayoutBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewmodelContentSignon220((ObservableMap<String, String>) object, fieldId);
            }
            case 3: {
                return onChangeDefaultLogoGreetLayout((DefaultLogoGreetLayoutBinding) object, fieldId);
            }
            case 4: {
                return onChangeViewmodelContentSignon200((ObservableMap<String, String>) object, fieldId);
            }
            case 5: {
                return onChangeDefaultLoginBody((DefaultLoginBodyBinding) object, fieldId);
            }
            case 6: {
                return onChangeBiometricLoginBody((BiometricLoginBodyBinding) object, fieldId);
            }
            case 7: {
                return onChangeViewmodelContentSignon230((ObservableMap<String, String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewmodelContent(ObservableMap<String, ObservableMap<String, String>> ViewmodelContent, int fieldId) {
        // Only fieldId 0 counts as a change; any other id sets no bit and returns false. Bit 0x1
        // is in all three text masks, so a content change re-reads every Signon map.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOdysseyConstraintLayout(OdysseyLoginLayoutBinding OdysseyConstraintLayout, int fieldId) {
        // Sets 0x2, which no mask tests; the included binding's own pass still runs through
        // executeBindingsOn at the end of every executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContentSignon220(ObservableMap<String, String> ViewmodelContentSignon220, int fieldId) {
        // 0x4 only matches the 0x605 branch, so a change in the Signon_220 map updates just the
        // login button text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDefaultLogoGreetLayout(DefaultLogoGreetLayoutBinding DefaultLogoGreetLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContentSignon200(ObservableMap<String, String> ViewmodelContentSignon200, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDefaultLoginBody(DefaultLoginBodyBinding DefaultLoginBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBiometricLoginBody(BiometricLoginBodyBinding BiometricLoginBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContentSignon230(ObservableMap<String, String> ViewmodelContentSignon230, int fieldId) {
        // 0x80 only matches the 0x681 branch, so only the support link text is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a bit set by another call after this point
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentSignon2203LblSignonLogin = null;
        // Read once so every step of this pass uses the same view model even if setViewmodel runs
        // meanwhile.
        LoginFragmentViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentSignon2003TxtDummyCopyRight = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelContentSignon220 = null;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelContentSignon230 = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelContentSignon200 = null;
        java.lang.String viewmodelContentSignon2303TxtSupport = null;

        // 0x695 is the union of the three text masks 0x605, 0x611 and 0x681; any of them needs
        // viewmodel.content read first.
        if ((dirtyFlags & 0x695L) != 0) {

            if (viewmodel != null) {
                // read viewmodel.content
                viewmodelContent = viewmodel.content;
            }
            // Points slot 0 at the current content map (null when there is no view model) so
            // changes to it call onChangeViewmodelContent.
            updateRegistration(0, viewmodelContent);

            // 0x605 means full refresh, view model, Signon_220 map or content map. Example: when
            // only the Signon_200 map changed the flags are 0x10, 0x10 & 0x605 is 0, and the
            // button text is left alone.
            if ((dirtyFlags & 0x605L) != 0) {

                    if (viewmodelContent != null) {
                        // read viewmodel.content.get("Signon_220")
                        viewmodelContentSignon220 = viewmodelContent.get("Signon_220");
                    }
                    // Re-registers slot 2 on whichever map now sits under Signon_220, so replacing
                    // that map inside content moves the listener to the new one.
                    updateRegistration(2, viewmodelContentSignon220);


                    // A null at any level leaves the label null, and the button text is then set
                    // to null below.
                    if (viewmodelContentSignon220 != null) {
                        // read viewmodel.content.get("Signon_220").get("Lbl_Signon_login")
                        viewmodelContentSignon2203LblSignonLogin = viewmodelContentSignon220.get("Lbl_Signon_login");
                    }
            }
            // 0x611 means full refresh, view model, Signon_200 map or content map.
            if ((dirtyFlags & 0x611L) != 0) {

                    if (viewmodelContent != null) {
                        // read viewmodel.content.get("Signon_200")
                        viewmodelContentSignon200 = viewmodelContent.get("Signon_200");
                    }
                    updateRegistration(4, viewmodelContentSignon200);


                    if (viewmodelContentSignon200 != null) {
                        // read viewmodel.content.get("Signon_200").get("Txt_dummyCopyRight")
                        viewmodelContentSignon2003TxtDummyCopyRight = viewmodelContentSignon200.get("Txt_dummyCopyRight");
                    }
            }
            // 0x681 means full refresh, view model, Signon_230 map or content map.
            if ((dirtyFlags & 0x681L) != 0) {

                    if (viewmodelContent != null) {
                        // read viewmodel.content.get("Signon_230")
                        viewmodelContentSignon230 = viewmodelContent.get("Signon_230");
                    }
                    updateRegistration(7, viewmodelContentSignon230);


                    if (viewmodelContentSignon230 != null) {
                        // read viewmodel.content.get("Signon_230").get("Txt_Support")
                        viewmodelContentSignon2303TxtSupport = viewmodelContentSignon230.get("Txt_Support");
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x605L) != 0) {

            // Uses the same mask as the read above, so the local always holds a value read in this
            // pass when it is applied.
            this.authloginButton.setButtonText(viewmodelContentSignon2203LblSignonLogin);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Attached only on a full refresh, the first pass or one after invalidateAll; the
            // listener object itself never changes.
            this.authloginButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x611L) != 0) {

            // A null value from a missing map or key is set as the text too.
            TextViewBindingAdapter.setText(this.txtCopyrightMessage, viewmodelContentSignon2003TxtDummyCopyRight);
        }
        if ((dirtyFlags & 0x681L) != 0) {

            TextViewBindingAdapter.setText(this.txtSupportLink, viewmodelContentSignon2303TxtSupport);
        }
        // 0x600 means full refresh or new view model; the includes bind their own content from
        // this same view model.
        if ((dirtyFlags & 0x600L) != 0) {

            this.biometricLoginBody.setViewmodel(viewmodel);
            this.defaultLoginBody.setViewmodel(viewmodel);
            this.defaultLogoGreetLayout.setViewmodel(viewmodel);
            this.odysseyConstraintLayout.setViewmodel(viewmodel);
        }
        // Runs each included binding's pending work after its view model was set above, so the
        // includes bind against the current one in this same pass.
        executeBindingsOn(defaultLogoGreetLayout);
        executeBindingsOn(biometricLoginBody);
        executeBindingsOn(defaultLoginBody);
        executeBindingsOn(odysseyConstraintLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        LoginFragment fragment = mFragment;

        // A tap before setFragment runs, or after it is called with null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            // sourceId is not checked because mCallback1, index 1, is the only listener created
            // here.
            fragment.onLoginClick();
        }
    }
}
