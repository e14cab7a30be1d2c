/*
 * Fills a help privacy item's header and description text from its HelpPrivacyDataItem.
 * setGroupItem stores the item, raises dirty bit 0x1 and asks for a rebind. executeBindings later
 * snapshots and clears the flags, reads getTxtHeader and getTxtDescription, and writes them into
 * the text views held in mboundView1 and mboundView2. The view model can be set through
 * setViewModel or setVariable, but no dirty bit is raised for it and no view reads it here. Flag
 * reads and writes happen under the instance lock, while the text writes run outside it.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import app.help.HelpPrivacyViewModel;

public class HelpPrivacyDataItemBindingImpl extends HelpPrivacyDataItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvhyperLink is found by id; slots 1 and 2 are filled by mapBindings from the
        // layout's binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.tvhyperLink, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public HelpPrivacyDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HelpPrivacyDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.categoryItem.setTag(null);
        // These two text views live here rather than in the base class, since only this class
        // writes to them.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit and falls inside the 0x5 mask in executeBindings, so a
                // full refresh rewrites both texts.
                mDirtyFlags = 0x4L;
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
        // Id 8 selects the group item and id 26 the view model; any other id returns false.
        if (8 == variableId) {
            setGroupItem((com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem) variable);
        }
        else if (26 == variableId) {
            setViewModel((HelpPrivacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupItem(@Nullable com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem GroupItem) {
        this.mGroupItem = GroupItem;
        synchronized(this) {
            // OR keeps bits already pending; for example, a pending 0x4 refresh becomes 0x5, and
            // one executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners the group item changed, using the same id 8 that setVariable
        // accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HelpPrivacyViewModel ViewModel) {
        // Stores the view model without marking any flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then zeroes the flags under the lock, so a setter running during the text
            // writes raises a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem groupItem = mGroupItem;
        java.lang.String groupItemTxtDescription = null;
        java.lang.String groupItemTxtHeader = null;

        // 0x5 covers the group item (0x1) and the refresh bit (0x4); with only 0x2 set, 0x2 & 0x5
        // = 0 and both texts keep their old values.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves both strings null, so both text views are given null text.
                if (groupItem != null) {
                    // read groupItem.txtDescription
                    groupItemTxtDescription = groupItem.getTxtDescription();
                    // read groupItem.txtHeader
                    groupItemTxtHeader = groupItem.getTxtHeader();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupItemTxtHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, groupItemTxtDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
