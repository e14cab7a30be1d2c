/*
 * Concrete binding for the language switch layout. The constructor maps ten views into an array,
 * keeps the root RelativeLayout from slot 0 privately, passes the rest to the base class by slot,
 * and then marks itself dirty. Variable id 26 routes to setViewModel, which only stores the view
 * model. executeBindings reads nothing from that model and just zeroes the dirty flag, so this
 * binding sets no text or state on any view.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLanguageSwitchBindingImpl extends FragmentLanguageSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is reserved for the root; each id here names the array slot its view lands in,
        // from 1 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.languageSwitchRl, 1);
        sViewsWithIds.put(R.id.bgImage, 2);
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.languageSwitchLl, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.languageButtonContainer, 6);
        sViewsWithIds.put(R.id.seperator, 7);
        sViewsWithIds.put(R.id.testing, 8);
        sViewsWithIds.put(R.id.txtCopyrightMessage, 9);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout mboundView0;

    public FragmentLanguageSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentLanguageSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick views by slot in the base constructor's order, for example bgImage from
        // slot 2 and languageSwitchRl from slot 1, so a slot and its cast must match the view's
        // real type.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the inflation tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; executeBindings resets the flag to 0.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 26 is handled; any other id returns false.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContentSetupViewModel ViewModel) {
        // No dirty bit or rebind request follows, so setting the view model changes nothing on
        // screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observables are registered and there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no expression reads the view model.
            mDirtyFlags = 0;
        }
    }
}
