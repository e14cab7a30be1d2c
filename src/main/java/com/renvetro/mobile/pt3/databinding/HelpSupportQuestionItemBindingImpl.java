/*
 * Binds a help question row: the question TextView and divider are mapped by id, and the question
 * item owns dirty bit 0x1. invalidateAll uses 0x2 for a full pass. The setter stores the item,
 * sets its bit under the instance lock and requests a rebind. executeBindings takes and clears the
 * bits but writes to no view, so callers fill the views through the public fields.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

/**
 * Binding of layout help_support_question_item: its views found by id; the variable is kept for the adapter, which writes the texts.
 */
public class HelpSupportQuestionItemBindingImpl extends HelpSupportQuestionItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionId, 1);
    sViewsWithIds.put(R.id.helpQuestionDivider, 2);
  }

  private long mDirtyFlags = -1L;

  public HelpSupportQuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 3: root, question text at 1, divider at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HelpSupportQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets 0x2, so a pass is pending until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Only BR.questionItem is accepted; other ids return false.
    if (com.renvetro.mobile.pt3.BR.questionItem == variableId) {
      setQuestionItem((HelpQuestionItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setQuestionItem(@Nullable HelpQuestionItem questionItem) {
    this.mQuestionItem = questionItem;
    synchronized(this) {
      // Marks the item as changed; the next pass clears it without writing any view.
      mDirtyFlags |= 0x1L;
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
      // The read value is unused because no expression depends on the item; zeroing is what ends
      // the pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
  }
}
