/*
 * Binds an `ErrorData` value to the full-screen error layout: its title goes into the title text,
 * and its message plus link list go into the description through a span adapter. `setErrorContent`
 * and `invalidateAll` each set a bit in `mDirtyFlags` and request a rebind. `executeBindings`
 * takes and clears the bits under the lock, and when either bit was set it reads the three values
 * and writes both text views. The header and the image have no expressions and are only looked up
 * by id.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitFragmentFullscreenErrorBindingImpl extends KitFragmentFullscreenErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Header and image are located by id because no expression targets them; they take slots 3
        // and 4.
        sViewsWithIds.put(AppResources.id.error_header, 3);
        sViewsWithIds.put(AppResources.id.error_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitFragmentFullscreenErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the title, 2 the description, and 3 and 4 the views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitFragmentFullscreenErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: the description comes from slot 2 and the title from slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views with expressions carried marker tags, so only they and the root are
        // cleared.
        this.errorDesc.setTag(null);
        this.errorTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for "rebind everything" and falls inside the 0x3 mask checked in
                // `executeBindings`.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the `errorContent` id is accepted; any other id returns false and stores nothing.
        if (BindingVariables.errorContent == variableId) {
            setErrorContent((com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setErrorContent(@Nullable com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData ErrorContent) {
        this.mErrorContent = ErrorContent;
        synchronized(this) {
            // ORed in so that a pending 0x2 is kept; if both are set, the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.errorContent);
        // Schedules `executeBindings` instead of running it here, so several setter calls in a row
        // can share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a setter that runs during the pass sets its bit
        // again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorContentMsg = null;
        java.util.List<com.renvetro.mobile.paymentkit.common.error.errorhandler.model.DialLink> errorContentLinkList = null;
        java.lang.String errorContentTitle = null;
        com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData errorContent = mErrorContent;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null content, the message, the link list and the title stay null and are
                // passed to the views as null.
                if (errorContent != null) {
                    // read errorContent.msg
                    errorContentMsg = errorContent.getMsg();
                    // read errorContent.linkList
                    errorContentLinkList = errorContent.getLinkList();
                    // read errorContent.title
                    errorContentTitle = errorContent.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The message and its link list go together to one adapter, so the description text
            // and its links are set from the same content.
            BindingAdaptersKt.setSpanTextWithLinks(this.errorDesc, errorContentMsg, errorContentLinkList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTitle, errorContentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorContent
        flag 1 (0x2L): null
    flag mapping end*/
}
