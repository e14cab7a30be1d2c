/*
 * Wraps an inflated help answer row, whose only mapped view is its root at slot 0. It accepts a
 * model variable through setVariable or setModel, but the layout writes nothing from it.
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

/**
 * Binding of layout help_support_answer_item: its views found by id; the variable is kept for the layout, which binds no expression.
 */
public class HelpSupportAnswerItemBindingImpl extends HelpSupportAnswerItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty: no child view is looked up by id, only the root.
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = -1L;

  public HelpSupportAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 1 holds just the root; no included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private HelpSupportAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks one pending pass so hasPendingBindings reports true until the first executeBindings.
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
    // Only BR.model is accepted; any other id returns false so the caller can tell it was not
    // applied.
    if (com.renvetro.mobile.pt3.BR.model == variableId) {
      setModel((HelpQuestionItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(@Nullable HelpQuestionItem model) {
    // Only stores the model; it sets no dirty bit and schedules no rebind.
    this.mModel = model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to views; clearing the flag ends the pass.
      mDirtyFlags = 0L;
    }
  }
}
