/*
 * Binds rewards_viewpager_item: the id table puts cardImage at slot 1 and cardNumber at slot 2,
 * mapBindings fills a three-slot array with the root at 0, and the constructor hands the ImageView
 * and TextView to the base class. Nothing is bound by expression, so each rebind only clears the
 * dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout rewards_viewpager_item: its views found by id; the variable is kept for the layout, which binds no expression.
 */
public class RewardsViewpagerItemBindingImpl extends RewardsViewpagerItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cardImage, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cardNumber, 2);
  }

  private long mDirtyFlags = -1L;

  public RewardsViewpagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root slot plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RewardsViewpagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to ImageView and slot 2 to TextView, in the base constructor's parameter
    // order; if the layout changes either view's type, these casts throw.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
