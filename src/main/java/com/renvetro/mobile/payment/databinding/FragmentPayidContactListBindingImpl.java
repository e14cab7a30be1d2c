/*
 * Connects the PayID contact list layout to a PayIdViewModel. The header title follows
 * viewmodel.content["PayID_100"]["Hdr_PayID100_PayID"], and a click on paynowLink calls
 * requestRefresh on the model. Both nested maps are observed, so a change in either map, a new
 * model or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the bits under the lock, re-reads the chain and moves the observers to the
 * current maps. The click listener is attached only on the full pass that invalidateAll triggers,
 * which includes the first pass from the constructor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.BindingVariables;

public class FragmentPayidContactListBindingImpl extends FragmentPayidContactListBinding implements app.clicks.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten views that carry no bindings fill slots 3 to 12. Slots 0 to 2 are the root, the header
     * and paynowLink, which are found through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.citiSearchViewPayIdContact, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.tv_phone_number_hint, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.recycler_view_contact_list_view, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.recycler_view_contact_list, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.contact_error_layout, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.error_view, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.empty_contact_view, 9);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.vv_disabled, 10);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.overlayLayout, 11);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.transparent_loading, 12);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback19;

    public FragmentPayidContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPayidContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives two observed slots: slot 0 for viewmodel.content and slot
        // 1 for its PayID_100 entry, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        this.citiHeaderView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paynowLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new app.clicks.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for everything. With 0x1, 0x2 and 0x4 it falls inside the 0xf
                // mask, so a full pass both sets the title and attaches the click listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewmodel == variableId) {
            setViewmodel((payid.PayIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(payid.PayIdViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 marks a new model. It lies inside 0xf, so the title is recomputed, but it is
            // not 0x8, so the listener is not attached again.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's viewmodel property, then schedules a pass.
        notifyPropertyChanged(BindingVariables.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentPayID100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // A change reported with the _all id on the content map sets bit 0x1 and asks for a
        // rebind; any other id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentPayID100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentPayID100, int fieldId) {
        // Does the same check for the PayID_100 map, setting bit 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentPayID100PayID = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentPayID100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        java.lang.String payID100HdrPayIDPayID = null;
        com.renvetro.mobile.payment.pay.viewmodel.PayViewModel viewmodel = mViewmodel;

        // Every bit in 0xf leads here, so any change re-walks the whole chain. For example, after
        // setViewmodel alone, dirtyFlags is 0x4, and 0x4 & 0xf is 4, which is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.content;
                }
                // Registering slot 0 on each pass moves the observer to whichever content map the
                // current model holds, so a replaced map is tracked.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content["PayID_100"]
                    viewmodelContentPayID100 = viewmodelContent.get("PayID_100");
                }
                // Slot 1 follows whatever map is stored under PayID_100, so replacing that entry
                // in content also moves the observer.
                updateRegistration(1, viewmodelContentPayID100);


                // A null model, map or entry anywhere in the chain leaves the title string null,
                // and that null is passed to the header unchanged.
                if (viewmodelContentPayID100 != null) {
                    // read viewmodel.content["PayID_100"]["Hdr_PayID100_PayID"]
                    viewmodelContentPayID100PayID = viewmodelContentPayID100.get("Hdr_PayID100_PayID");
                }


                // read viewmodel.content["PayID_100"]["Hdr_PayID100_PayID"]
                payID100HdrPayIDPayID = viewmodelContentPayID100PayID;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.citiHeaderView.setHeaderTitleText(payID100HdrPayIDPayID);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, that is, after invalidateAll, including the call from
            // the constructor.
            this.paynowLink.setOnClickListener(mCallback19);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time, so a click made before any model is set does nothing.
        payid.PayIdViewModel viewmodel = mViewmodel;

        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;


        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.requestRefresh();
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
