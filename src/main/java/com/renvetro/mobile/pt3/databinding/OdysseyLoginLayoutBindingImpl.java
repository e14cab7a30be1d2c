/*
 * Binds the login screen layout to a LoginFragmentViewModel. It maps the inflated view tree into
 * fields, copies strings from the view model's nested content maps into four text views, and
 * passes the view model down to the included multi-user login body binding. The included binding
 * is watched as local field 0 and the observable maps as fields 1 to 3; their change callbacks set
 * bits in mDirtyFlags, and executeBindings later reads and clears those bits to decide which views
 * to refresh. A click on the open-account link goes through an IndexedClickListener back into
 * _internalCallbackOnClick, which calls the view model. Apart from its initializer, every access
 * to mDirtyFlags is synchronized on the binding.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback so the listener created in the constructor can hand clicks back to this
 * object.
 */
public class OdysseyLoginLayoutBindingImpl extends OdysseyLoginLayoutBinding implements ui.listeners.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots, one for each tagged or id-bearing view. Slot 1 (the lnrCULogin
        // layout) includes the multi-user login body, whose binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_odyssey_multiuser_login_body"},
            new int[] {6},
            new int[] {R.layout.layout_odyssey_multiuser_login_body});
        // These views are reached by id rather than by binding tag. They take slots 7 to 9, and
        // executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.odyFooterButtons, 7);
        sViewsWithIds.put(R.id.odyFooterButtonsGrid, 8);
        sViewsWithIds.put(R.id.loginButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single listener instance is reused on every full rebind. The index 1 comes back as
     * sourceId, but _internalCallbackOnClick ignores it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public OdysseyLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 10-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OdysseyLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.GridView) bindings[8]
            , (com.renvetro.mobile.pt3.databinding.LayoutOdysseyMultiuserLoginBodyBinding) bindings[6]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[2]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[5]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the fields hold the views.
        this.activatecardButton.setTag(null);
        this.lnrCULogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included body binding as a child of this one.
        setContainedBinding(this.odysseyMultipleContainer);
        this.openABankAccountLink.setTag(null);
        this.registerLink.setTag(null);
        this.ultimaNTBLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ui.listeners.IndexedClickListener(this, 1);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x40 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask tested in executeBindings contains it,
                // so this one bit refreshes all texts, the click listener and the view model
                // hand-off.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, because its state is not covered by this
        // binding's flags.
        odysseyMultipleContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // ends by running it.
        if (odysseyMultipleContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 7 and 27 are accepted. Any other id leaves state untouched and returns false,
        // so the caller learns that the variable does not belong to this layout.
        boolean variableSet = true;
        if (7 == variableId) {
            setFragment((com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment) variable);
        }
        else if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment Fragment) {
        // The fragment is stored without setting a dirty bit or requesting a rebind, because no
        // step in executeBindings reads it.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 alone selects the 0x66, 0x6a and 0x60 blocks. A new view model therefore
            // re-reads content, refreshes all four texts and is pushed to the included binding,
            // but 0x20 & 0x40 is 0, so the click listener is not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included body observes with the same lifecycle owner.
        odysseyMultipleContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under (0 for the included binding).
        // The return value tells the framework whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeOdysseyMultipleContainer((com.renvetro.mobile.pt3.databinding.LayoutOdysseyMultiuserLoginBodyBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewmodelContentSignon220((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelContentSignon200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOdysseyMultipleContainer(com.renvetro.mobile.pt3.databinding.LayoutOdysseyMultiuserLoginBodyBinding OdysseyMultipleContainer, int fieldId) {
        // Only a fieldId of 0 marks the slot dirty; any other fieldId returns false and causes no
        // rebind. The three map handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in masks 0x6e, 0x66 and 0x6a, so a change to the outer content
                    // map re-reads both inner maps and resets all four texts.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSignon220(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> callbackArgument220, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only 0x6e and 0x66, so just the three Signon_220 texts are
                    // refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSignon200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> validations200, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only 0x6e and 0x6a. Example: with dirtyFlags 0x8, content
                    // and Signon_200 are re-read and only the open-account link text is reset; 0x8
                    // & 0x66 is 0, so the Signon_220 block is skipped.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being set raises a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> validations200 = null;
        java.lang.String ultimaNTBLinkViewmodelContentSignon220Txt_Signon_200_RegisterOptionsVi = null;
        java.lang.String registerLinkViewmodelContentSignon220Txt_Signon_200_Registerlink = null;
        java.lang.String activatecardButtonViewmodelContentSignon220Lbl_Signon_200_ActivateCard = null;
        // The view model is read once, so every step of this pass uses the same instance.
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewmodel = mViewmodel;
        java.lang.String openABankAccountLinkViewmodelContentSignon200Link_Signon_200_OpenBankAccount = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> callbackArgument220 = null;

        // Any bit that touches content (0x2, 0x4, 0x8, 0x20 or 0x40) re-reads it, even when only
        // an inner map changed.
        if ((dirtyFlags & 0x6eL) != 0) {



                // read viewmodel.content
                viewmodelContent = null;
                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.content;
                }
                // Registers content as local field 1 so that its changes reach
                // onChangeViewmodelContent.
                updateRegistration(1, viewmodelContent);


                if ((dirtyFlags & 0x66L) != 0) {
                    // read viewmodel.content.get(Signon_220)
                    callbackArgument220 = null;
                    if (viewmodelContent != null) {
                        // read viewmodel.content.get(Signon_220)
                        callbackArgument220 = viewmodelContent.get("Signon_220");
                    }
                    updateRegistration(2, callbackArgument220);


                    // With no Signon_220 map, the three strings stay null, and null is what the
                    // text views receive.
                    if (callbackArgument220 != null) {
                        // read viewmodel.content.get(Signon_220).get(Lbl_Signon_200_ActivateCard)
                        activatecardButtonViewmodelContentSignon220Lbl_Signon_200_ActivateCard = callbackArgument220.get("Lbl_Signon_200_ActivateCard");
                        // read viewmodel.content.get(Signon_220).get(Txt_Signon_200_RegisterOptions)
                        ultimaNTBLinkViewmodelContentSignon220Txt_Signon_200_RegisterOptionsVi = callbackArgument220.get("Txt_Signon_200_RegisterOptions");
                        // read viewmodel.content.get(Signon_220).get(Txt_Signon_200_Registerlink)
                        registerLinkViewmodelContentSignon220Txt_Signon_200_Registerlink = callbackArgument220.get("Txt_Signon_200_Registerlink");
                    }
                }

                if ((dirtyFlags & 0x6aL) != 0) {
                    // read viewmodel.content.get(Signon_200)
                    validations200 = null;
                    if (viewmodelContent != null) {
                        // read viewmodel.content.get(Signon_200)
                        validations200 = viewmodelContent.get("Signon_200");
                    }
                    updateRegistration(3, validations200);

                    if (validations200 != null) {
                        // read viewmodel.content.get(Signon_200).get(Link_Signon_200_OpenBankAccount)
                        openABankAccountLinkViewmodelContentSignon200Link_Signon_200_OpenBankAccount = validations200.get("Link_Signon_200_OpenBankAccount");
                    }
                }
        }
        // Texts are set only when a bit in their mask is set, so the container's bit 0x1 alone
        // leaves them as they are.
        if ((dirtyFlags & 0x66L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activatecardButton, activatecardButtonViewmodelContentSignon220Lbl_Signon_200_ActivateCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerLink, registerLinkViewmodelContentSignon220Txt_Signon_200_Registerlink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ultimaNTBLink, ultimaNTBLinkViewmodelContentSignon220Txt_Signon_200_RegisterOptionsVi);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // On a full refresh or a view model change, the included body gets the same view
            // model, which may be null.
            this.odysseyMultipleContainer.setViewmodel(viewmodel);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full refresh (bit 0x40), because the listener instance never
            // changes.
            this.openABankAccountLink.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openABankAccountLink, openABankAccountLinkViewmodelContentSignon200Link_Signon_200_OpenBankAccount);
        }
        // Runs the included binding's pending work in the same pass, whatever bits were set here.
        executeBindingsOn(odysseyMultipleContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // mViewmodel is read at click time, so the click goes to the current view model; when none
        // is set, the click does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.onOpenBankAccountClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): odysseyMultipleContainer
        flag 1 (0x2L): viewmodel.content
        flag 2 (0x4L): viewmodel.content.get(Signon_220)
        flag 3 (0x8L): viewmodel.content.get(Signon_200)
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): null
    flag mapping end*/
}
