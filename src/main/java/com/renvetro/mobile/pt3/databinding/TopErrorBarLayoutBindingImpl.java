/*
 * Concrete binding for the top error bar: it maps the root, an error icon and two text views by
 * id, and hands the three views to the base constructor. The view model can be set through
 * setViewmodel or setVariable, but it is only stored. No view reads it, so neither call marks the
 * binding dirty or requests a rebind. executeBindings just clears the flags.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * Binding of layout top_error_bar_layout: its views found by id; the variable is kept for the layout, which binds no expression.
 */
public class TopErrorBarLayoutBindingImpl extends TopErrorBarLayoutBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 are in this order: icon, subtitle, title; the casts in the private constructor
    // must match these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.icError, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtSubTitle, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtTitle, 3);
  }

  private long mDirtyFlags = -1L;

  public TopErrorBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TopErrorBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((LoginFragmentViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable LoginFragmentViewModel viewmodel) {
    // Unlike a setter that feeds a view, this one neither sets a dirty bit nor calls
    // requestRebind.
    this.mViewmodel = viewmodel;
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
