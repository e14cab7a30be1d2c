/*
 * Connects the app diagnostics fragment layout, rooted in a ConstraintLayout, to its five
 * id-bearing views and stores a ProfileContentViewModel that nothing reads. The constructor maps
 * views into a six-slot array, passes slots 1 to 5 to the parent, tags the root and marks the
 * binding dirty. executeBindings only clears the flags, since the layout has no bound values.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ProfileContentViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class AppDiagnosticsFragmentBindingImpl extends AppDiagnosticsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot in the array that mapBindings fills. Slot 0 is the
        // ConstraintLayout root, so six slots are needed.
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.txt_send_diagnostic_data, 2);
        sViewsWithIds.put(R.id.sw_send_diagnostic_data, 3);
        sViewsWithIds.put(R.id.Layout_Settings_activation_overseas_usage, 4);
        sViewsWithIds.put(R.id.Lbl_Settings_activation_overseas_usage, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AppDiagnosticsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable fields this binding registers no listeners, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits, and replaces them with a single flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single nonzero flag so that hasPendingBindings reports true until the
                // next executeBindings.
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
        // 26 is the only accepted variable id; other ids return false.
        if (26 == variableId) {
            setViewModel((ProfileContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileContentViewModel ViewModel) {
        // Only stores the model. No flag is set and no rebind is requested.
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
