/*
 * Binds the create-new-password screen's views to a view model. A nested observable content map
 * supplies the title, description, user ID and button texts, plus the hint and floating-label
 * texts of both password fields, and a view-model flag decides whether those fields show hints.
 * Setters and map listeners only OR bits into a dirty mask and request a rebind. executeBindings
 * later snapshots and clears that mask, re-registers listeners on the current maps, pushes the
 * texts onto the views, and finally runs the included secure-text layout's own bindings. The mask
 * is guarded by a lock on the binding itself.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CreateNewPasswordViewModel;

public class FragmentCreateNewPasswordBindingImpl extends FragmentCreateNewPasswordBinding  {

    /**
     * Describes the one included layout: the view in slot 2 hosts an include whose binding is
     * placed in slot 9 of the bindings array, so the constructor can cast that slot to the
     * included binding type.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 through 23 of the bindings array; the lower slots come from the
     * root, tagged views and the include, which is why mapBindings is given a size of 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, 
            new String[] {"layout_create_new_and_confirm_secure_txt"},
            new int[] {9},
            new int[] {R.layout.layout_create_new_and_confirm_secure_txt});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.CloseLink, 10);
        sViewsWithIds.put(R.id.scrollview, 11);
        sViewsWithIds.put(R.id.txtDesc, 12);
        sViewsWithIds.put(R.id.txtUserid, 13);
        sViewsWithIds.put(R.id.llValidationBottomViews, 14);
        sViewsWithIds.put(R.id.tvInfo1, 15);
        sViewsWithIds.put(R.id.tvInfo2, 16);
        sViewsWithIds.put(R.id.tvInfo3, 17);
        sViewsWithIds.put(R.id.tvInfo4, 18);
        sViewsWithIds.put(R.id.tvInfo5, 19);
        sViewsWithIds.put(R.id.tvInfo6, 20);
        sViewsWithIds.put(R.id.tvInfo7, 21);
        sViewsWithIds.put(R.id.tvInfo8, 22);
        sViewsWithIds.put(R.id.tvInfo9, 23);
    }
    /**
     * Pending-work bits: 0x1 content map, 0x2 the Forgotlogin_710 sub-map, 0x4 the included
     * binding, 0x8 a new view model, 0x10 a full invalidation. Starting at -1 marks everything
     * dirty until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public FragmentCreateNewPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 24-slot array using the include and id
        // tables above; the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching the three cases in
        // onFieldChange. The casts must follow the parent constructor's parameter order, or a view
        // lands in the wrong field or the cast fails.
        super(bindingComponent, root, 3
            , (CitiHeaderView) bindings[10]
            , (CitiButton) bindings[8]
            , (CitiBorderLabelEditText) bindings[6]
            , (CitiBorderLabelEditText) bindings[5]
            , (LayoutCreateNewAndConfirmSecureTxtBinding) bindings[9]
            , (LinearLayout) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (ScrollView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        // Clears the tags that mapping relied on for these views, now that each one is held in a
        // field.
        this.ConfirmButton.setTag(null);
        this.inRegconfpassword.setTag(null);
        this.inRegpassword.setTag(null);
        setContainedBinding(this.layoutCreateNewAndConfirmSecureTxt);
        this.rootLayout.setTag(null);
        this.scrollViewRl.setTag(null);
        this.tvImportantInfo.setTag(null);
        this.txtDesc1.setTag(null);
        this.txtLblUserid.setTag(null);
        this.txtTitle.setTag(null);
        // setRootTag stores this binding on the root so a later bind on the same view can find it,
        // and invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: 0x10 alone is enough, because it is one of
                // the bits in every 0x1b test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own mask, so it must be invalidated separately.
        layoutCreateNewAndConfirmSecureTxt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is also pending while the include has unapplied changes, even if this mask is zero.
        if (layoutCreateNewAndConfirmSecureTxt.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a listener callback by local field id: 0 is the content map and 1 the sub-map,
        // both registered in executeBindings, and 2 is the include. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentForgotlogin710((ObservableMap<String, String>) object, fieldId);
            case 2 :
                return onChangeLayoutCreateNewAndConfirmSecureTxt((LayoutCreateNewAndConfirmSecureTxtBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(ObservableMap<String, ObservableMap<String, String>> ViewmodelContent, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; any other id returns false and leaves the mask
            // untouched.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelContentForgotlogin710(ObservableMap<String, String> ViewmodelContentForgotlogin710, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutCreateNewAndConfirmSecureTxt(LayoutCreateNewAndConfirmSecureTxtBinding LayoutCreateNewAndConfirmSecureTxt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x4 is outside the 0x1b mask, so a change in the include alone skips the
                    // text setters and is applied only by executeBindingsOn at the end.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included binding on the same lifecycle as this one.
        layoutCreateNewAndConfirmSecureTxt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id this binding accepts for the view model; any other id returns
        // false, so callers can tell that the variable does not belong here.
        if (27 == variableId) {
            setViewmodel((CreateNewPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable CreateNewPasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is inside 0x1b, so a new view model makes the next pass reread the content map
            // and the UI flag.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives while the
        // bindings run sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false. With no view model or no map, each text setter
        // below receives null, and the hint choice takes the non-empty branch with a null value.
        java.lang.String viewmodelContentForgotlogin710Txt_BottomDescLabel = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentForgotlogin710 = null;
        boolean viewmodelGetIsNewPasswordUiEnabled = false;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        java.lang.String viewmodelContentForgotlogin710Lbl_Forgotlogin_710_Confirm = null;
        java.lang.String viewmodelContentForgotlogin710Txt_Userregistration_ConfPassword = null;
        java.lang.String viewmodelContentForgotlogin710Txt_Forgotlogin_710_Title = null;
        CreateNewPasswordViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentForgotlogin710Txt_pwdNoRepeatPasswords = null;
        java.lang.String viewmodelContentForgotlogin710Txt_UserID = null;
        java.lang.String viewmodelContentForgotlogin710Txt_Userregistration_Password = null;

        // 0x1b covers 0x1, 0x2, 0x8 and 0x10: a change to either map, a new view model, or a full
        // invalidation. For example, a mask of 0x2 gives 0x2 & 0x1b = 0x2, so the texts are
        // reread.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.contentMap
                    viewmodelContent = viewmodel.contentMap;
                    // read viewmodel.isNewPasswordUiEnabled()
                    viewmodelGetIsNewPasswordUiEnabled = viewmodel.isNewPasswordUiEnabled();
                }
                // Re-registering local field 0 on each pass moves the listener to whichever
                // content map the view model holds now.
                updateRegistration(0, viewmodelContent);


                if ((dirtyFlags & 0x1bL) != 0) {
                    if(viewmodelGetIsNewPasswordUiEnabled) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                }

                if (viewmodelContent != null) {
                    // read viewmodel.contentMap.get("Forgotlogin_710")
                    viewmodelContentForgotlogin710 = viewmodelContent.get("Forgotlogin_710");
                }
            // Listening on the sub-map itself means an edit to one text inside it sets bit 0x2
            // even though the outer map is unchanged.
            updateRegistration(1, viewmodelContentForgotlogin710);


                if (viewmodelContentForgotlogin710 != null) {
                    // A key missing from the sub-map yields null, and the matching view then
                    // receives null.
                    viewmodelContentForgotlogin710Txt_BottomDescLabel = viewmodelContentForgotlogin710.get("Txt_BottomDescLabel");
                    viewmodelContentForgotlogin710Lbl_Forgotlogin_710_Confirm = viewmodelContentForgotlogin710.get("Lbl_Forgotlogin_710_Confirm");
                    viewmodelContentForgotlogin710Txt_Userregistration_ConfPassword = viewmodelContentForgotlogin710.get("Txt_Userregistration_ConfPassword");
                    viewmodelContentForgotlogin710Txt_Forgotlogin_710_Title = viewmodelContentForgotlogin710.get("Txt_Forgotlogin_710_Title");
                    viewmodelContentForgotlogin710Txt_pwdNoRepeatPasswords = viewmodelContentForgotlogin710.get("Txt_pwdNoRepeatPasswords");
                    viewmodelContentForgotlogin710Txt_UserID = viewmodelContentForgotlogin710.get("Txt_UserID");
                    viewmodelContentForgotlogin710Txt_Userregistration_Password = viewmodelContentForgotlogin710.get("Txt_Userregistration_Password");
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // the new password UI shows no hint text
            if(viewmodelGetIsNewPasswordUiEnabled) {
                this.inRegconfpassword.setHintText("");
            }
            else {
                this.inRegconfpassword.setHintText((java.lang.String) viewmodelContentForgotlogin710Txt_Userregistration_ConfPassword);
            }


            if(viewmodelGetIsNewPasswordUiEnabled) {
                this.inRegpassword.setHintText("");
            }
            else {
                this.inRegpassword.setHintText((java.lang.String) viewmodelContentForgotlogin710Txt_Userregistration_Password);
            }

            this.ConfirmButton.setButtonText(viewmodelContentForgotlogin710Lbl_Forgotlogin_710_Confirm);
            // The floating labels are set whatever the flag is, so with the new UI the field label
            // still shows the text while the hint is empty.
            this.inRegconfpassword.setFloatingLabelText(viewmodelContentForgotlogin710Txt_Userregistration_ConfPassword);
            this.inRegpassword.setFloatingLabelText(viewmodelContentForgotlogin710Txt_Userregistration_Password);
            TextViewBindingAdapter.setText(this.tvImportantInfo, viewmodelContentForgotlogin710Txt_BottomDescLabel);
            TextViewBindingAdapter.setText(this.txtDesc1, viewmodelContentForgotlogin710Txt_pwdNoRepeatPasswords);
            TextViewBindingAdapter.setText(this.txtLblUserid, viewmodelContentForgotlogin710Txt_UserID);
            TextViewBindingAdapter.setText(this.txtTitle, viewmodelContentForgotlogin710Txt_Forgotlogin_710_Title);
        }
        // Runs on every pass, even when no 0x1b bit was set, so the include's own pending changes
        // are applied here.
        executeBindingsOn(layoutCreateNewAndConfirmSecureTxt);
    }
}
