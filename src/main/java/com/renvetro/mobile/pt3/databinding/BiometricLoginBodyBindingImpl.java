/*
 * Binds a login body layout to a LoginFragmentViewModel. Button and link texts are read from the
 * view model's content map of maps, under the Signon_220 and Signon_210 keys, and both
 * open-account links call onOpenBankAccountClick. Changes are recorded as bits in mDirtyFlags:
 * setViewmodel, invalidateAll and the three observable-map callbacks each set a bit and ask for a
 * rebind. executeBindings later takes and clears the bits and refreshes only the views whose masks
 * match. An included multi-user login body binding shares the lifecycle owner, invalidation,
 * pending state and view model, and is executed at the end of each pass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import ui.listeners.IndexedClickListener;

/**
 * Implements ClickCallback so the two IndexedClickListener instances can report clicks back here
 * by their index.
 */
public class BiometricLoginBodyBindingImpl extends BiometricLoginBodyBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view tree maps into 13 slots. The single include sits under slot 4, the LinearLayout
        // container, and its binding goes into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"layout_multiuser_login_body"},
            new int[] {8},
            new int[] {R.layout.layout_multiuser_login_body});
        // Views that have an id but no bound expression get slots 9 to 12. Slots 0 to 7 are filled
        // from the layout's bound views, and slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bodyLayout, 9);
        sViewsWithIds.put(R.id.greetingMsg, 10);
        sViewsWithIds.put(R.id.labelUserid, 11);
        sViewsWithIds.put(R.id.qrScanLogin, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final LayoutMultiuserLoginBodyBinding mboundView4;
    /**
     * Both callbacks are created once in the constructor. They are attached only when bit 0x10 is
     * set: index 1 goes to openABankAccountLink and index 2 to openABankAccountLoginlink.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public BiometricLoginBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 13-slot array before the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BiometricLoginBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots and matches the three cases in onFieldChange. The
        // slot indices cast here must agree with the include and id tables above.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view sits in its slot. setRootTag afterwards ties this
        // binding to the root view.
        this.activatecardButton.setTag(null);
        this.llCreateUserAndDifferentUser.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LayoutMultiuserLoginBodyBinding) bindings[8];
        // Makes this binding the parent of the include, so rebind requests from the include are
        // routed through here.
        setContainedBinding(this.mboundView4);
        this.openABankAccountLink.setTag(null);
        this.openABankAccountLoginlink.setTag(null);
        this.registerLink.setTag(null);
        this.welcomeMsg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new IndexedClickListener(this, 1);
        mCallback24 = new IndexedClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every text and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets 0x10. Every mask tested in executeBindings contains it
                // (0x1f, 0x1b, 0x1d, 0x18, 0x10), so every branch runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here as well.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the include.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the
        // content map, 1 its Signon_220 entry and 2 its Signon_210 entry. Any other id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentSignon220((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelContentSignon210((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only fieldId 0 marks the content bit. Returning true tells the caller that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSignon220(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSignon220, int fieldId) {
        // Marks only the Signon_220 bit, so the next pass rereads the four texts under mask 0x1b
        // and not the links.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSignon210(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSignon210, int fieldId) {
        // Marks only the Signon_210 bit, so the next pass refreshes just the two link texts under
        // mask 0x1d.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts. Any other id returns false and leaves
        // the view model unchanged.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel Viewmodel) {
        // Bit 0x8 falls in the 0x1b, 0x1d and 0x18 masks, so every text is reread and the include
        // gets the new model. The listeners (0x10 only) are not reattached.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being updated then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewmodelContentSignon220LblSignon200ActivateCard = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;
        java.lang.String ViewmodelContentSignon220TxtSignon200Greet1 = null;
        java.lang.String ViewmodelContentSignon210LinkSignon210OpenBankAccount = null;
        java.lang.String ViewmodelContentSignon220LblSignonLogin = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSignon220 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSignon210 = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel Viewmodel = mViewmodel;
        java.lang.String ViewmodelContentSignon220TxtSignon200Registerlink = null;

        // 0x1f covers all five bits, so any dirty bit leads to rereading the view model's content.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null view model the content stays null, and every text below is set to
                // null.
                if (Viewmodel != null) {
                    // read Viewmodel.content
                    ViewmodelContent = Viewmodel.content;
                }
                // Points observable slot 0 at the current content map on each pass, so its changes
                // reach onFieldChange case 0.
                updateRegistration(0, ViewmodelContent);


                // 0x1b is content (0x1) plus Signon_220 (0x2) plus view model (0x8) plus full
                // (0x10). If only Signon_210 changed, the flags are 0x4, and 0x4 & 0x1b is 0, so
                // these four texts are skipped.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (ViewmodelContent != null) {
                            // read Viewmodel.content.get(Signon_220)
                            ViewmodelContentSignon220 = ViewmodelContent.get("Signon_220");
                        }
                        // Slot 1 follows whichever Signon_220 map is current, so a replaced inner
                        // map is the one watched from now on.
                        updateRegistration(1, ViewmodelContentSignon220);


                        // A missing map or key leaves the value null, which is then passed to
                        // setText as it is.
                        if (ViewmodelContentSignon220 != null) {
                            // read Viewmodel.content.get(Signon_220).get(Lbl_Signon_200_ActivateCard)
                            ViewmodelContentSignon220LblSignon200ActivateCard = ViewmodelContentSignon220.get("Lbl_Signon_200_ActivateCard");
                            // read Viewmodel.content.get(Signon_220).get(Txt_Signon_200_Greet1)
                            ViewmodelContentSignon220TxtSignon200Greet1 = ViewmodelContentSignon220.get("Txt_Signon_200_Greet1");
                            // read Viewmodel.content.get(Signon_220).get(Lbl_Signon_login)
                            ViewmodelContentSignon220LblSignonLogin = ViewmodelContentSignon220.get("Lbl_Signon_login");
                            // read Viewmodel.content.get(Signon_220).get(Txt_Signon_200_Registerlink)
                            ViewmodelContentSignon220TxtSignon200Registerlink = ViewmodelContentSignon220.get("Txt_Signon_200_Registerlink");
                        }
                }
                // 0x1d is 0x1 + 0x4 + 0x8 + 0x10. A change to Signon_220 alone gives 0x2, and 0x2
                // & 0x1d is 0, so the link text is not reread.
                if ((dirtyFlags & 0x1dL) != 0) {

                        if (ViewmodelContent != null) {
                            // read Viewmodel.content.get(Signon_210)
                            ViewmodelContentSignon210 = ViewmodelContent.get("Signon_210");
                        }
                        updateRegistration(2, ViewmodelContentSignon210);


                        if (ViewmodelContentSignon210 != null) {
                            // read Viewmodel.content.get(Signon_210).get(Link_Signon_210_OpenBankAccount)
                            ViewmodelContentSignon210LinkSignon210OpenBankAccount = ViewmodelContentSignon210.get("Link_Signon_210_OpenBankAccount");
                        }
                }
        }
        // Uses the same mask as the reads, so every write here uses a value that was just read in
        // this pass.
        if ((dirtyFlags & 0x1bL) != 0) {

            TextViewBindingAdapter.setText(this.activatecardButton, ViewmodelContentSignon220LblSignon200ActivateCard);
            TextViewBindingAdapter.setText(this.loginButton, ViewmodelContentSignon220LblSignonLogin);
            TextViewBindingAdapter.setText(this.registerLink, ViewmodelContentSignon220TxtSignon200Registerlink);
            TextViewBindingAdapter.setText(this.welcomeMsg, ViewmodelContentSignon220TxtSignon200Greet1);
        }
        // 0x18 means the include gets the view model only on setViewmodel or a full invalidation.
        // Changes inside the maps do not touch it.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView4.setViewmodel(Viewmodel);
        }
        // The same Signon_210 string goes to both link views.
        if ((dirtyFlags & 0x1dL) != 0) {

            TextViewBindingAdapter.setText(this.openABankAccountLink, ViewmodelContentSignon210LinkSignon210OpenBankAccount);
            TextViewBindingAdapter.setText(this.openABankAccountLoginlink, ViewmodelContentSignon210LinkSignon210OpenBankAccount);
        }
        // Listeners are attached only on a full invalidation. Swapping the view model does not
        // need them reattached, because the callback reads mViewmodel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.openABankAccountLink.setOnClickListener(mCallback23);
            this.openABankAccountLoginlink.setOnClickListener(mCallback24);
        }
        // Runs the include's pending bindings in the same pass, after this layout's views.
        ViewDataBinding.executeBindingsOn(mboundView4);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean Viewmodel_ = false;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel Viewmodel = mViewmodel;


        switch(sourceId) {
            case 1: {
                // Viewmodel != null
                Viewmodel_ = (Viewmodel) != (null);
                if (Viewmodel_) {
                    Viewmodel.onOpenBankAccountClick();
                }
                break;
            }
            case 2: {
                // Viewmodel != null
                Viewmodel_ = (Viewmodel) != (null);
                if (Viewmodel_) {
                    Viewmodel.onOpenBankAccountClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any pass. The bit layout is listed below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Viewmodel.content
        flag 1 (0x2L): Viewmodel.content.get(Signon_220)
        flag 2 (0x4L): Viewmodel.content.get(Signon_210)
        flag 3 (0x8L): Viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
