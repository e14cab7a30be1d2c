/*
 * Provides the concrete binding for the password dialog. It collects the layout's views in one
 * pass and hands them to the base class, and binds nothing else. setViewModel only stores the
 * model, and executeBindings only clears the dirty flags, so no view changes when the model does.
 * The dirty flags still follow the usual cycle: invalidateAll sets a bit and requests a rebind,
 * and the rebind clears it.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.LineSpacingEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.google.android.material.textfield.TextInputLayout;

public class DialogPartnerAuthPasswordBindingImpl extends DialogPartnerAuthPasswordBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
    // ids fill slots 1 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageScanClose, 1);
    sViewsWithIds.put(R.id.tvScanHeader, 2);
    sViewsWithIds.put(R.id.linearUserId, 3);
    sViewsWithIds.put(R.id.editTextUserIdFloat, 4);
    sViewsWithIds.put(R.id.editTextUserId, 5);
    sViewsWithIds.put(R.id.bottomBarUserId, 6);
    sViewsWithIds.put(R.id.editTextInputLayout, 7);
    sViewsWithIds.put(R.id.editTextPassword, 8);
    sViewsWithIds.put(R.id.textForgot, 9);
    sViewsWithIds.put(R.id.bottomBarPassword, 10);
    sViewsWithIds.put(R.id.textPasswordError, 11);
    sViewsWithIds.put(R.id.qrScanContinue, 12);
  }

  public DialogPartnerAuthPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 13 slots: the root plus the 12 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogPartnerAuthPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable slots, since nothing is registered for change tracking. Each slot is
    // cast to the type of its field, e.g. slot 10 becomes bottomBarPassword and slot 0, the root,
    // becomes relaPasswordParent.
    super(bindingComponent, root, 0
        , (View) bindings[10]
        , (View) bindings[6]
        , (TextInputLayout) bindings[7]
        , (LineSpacingEditText) bindings[8]
        , (LineSpacingEditText) bindings[5]
        , (TextInputLayout) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (CitiButton) bindings[12]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        );
    // Clears the root's layout tag. setRootTag then links this binding to the root view.
    this.relaPasswordParent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first scheduled rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this binding ever sets. It replaces the all-ones starting value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a rebind is due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 26 is accepted and sent to setViewModel. Any other id returns false so the caller
    // knows the value was ignored.
    if (26 == variableId) {
      setViewModel((LoginFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginFragmentViewModel ViewModel) {
    // Stores the model without setting a flag or requesting a rebind. This fits executeBindings,
    // which writes to no view.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so every change callback returns false and triggers no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind here; afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this value with 0x2 before
   * any rebind runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
