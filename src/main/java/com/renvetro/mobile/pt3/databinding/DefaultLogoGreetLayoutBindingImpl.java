/*
 * Binds the logo-and-greeting layout, which has no bound expressions, so the binding only maps its
 * views and records the two variables. executeBindings just clears the dirty flags. setFragment
 * and setViewmodel store their argument without setting dirty bits, notifying or requesting a
 * rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.footer.FooterCTAButton;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

public class DefaultLogoGreetLayoutBindingImpl extends DefaultLogoGreetLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each child view is found by id and placed in slots 1 to 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        DefaultLogoGreetLayoutBindingImpl.sViewsWithIds.put(R.id.citiLogo, 1);
        DefaultLogoGreetLayoutBindingImpl.sViewsWithIds.put(R.id.tvGreetText, 2);
        DefaultLogoGreetLayoutBindingImpl.sViewsWithIds.put(R.id.tellUsLL, 3);
        DefaultLogoGreetLayoutBindingImpl.sViewsWithIds.put(R.id.tellus, 4);
        DefaultLogoGreetLayoutBindingImpl.sViewsWithIds.put(R.id.tellusHorizontal, 5);
    }

    public DefaultLogoGreetLayoutBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, DefaultLogoGreetLayoutBindingImpl.sIncludes, DefaultLogoGreetLayoutBindingImpl.sViewsWithIds));
    }

    private DefaultLogoGreetLayoutBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The root from slot 0 becomes defaultLogoGreetLayoutCl, so the layout's root must be a
        // ConstraintLayout or the cast throws.
        super(bindingComponent, view, 0, (ImageView)bindings[1], (ConstraintLayout)bindings[0], (LinearLayout)bindings[3], (FooterCTAButton)bindings[4], (TextView)bindings[5], (TextView)bindings[2]);
        // Starts fully dirty; invalidateAll then sets the single bit 4 and schedules a pass that
        // only clears it.
        this.mDirtyFlags = -1L;
        this.defaultLogoGreetLayoutCl.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on either variable, so a pass has nothing to apply beyond resetting the
        // flags, after which hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are tracked (local field count 0), so no field change is ever handled.
        return false;
    }

    @Override
    public void setFragment(final LoginFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Variable id 7 is the fragment and 27 the view model; other ids return false, telling the
        // caller they do not belong to this layout.
        if (7 == variableId) {
            this.setFragment((LoginFragment) variable);
            return true;
        }
        if (27 == variableId) {
            this.setViewmodel((LoginFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(final LoginFragmentViewModel mViewmodel) {
        this.mViewmodel = mViewmodel;
    }
}
