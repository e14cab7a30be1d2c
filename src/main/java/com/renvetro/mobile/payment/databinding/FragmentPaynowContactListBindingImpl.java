/*
 * Binds the PayNow contact-list layout: it maps the layout's views into the base binding's fields,
 * watches the view model's content map and its nested PayNow_100 map, and writes the
 * Lbl_PayNow_PayNowHeader string into the header view's title. Setters and map-change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and applies only the work those bits require. The paynowLink listener is a
 * ClickListener built with this object as its callback, and _internalCallbackOnClick asks the
 * current view model to refresh.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import app.clicks.ClickListener;

import paynow.viewmodel.PayNowViewModel;

public class FragmentPaynowContactListBindingImpl extends FragmentPaynowContactListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.citiSearchViewPayNowContact, 3);
        sViewsWithIds.put(R.id.tv_nfi_disclaimer, 4);
        sViewsWithIds.put(R.id.pay_now_contact_list_view, 5);
        sViewsWithIds.put(R.id.pay_now_contact_list, 6);
        sViewsWithIds.put(R.id.contact_list_footer_layout, 7);
        sViewsWithIds.put(R.id.error_view, 8);
        sViewsWithIds.put(R.id.empty_search, 9);
        sViewsWithIds.put(R.id.vv_disabled, 10);
        sViewsWithIds.put(R.id.overlayLayout, 11);
        sViewsWithIds.put(R.id.transparent_loading, 12);
    }

    /**
     * Created once in the constructor and attached only on a full invalidation, because the
     * listener object never changes afterwards.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    // bit 0: viewmodel.content, bit 1: its PayNow_100 map, bit 2: viewmodel, bit 3: invalidateAll
    private long mDirtyFlags = -1L;

    public FragmentPaynowContactListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPaynowContactListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching registration ids 0 (content) and 1
        // (the PayNow_100 map) in executeBindings.
        super(bindingComponent, root, 2
                , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
                , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
                , (android.widget.FrameLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[10]
        );
        // Clearing the tags after mapping frees these views' tags, and setRootTag then marks the
        // root so the binding can be found from it.
        this.citiHeaderPaynow.setTag(null);
        this.paynowLink.setTag(null);
        this.rlParentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        // Schedules the first bind with only bit 3 set, which passes both checks in
        // executeBindings, so the header text and the click listener are both applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 3 alone satisfies every mask
            // in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewmodel id is accepted, and its value must be a PayNowViewModel or the cast
        // throws; any other id returns false to tell the caller nothing was set.
        if (BindingVariables.viewmodel == variableId) {
            setViewmodel((PayNowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewmodel(@Nullable PayNowViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 2 forces the whole content chain to be re-read from the new model on the next
            // bind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the content map and 1 for
        // the PayNow_100 map. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>>) object, fieldId);
            case 1:
                return onChangeViewmodelContentPayNow100((androidx.databinding.ObservableMap<String, String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> ViewmodelContent, int fieldId) {
        // Only notifications carrying the content field id mark the binding dirty, and returning
        // true tells the base class that a rebind is needed.
        if (fieldId == BindingVariables.content) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelContentPayNow100(androidx.databinding.ObservableMap<String, String> ViewmodelContentPayNow100, int fieldId) {
        // Bit 1 covers edits inside the nested map, such as a new header label string.
        if (fieldId == BindingVariables.content) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one step means a change that arrives during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentPayNow100LblPayNowPayNowHeader = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentPayNow100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // Any of the four bits leads to the same re-read, because the header text depends on every
        // link of viewmodel.content.get(PayNow_100).get(Lbl_PayNow_PayNowHeader).
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewmodel != null) {
                // read viewmodel.content
                viewmodelContent = viewmodel.content;
            }
            // Registration runs even when the value is null, so slot 0 follows whatever map the
            // current view model holds. Slot 1 is handled the same way below.
            updateRegistration(0, viewmodelContent);

            if (viewmodelContent != null) {
                // read viewmodel.content.get(PayNow_100)
                viewmodelContentPayNow100 = viewmodelContent.get("PayNow_100");
            }
            updateRegistration(1, viewmodelContentPayNow100);

            if (viewmodelContentPayNow100 != null) {
                // read viewmodel.content.get(PayNow_100).get(Lbl_PayNow_PayNowHeader)
                viewmodelContentPayNow100LblPayNowPayNowHeader = viewmodelContentPayNow100.get("Lbl_PayNow_PayNowHeader");
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.citiHeaderPaynow.setHeaderTitleText(viewmodelContentPayNow100LblPayNowPayNowHeader);
        }
        // Bit 3 is set only by invalidateAll, so the listener is attached on the first bind and
        // after full invalidations, not on data changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.paynowLink.setOnClickListener(mCallback7);
        }
    }

    /**
     * Both sourceId and the view are ignored, so every click that reaches here triggers
     * requestRefresh. A null view model makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        PayNowViewModel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = false;

        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.requestRefresh();
        }
    }
}
