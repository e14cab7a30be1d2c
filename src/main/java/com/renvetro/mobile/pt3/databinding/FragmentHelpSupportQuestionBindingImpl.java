/*
 * Concrete binding for fragment_help_support_question. The static map assigns each id-carrying
 * view an array slot. The constructor casts those slots into the parent's view fields, keeps the
 * root LinearLayout, tags the root with this binding and requests a first pass. setVariable routes
 * the two known BR ids to their setters, which only store values. executeBindings then has nothing
 * to apply beyond clearing the dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.fragment_help_support_question: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentHelpSupportQuestionBindingImpl extends FragmentHelpSupportQuestionBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so ids count from 1; the indices here fix which slot each
        // cast below reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.helpFaqBackQuestion, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.HelpRCQuestions, 3);
        sViewsWithIds.put(R.id.HelpPrivacy, 4);
        sViewsWithIds.put(R.id.HelpPrivacy1, 5);
    }

    /**
     * The root view as its own type, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHelpSupportQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHelpSupportQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order rather than slot order: HelpPrivacy (slot 4) comes
        // first, and helpFaqBackQuestion (slot 1) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two ids are recognised; any other id falls through to false, so the caller can tell the
        // variable is unknown to this layout.
        if (BR.object == variableId) {
            setObject((com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem) variable);
        } else if (BR.viewmodel == variableId) {
            setViewmodel((app.help.HelpSupportViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setObject(@Nullable com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem object) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mObject = object;
    }

    @Override
    public void setViewmodel(@Nullable app.help.HelpSupportViewModel viewmodel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewmodel = viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit so hasPendingBindings reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Although it is declared last, Java runs this initializer before the constructor body, so
     * invalidateAll still sees all bits set and lowers them to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
