/*
 * Concrete binding for fragment_microsite: the constructor looks up the seventeen views with ids
 * and the root. It passes the views to the parent in the parent's parameter order, tags the root
 * and marks the binding dirty. It keeps the LoanOfferViewModel given through setViewModel or
 * setVariable, but the layout evaluates no expressions, so executeBindings only clears
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that flag under the
 * object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.LoanOfferViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentMicrositeBindingImpl extends FragmentMicrositeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17 follow the order of these puts, and the constructor's casts rely on that
        // order; slot 0 is the root.
        sViewsWithIds.put(R.id.updatebackArrow, 1);
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.currencywebview, 3);
        sViewsWithIds.put(R.id.perx_citiwebview, 4);
        sViewsWithIds.put(R.id.pdfViewParent, 5);
        sViewsWithIds.put(R.id.viewShadow, 6);
        sViewsWithIds.put(R.id.pdfShower, 7);
        sViewsWithIds.put(R.id.showUrlPdfPage, 8);
        sViewsWithIds.put(R.id.imgCloseLayout, 9);
        sViewsWithIds.put(R.id.imgClose, 10);
        sViewsWithIds.put(R.id.lnrBottomView, 11);
        sViewsWithIds.put(R.id.ctaButtonLayout, 12);
        sViewsWithIds.put(R.id.interestedBtn, 13);
        // Resource ids with underscores still feed the camel-case fields: not_interested_btn at
        // slot 14 becomes notInterestedBtn.
        sViewsWithIds.put(R.id.not_interested_btn, 14);
        sViewsWithIds.put(R.id.navigatePanel, 15);
        sViewsWithIds.put(R.id.rewards_nav_left, 16);
        sViewsWithIds.put(R.id.rewards_nav_right, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMicrositeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMicrositeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot comes from sViewsWithIds; for example ctaButtonLayout is slot 12
        // and updatebackArrow is slot 1. Changing a put without changing its cast here would hand
        // a view to the wrong field or make the cast fail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView) bindings[4]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit invalidateAll sets here; any nonzero value keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Only id 26 is accepted; a value of another type fails the cast, while null is stored as
        // it is.
        if (26 == variableId) {
            setViewModel((LoanOfferViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable does not belong to this
            // binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoanOfferViewModel ViewModel) {
        // Stores the reference that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the model, so resetting the flags completes the batch.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
