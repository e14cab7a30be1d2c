/*
 * Concrete binding for the block detail bottom sheet that only collects view references, with no
 * variables, observables or expressions. Ten id views fill slots 1 to 10, and the root
 * LinearLayout is slot 0. The constructor passes every slot to the base in the base constructor's
 * parameter order. Dirty tracking is one bit, set by invalidateAll and cleared by executeBindings
 * without updating any view.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomSheetBlockDetailBindingImpl extends BottomSheetBlockDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the casts below. For example, btnNegative is slot 9 and is
    // passed as the first view argument.
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.tvHeader, 2);
    sViewsWithIds.put(R.id.tvDesc, 3);
    sViewsWithIds.put(R.id.tvSubTitle, 4);
    sViewsWithIds.put(R.id.rvItems, 5);
    sViewsWithIds.put(R.id.viewBg, 6);
    sViewsWithIds.put(R.id.checkBox, 7);
    sViewsWithIds.put(R.id.checkBoxText, 8);
    sViewsWithIds.put(R.id.btnNegative, 9);
    sViewsWithIds.put(R.id.btnPositive, 10);
  }

  public BottomSheetBlockDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root plus the ten views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private BottomSheetBlockDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[9]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[10]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[6]
        );
    // this.root is the field, the slot-0 LinearLayout. The plain root on the next line is the
    // constructor's View parameter, and both refer to the same root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only bit used. It keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing, and the result is true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag, since no view here takes a bound value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
