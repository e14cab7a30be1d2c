/*
 * Builds the concrete binding for the webview layout: mapBindings walks the inflated tree into a
 * twelve-slot array, with the root in slot 0 and eleven id'd views in slots 1 to 11, and the
 * private constructor casts those slots to the base class's view fields. It also stores two layout
 * variables, a progress value and a view model, through setVariable or their setters. Neither
 * setter requests a rebind, and executeBindings only clears the dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import com.renvetro.mobile.pt3.starter.rewards.data.model.ProgressValue;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.WebviewContentNGViewModel;

/**
 * Binding of layout fragment_webview_ng: its views found by id; it holds the progressValue, viewModel it is given.
 */
public class FragmentWebviewNgBindingImpl extends FragmentWebviewNgBinding {

  /**
   * Maps each view id to an array slot; R.id.frame_layout, for example, lands in slot 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.cuwebview, 2);
    sViewsWithIds.put(R.id.frame_layout, 3);
    sViewsWithIds.put(R.id.navigatePanel, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.progressBarHeart, 6);
    sViewsWithIds.put(R.id.rewards_nav_left, 7);
    sViewsWithIds.put(R.id.rewards_nav_right, 8);
    sViewsWithIds.put(R.id.rewardsSaveBtn, 9);
    sViewsWithIds.put(R.id.rewardsShareBtn, 10);
    sViewsWithIds.put(R.id.shimmerLayout, 11);
  }

  private long mDirtyFlags = -1L;

  public FragmentWebviewNgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 12 is the root plus the eleven ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private FragmentWebviewNgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the base constructor takes in that position: slot 3 to
    // LinearLayout, slot 4 to RelativeLayout and slot 11 only to View. A view of another type in
    // the layout fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.renvetro.mobile.framework.ui.webview.CUWebView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.view.View) bindings[11]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so a later lookup from the view finds it.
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
    // Starts true and is cleared only when neither BR id matches.
    boolean variableSet = true;
    // A value of the wrong type fails the cast and throws instead of returning false.
    if (BR.progressValue == variableId) {
      setProgressValue((ProgressValue) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((WebviewContentNGViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProgressValue(@Nullable ProgressValue progressValue) {
    // Stored with no rebind request; the field itself is declared in the base class.
    this.mProgressValue = progressValue;
  }

  @Override
  public void setViewModel(@Nullable WebviewContentNGViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing outside these setters can dirty the binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
