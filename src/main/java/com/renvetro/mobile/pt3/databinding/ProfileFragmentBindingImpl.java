/*
 * Wires the profile layout's views into the fields of its abstract parent and keeps a private
 * handle on the root layout. It observes nothing: the login response and view model setters only
 * store their values, and executeBindings only clears the dirty flags, so no view content is
 * written here. The constructor maps eight slots, hands seven of them to the parent and schedules
 * a first pass with invalidateAll.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileSettingsViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiSegmentedProgressBar;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 7 index the bindings array; slot 0 is the root, hence the count of 8 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerViewSignout, 1);
    sViewsWithIds.put(R.id.headerViewBackbtn, 2);
    sViewsWithIds.put(R.id.segmentChangeText, 3);
    sViewsWithIds.put(R.id.segmentBar, 4);
    sViewsWithIds.put(R.id.segmentChangeLink, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.TxtSettingsLastLogin, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the id table; for example, the last-login text is slot 7 but comes first
    // because of the parent's parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (CitiHeaderView) bindings[2]
        , (CitiHeaderView) bindings[1]
        , (RecyclerView) bindings[6]
        , (CitiSegmentedProgressBar) bindings[4]
        , (Button) bindings[5]
        , (TextView) bindings[3]
        );
    // The root is kept privately because the parent has no field for it; its marker tag is then
    // cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with 0x4 and schedules the first pass.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 12 stores the login response and id 26 the view model; any other id returns false. A
    // value of the wrong type throws ClassCastException at the cast.
    if (12 == variableId) {
      setLoginResponse((LoginResponse) variable);
    }
    else if (26 == variableId) {
      setViewModel((ProfileSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginResponse(
      @Nullable LoginResponse LoginResponse) {
    // Stores only: no dirty bit is set and no rebind is requested.
    this.mLoginResponse = LoginResponse;
  }

  @Override
  public void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, every change returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags makes hasPendingBindings false; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
