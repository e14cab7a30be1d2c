/*
 * Binds the login activity layout, whose root is a FrameLayout, to its views and holds a
 * PreLoginViewModel that no binding expression reads. The constructor collects the views into a
 * five-slot array, passes four of them to the parent, tags the root and calls invalidateAll, which
 * marks the binding dirty and requests a rebind. executeBindings then only clears the dirty flags,
 * because there is no model value to copy into any view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slots 1 to 4 come from
        // here and slot 0 is the root, which is why 5 is passed as the size below.
        sViewsWithIds.put(R.id.floatingActionButtonSkip, 1);
        sViewsWithIds.put(R.id.llSkip, 2);
        sViewsWithIds.put(R.id.llmainLogin, 3);
        sViewsWithIds.put(R.id.notification_popup, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to; none are ever
        // registered here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup) bindings[4]
            );
        // Clears the tag mapBindings used to find the root, then attaches this binding to the root
        // view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones field initializer. Any nonzero
                // value keeps hasPendingBindings true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id accepted; any other id returns false and changes nothing.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel ViewModel) {
        // Only stores the model. No dirty flag is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
