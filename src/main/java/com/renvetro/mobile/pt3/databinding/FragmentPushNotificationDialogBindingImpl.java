/*
 * Concrete binding for the push notification dialog layout that maps views into the parent's
 * fields and keeps the root privately, but evaluates no binding expressions. The constructor looks
 * up six views through the static id-to-index table, assigns them, tags the root and marks the
 * binding dirty. invalidateAll, hasPendingBindings and executeBindings share one dirty flag
 * guarded by this object's lock. Apart from that flag, the only state is the stored view model.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.SecurityViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentPushNotificationDialogBindingImpl extends FragmentPushNotificationDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, and the dialog's five views fill slots 1 to 5. For example,
    // R.id.cancel_button maps to 5, which the constructor passes as cancelButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_icon, 1);
    sViewsWithIds.put(R.id.dialog_message, 2);
    sViewsWithIds.put(R.id.dialog_sub_message, 3);
    sViewsWithIds.put(R.id.passcode_button, 4);
    sViewsWithIds.put(R.id.cancel_button, 5);
  }
  /**
   * The root LinearLayout has no public field in the parent class, so this class keeps it in order
   * to clear its tag.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * There are no expressions to evaluate, so a batch only resets the flag under the lock.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
  /**
   * True from construction, because the flag starts with all bits set, until the first batch
   * clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Marks the binding dirty before requestRebind, so the requested pass has work to do.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 27 is handled. Other ids return false and change nothing.
    if (27 == variableId) {
      setViewmodel((SecurityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only keeps the reference. No rebind follows, since no view here is bound to the view model.
   */
  @Override
  public void setViewmodel(@Nullable SecurityViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }
  /**
   * Always false, because the constructor registers zero observable local fields.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public FragmentPushNotificationDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at index 0 plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentPushNotificationDialogBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The order follows the parent's constructor, not the index order: index 5, cancel_button,
    // comes first because cancelButton is its first view parameter.
    super(bindingComponent, root, 0
      , (Button) bindings[5]
      , (ImageView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (Button) bindings[4]
      );
    // The cast assumes that the layout's root element is a LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root so the library can find it from the view later.
    setRootTag(root);
    // Runs after all fields are set, so the first scheduled pass runs on a complete binding.
    invalidateAll();
  }
}
