/*
 * Fills the terms title and body text from a nested observable map on TermsViewModel, and
 * refreshes them when either level of the map changes. Setting the model marks a dirty bit and
 * requests a rebind. executeBindings then snapshots and clears the bits and walks
 * viewmodel.contentMap, then its "GenericTNC_100" entry, then that entry's title and description
 * strings. It re-registers listeners on both maps as it goes and writes the two strings into the
 * text views. Every method reads and writes mDirtyFlags under the instance lock.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.TermsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentOnboardTermsBindingImpl extends FragmentOnboardTermsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The number given to each id is its index in the bindings array, so doneButton lands in slot
    // 3 and the scroll view in slot 4. Slots 0 to 2 hold the root and the two text views, which
    // are not in this id table.
    sViewsWithIds.put(R.id.doneButton, 3);
    sViewsWithIds.put(R.id.sv_terms_and_cond_pre, 4);
  }

  public FragmentOnboardTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 is the root layout, 1 and 2 are the title and content text views, and 3
    // and 4 are the id-mapped views above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentOnboardTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves two observable slots for updateRegistration: slot 0 for the outer content map
    // and slot 1 for the inner GenericTNC_100 map.
    super(bindingComponent, root, 2
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the binding tags these views carried in the layout, now that they have been resolved
    // into fields.
    this.rootLayout.setTag(null);
    this.tvTermsAndCondContent.setTag(null);
    this.tvTermsAndCondTitle.setTag(null);
    setRootTag(root);
    // Sets a dirty bit so the first pass fills the text views even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the flag tied to no property. executeBindings tests the mask 0xf, so this bit
        // alone triggers the full recompute.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Only the viewmodel variable is accepted. Any other id returns false, telling the caller the
    // value was not applied.
    if (BR.viewmodel == variableId) {
      setViewmodel((TermsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable TermsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x4 records a new model. notifyPropertyChanged informs observers of this binding's
      // viewmodel property, and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot number passed to updateRegistration. An unknown slot reports
    // no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>>) object, fieldId);
      case 1 :
        return onChangeViewmodelContentGenericTNC100((androidx.databinding.ObservableMap<String, java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>> ViewmodelContent, int fieldId) {
    // Only a whole-map change (BR._all) marks bit 0x1 and returns true, which makes the base class
    // schedule a rebind. Other field ids return false and change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelContentGenericTNC100(androidx.databinding.ObservableMap<String, java.lang.String> ViewmodelContentGenericTNC100, int fieldId) {
    // Same rule for the inner map, using bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
      // mid-pass sets fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewmodelContentGenericTNC100Txt_GenericTNC_100_Desc = null;
    TermsViewModel viewmodel = mViewmodel;
    java.lang.String viewmodelContentGenericTNC100Txt_GenericTNC_100_Title = null;
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentGenericTNC100 = null;

    // The mask 0xf spans all four flags, so any dirty bit leads to the same full walk of the maps.
    if ((dirtyFlags & 0xfL) != 0) {



        // Each level is read only when the level above it is non-null. For example, if a model is
        // set but contentMap has no "GenericTNC_100" key, the inner map is null, both strings stay
        // null and both text views receive null.
        if (viewmodel != null) {
          // read viewmodel.content
          viewmodelContent = viewmodel.contentMap;
        }
        // Registering on every pass moves the listener from the previous outer map to the current
        // one, or drops it when the map is null.
        updateRegistration(0, viewmodelContent);


        if (viewmodelContent != null) {
          // read viewmodel.content.get("GenericTNC_100")
          viewmodelContentGenericTNC100 = viewmodelContent.get("GenericTNC_100");
        }
        // Same for the inner map in slot 1, so replacing the "GenericTNC_100" entry is also
        // tracked.
        updateRegistration(1, viewmodelContentGenericTNC100);


        if (viewmodelContentGenericTNC100 != null) {
          // read viewmodel.content.get("GenericTNC_100").get("Txt_GenericTNC_100_Desc")
          viewmodelContentGenericTNC100Txt_GenericTNC_100_Desc = viewmodelContentGenericTNC100.get("Txt_GenericTNC_100_Desc");
          // read viewmodel.content.get("GenericTNC_100").get("Txt_GenericTNC_100_Title")
          viewmodelContentGenericTNC100Txt_GenericTNC_100_Title = viewmodelContentGenericTNC100.get("Txt_GenericTNC_100_Title");
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Both text views are written whenever any bit was set. A null string is handed to the
      // adapter unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsAndCondContent, viewmodelContentGenericTNC100Txt_GenericTNC_100_Desc);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsAndCondTitle, viewmodelContentGenericTNC100Txt_GenericTNC_100_Title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.content
      flag 1 (0x2L): viewmodel.content.GenericTNC_100
      flag 2 (0x4L): viewmodel
      flag 3 (0x8L): null
    flag mapping end*/
}
