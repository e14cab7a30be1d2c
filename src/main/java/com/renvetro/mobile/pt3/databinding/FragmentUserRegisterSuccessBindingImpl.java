/*
 * Builds the concrete binding for the register-success layout: mapBindings fills a four-slot
 * array, with the root in slot 0 and the three id'd views in slots 1 to 3, and the private
 * constructor casts those slots into the base fields. With no expressions in the layout,
 * executeBindings only resets the dirty flag and setViewModel only stores its argument.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_user_register_success: its views found by id, and the variable it keeps.
 */
public class FragmentUserRegisterSuccessBindingImpl extends FragmentUserRegisterSuccessBinding {

  /**
   * Gives the slot for each view id; the order here fixes which array index each view lands in.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.registerLogin, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.registerSuccessConfirm, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.successUserId, 3);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentUserRegisterSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentUserRegisterSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 must hold the confirmation view; another view type there would fail this cast with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves a rebind pending until executeBindings clears the flag.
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
      // True from construction until the first executeBindings pass resets the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel is accepted; false tells the caller the id belongs to no variable here.
    if (com.renvetro.mobile.pt3.BR.viewModel == variableId) {
      setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
