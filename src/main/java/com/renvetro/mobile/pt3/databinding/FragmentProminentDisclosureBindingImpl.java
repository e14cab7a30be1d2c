/*
 * Concrete binding for the prominent disclosure layout that maps the inflated views into the
 * parent's fields but binds no expressions to them. The constructor gathers eleven views with
 * mapBindings, using the id-to-index table built in the static block, then assigns them to the
 * fields in index order. It then tags the root and marks everything dirty. The dirty flag is the
 * only mutable state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.renvetro.mobile.pt3.databinding;

import app.prelogin2.PreloginViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;

public class FragmentProminentDisclosureBindingImpl extends FragmentProminentDisclosureBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each layout id maps to a slot in the bindings array, and slot 0 is reserved for the root.
    // For example, R.id.agreeButton maps to 9, so bindings[9] becomes agreeButton in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCitiLogoBlue, 1);
    sViewsWithIds.put(R.id.img_error_icon, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.mainLL, 4);
    sViewsWithIds.put(R.id.scview, 5);
    sViewsWithIds.put(R.id.tv_desc, 6);
    sViewsWithIds.put(R.id.tv_sub_desc, 7);
    sViewsWithIds.put(R.id.btnLayout, 8);
    sViewsWithIds.put(R.id.agreeButton, 9);
    sViewsWithIds.put(R.id.exitButton, 10);
  }

  /**
   * No view depends on the view model here, so executing a batch only clears the flag under the
   * same lock that hasPendingBindings uses.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
  /**
   * The flag starts with all bits set, so this returns true after construction until the first
   * executeBindings runs.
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
   * Sets a nonzero flag before requestRebind, so the scheduled pass sees pending work. The lock
   * keeps this write from interleaving with the clear in executeBindings.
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
    // Only variable id 27 is accepted. Any other id leaves the view model unchanged and returns
    // false, which tells the caller that this layout has no such variable.
    if (27 == variableId) {
      setViewmodel((PreloginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only. No dirty bit is set and no rebind is requested, since no view reads
   * from the view model.
   */
  @Override
  public void setViewmodel(@Nullable PreloginViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Eleven is the array size: the root plus the ten ids registered in sViewsWithIds.
   */
  public FragmentProminentDisclosureBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentProminentDisclosureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means there are no observable local fields, which is why onFieldChange always
    // returns false. Each cast must match the view type in the layout, or a ClassCastException is
    // thrown here.
    super(bindingComponent, root, 0
      , (CitiButton) bindings[9]
      , (RelativeLayout) bindings[8]
      , (CitiButton) bindings[10]
      , (ImageView) bindings[2]
      , (ImageView) bindings[1]
      , (RelativeLayout) bindings[4]
      , (RelativeLayout) bindings[0]
      , (ScrollView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[3]
      );
    // The root is bindings[0], passed above as parentRl. Its tag is cleared so that no layout tag
    // stays on the view after mapping.
    this.parentRl.setTag(null);
    // Attaches this binding to the root view so the library can later find the binding again from
    // that view.
    setRootTag(root);
    // Runs last, after every field is assigned, so the first rebind pass sees a complete binding.
    invalidateAll();
  }
}
