/*
 * Finds the nine views of the universal MFA layout by id and hands them to the parent binding;
 * among them are a PIN code view and a keyboard view. The layout's one variable, viewModel, is
 * accepted through setVariable and stored by setViewModel in the inherited mViewModel field. No
 * expression reads that field. executeBindings only clears the dirty flag that invalidateAll sets,
 * so setting a view model changes no view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import app.fingerprint.AutoAuthViewModel;

/**
 * Binding of layout fragment_auth_universal_mfa: its views found by id; it holds the viewModel it is given.
 */
public class FragmentAuthUniversalMfaBindingImpl extends FragmentAuthUniversalMfaBinding {

  /**
   * Maps each id to a slot from 1 to 9; slot 0 is kept for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.authRelaParent, 1);
    sViewsWithIds.put(R.id.universalAuthSmsMessage, 2);
    sViewsWithIds.put(R.id.universalMfaContent, 3);
    sViewsWithIds.put(R.id.universalMfaIconLock, 4);
    sViewsWithIds.put(R.id.universalMfaPinCode, 5);
    sViewsWithIds.put(R.id.universalMfaTitle, 6);
    sViewsWithIds.put(R.id.universalMfaViewKeyboard, 7);
    sViewsWithIds.put(R.id.universalRelativeContainer, 8);
    sViewsWithIds.put(R.id.viewPlaceHolder, 9);
  }

  /**
   * Starts with all bits set, so the binding reports pending work before its first rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentAuthUniversalMfaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 10 slots: the root at index 0 and the ids mapped to 1 through 9. The private
    // constructor casts each slot to its view type, and viewPlaceHolder stays a plain View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentAuthUniversalMfaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.renvetro.mobile.framework.ui.views.pin.KeyboardView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    // Attaches this binding to the root, then marks it dirty and schedules the first rebind.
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
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Any other id returns false, so the caller can tell the
    // variable belongs to another binding. A value that is not an AutoAuthViewModel makes the cast
    // throw ClassCastException, while null passes through.
    if (BR.viewModel == variableId) {
      setViewModel((AutoAuthViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AutoAuthViewModel autoAuthViewModel) {
    // Only stores the reference. It neither marks the binding dirty nor requests a rebind.
    this.mViewModel = autoAuthViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending state; no view is written.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
