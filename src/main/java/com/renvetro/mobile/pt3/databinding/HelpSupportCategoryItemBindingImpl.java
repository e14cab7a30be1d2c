/*
 * Binds a help category row: it maps the label TextView and tracks the two variables with one
 * dirty bit each, 0x1 for the item and 0x2 for the view model. invalidateAll uses 0x4 for a full
 * pass. Setters store the value, set their bit under the instance lock and request a rebind.
 * executeBindings takes and clears the bits, then writes the item's label when the item bit or the
 * full-pass bit is set.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import app.help.HelpGroupsViewModel;

/**
 * Binding of layout help_support_category_item: its views found by id; the item's text written to its view.
 */
public class HelpSupportCategoryItemBindingImpl extends HelpSupportCategoryItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.categoryItem, 1);
  }

  private long mDirtyFlags = -1L;

  public HelpSupportCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 2: the root at slot 0 and the label at slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private HelpSupportCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass writes the label once an item is present.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 replaces any pending bits; the 0x5 mask in executeBindings still covers the item.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each known BR id routes to its setter and returns true; unknown ids return false.
    if (com.renvetro.mobile.pt3.BR.groupItem == variableId) {
      setGroupItem((HelpGroupItem) variable);
      return true;
    }
    if (com.renvetro.mobile.pt3.BR.viewModel == variableId) {
      setViewModel((HelpGroupsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setGroupItem(@Nullable HelpGroupItem groupItem) {
    this.mGroupItem = groupItem;
    synchronized(this) {
      // Item bit, tested by the 0x5 mask, so a new item rewrites the label.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HelpGroupsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // View model bit; outside 0x5, so changing only the view model leaves the label as it is.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and zeroing under the lock means a setter running meanwhile queues a later pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    HelpGroupItem item = mGroupItem;
    // 0x5 is item or full pass; for example, flags 0x2 from setViewModel alone give 0x2 & 0x5 = 0,
    // so nothing is written, and a null item also leaves the old text.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      this.categoryItem.setText(item.getLabel());
    }
  }
}
