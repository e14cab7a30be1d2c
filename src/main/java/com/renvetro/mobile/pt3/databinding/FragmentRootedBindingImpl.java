/*
 * Binds fragment_rooted to a PreloginViewModel, writing four strings from the "JailBroken_200"
 * entry of the model's nested observable contentMap onto a header and four buttons. Dirty bits
 * come from setViewmodel, invalidateAll and two map listeners routed through onFieldChange.
 * executeBindings takes and clears these bits, then walks the model, the outer map, the inner map
 * and the keys in that order. Listener slots here number the outer map as 0 and the inner map as
 * 1.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRootedBindingImpl extends FragmentRootedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five views reached by id fill slots 6 to 10. Slots 0 to 5 come from binding tags, which
        // gives the 11 slots that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCitiLogoBlue, 6);
        sViewsWithIds.put(R.id.svTermsAndCondPre, 7);
        sViewsWithIds.put(R.id.tvJailbrokenDesc, 8);
        sViewsWithIds.put(R.id.tvJailbrokenSubDesc, 9);
        sViewsWithIds.put(R.id.btnLayout, 10);
    }

    /**
     * The root and the header text carry expressions but have no id, so this class keeps them
     * privately instead of the parent class exposing them.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentRootedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                                   sIncludes, sViewsWithIds));
    }
    private FragmentRootedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 5 are the four buttons that receive text. Only these buttons, the root and
        // the header have tags to clear below.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.continueButton.setTag(null);
        this.exitButton.setTag(null);
        this.exitButtonPrimary.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.signInExternalBrowserButton.setTag(null);
        setRootTag(root);
        // Sets 0x8 and schedules the first pass. No text is written before that pass runs.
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
        // 27 is the id that setViewmodel reports to notifyPropertyChanged. Any other id returns
        // false, and a value of another type fails the cast.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel Viewmodel) {
        // Storing the model before raising 0x4 lets the scheduled pass read the new model. A null
        // model gives null texts on every bound view.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unlike the offers detail binding, slot 0 here is the outer contentMap and slot 1 is the
        // "JailBroken_200" map. These cases must match the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentJailBroken200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> Viewmodel
, int fieldId) {
        // Only fieldId 0 marks a change. Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentJailBroken200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentJailBroken200
, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a change during this pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentJailBroken200btnContinue = null;
        java.lang.String viewmodelContentJailBroken200btnExit = null;
        java.lang.String viewmodelContentJailBroken200HdrJailBroken100 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentJailBroken200 = null;
        java.lang.String viewmodelContentJailBroken200btnSignInUsingBrowser = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // Any of the four bits recomputes every text. For example, 0x2 from an edit inside the
        // inner map still rereads contentMap first.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // A null model registers null here, which releases the listener on the earlier
                // outer map.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content["JailBroken_200"]
                    viewmodelContentJailBroken200 = viewmodelContent.get("JailBroken_200");
                }
                // Re-registering slot 1 on each pass moves the inner listener to whichever map now
                // sits under "JailBroken_200".
                updateRegistration(1, viewmodelContentJailBroken200);


                if (viewmodelContentJailBroken200 != null) {
                    // read viewmodel.content["JailBroken_200"]["Btn_continue"]
                    viewmodelContentJailBroken200btnContinue = viewmodelContentJailBroken200.get("Btn_continue");
                    // read viewmodel.content["JailBroken_200"]["Hdr_JailBroken_100"]
                    viewmodelContentJailBroken200HdrJailBroken100 = viewmodelContentJailBroken200.get("Hdr_JailBroken_100");
                    // read viewmodel.content["JailBroken_200"]["Btn_exit"]
                    viewmodelContentJailBroken200btnExit = viewmodelContentJailBroken200.get("Btn_exit");
                    // read viewmodel.content["JailBroken_200"]["Btn_SignInUsingBrowser"]
                    viewmodelContentJailBroken200btnSignInUsingBrowser = viewmodelContentJailBroken200.get("Btn_SignInUsingBrowser");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A missing model, map or key reaches setButtonText and the text adapter as null.
            this.continueButton.setButtonText(viewmodelContentJailBroken200btnContinue);
            this.exitButton.setButtonText(viewmodelContentJailBroken200btnExit);
            this.exitButtonPrimary.setButtonText(viewmodelContentJailBroken200btnExit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelContentJailBroken200HdrJailBroken100);
            this.signInExternalBrowserButton.setButtonText(viewmodelContentJailBroken200btnSignInUsingBrowser);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content["JailBroken_200"]
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
