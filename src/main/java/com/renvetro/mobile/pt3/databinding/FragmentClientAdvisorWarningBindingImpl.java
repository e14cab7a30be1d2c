/*
 * Concrete binding for the client advisor warning layout. The constructor fills a twelve-slot
 * array from the layout, hands each view to the superclass, stores itself on the root and marks
 * itself dirty. With no variables and no observed fields, executeBindings only clears the dirty
 * flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentClientAdvisorWarningBindingImpl extends FragmentClientAdvisorWarningBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven ids take slots 1 to 11 in this order; slot 0 is the root, which is why mapBindings
    // asks for 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_warningIcon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.bottom_section, 5);
    sViewsWithIds.put(R.id.view_bg, 6);
    sViewsWithIds.put(R.id.ll_cb_terms, 7);
    sViewsWithIds.put(R.id.cb_terms, 8);
    sViewsWithIds.put(R.id.tv_terms, 9);
    sViewsWithIds.put(R.id.cancel_button, 10);
    sViewsWithIds.put(R.id.continue_button, 11);
  }

  public FragmentClientAdvisorWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentClientAdvisorWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in field order, not slot order: for example bindings[5] is bottom_section
    // and becomes bottomSection, and bindings[0], the root, becomes container.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[10]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.RelativeLayout) bindings[0]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[6]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since hasPendingBindings tests only for nonzero.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable exists to store, so every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
