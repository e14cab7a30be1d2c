/*
 * Writes a single no-offers message from the view model's dashboard content map into
 * emptyOfferDesc, and refreshes it when either level of that map changes. setViewModel,
 * invalidateAll and the map listeners set bits in a shared dirty mask and request a rebind.
 * executeBindings clears the mask under the lock, moves its listeners to the maps now reachable,
 * and writes the text. The other views are only collected and exposed, never written here.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CrossSellAcquisitionViewModel;
import app.dashboard.DashboardOffersViewModel2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGetMoreBindingImpl extends FragmentGetMoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 9 hold the id-only views. Slot 0 (the root) and slot 1 (emptyOfferDesc) come from
    // binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerLayout, 2);
    sViewsWithIds.put(R.id.headerView, 3);
    sViewsWithIds.put(R.id.nsvOffers, 4);
    sViewsWithIds.put(R.id.loansRecycler, 5);
    sViewsWithIds.put(R.id.loansWebview, 6);
    sViewsWithIds.put(R.id.errorView, 7);
    sViewsWithIds.put(R.id.emptyOfferLayout, 8);
    sViewsWithIds.put(R.id.offerImage, 9);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentGetMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 10 slots, which is the highest slot, 9, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentGetMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 matches the two map registrations in executeBindings. Each cast must match its slot: slot
    // 1 is emptyOfferDesc, and slot 8 is the empty-offer container.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.webkit.WebView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        );
    this.emptyOfferDesc.setTag(null);
    // The root layout has no id and so no public field. It is kept privately only so its binding
    // tag can be cleared.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x8 so the first pass writes the text even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x8, since any nonzero value under 0xf already forces a full
      // rewrite.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 26 is the id this layout accepts for its view model, the same id setViewModel reports. Any
    // other id returns false.
    if (26 == variableId) {
      setViewModel((CrossSellAcquisitionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CrossSellAcquisitionViewModel viewModel) {
    // The model is stored before bit 0x4 is set and the rebind is requested, so the next pass
    // reads the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the dashboard content map and slot 1 is its "GetMore_100" inner map. Each sets its
    // own bit on a change event with field id 0.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
      case 1 :
        return onChangeViewModelMContentGetMore100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelMContent, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelMContentGetMore100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelMContentGetMore100, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask together under the lock keeps a change made during this pass
    // from being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMContentGetMore100OFRNOOFFERS = null;
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelMContent = null;
    CrossSellAcquisitionViewModel viewModel = mViewModel;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelMContentGetMore100 = null;

    if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                // read viewModel.dashboardContent
                viewModelMContent = ((DashboardOffersViewModel2) viewModel).dashboardContent;
            }
        // Registering with a null map takes the listener off any earlier map, so a replaced model
        // stops triggering rebinds.
        updateRegistration(0, viewModelMContent);


            if (viewModelMContent != null) {
                // read viewModel.dashboardContent.get(GetMore_100)
                viewModelMContentGetMore100 = viewModelMContent.get("GetMore_100");
            }
        // Moves the slot 1 listener to whatever map "GetMore_100" now holds.
        updateRegistration(1, viewModelMContentGetMore100);


            if (viewModelMContentGetMore100 != null) {
                // read viewModel.dashboardContent.get(GetMore_100).get(OFR_NO_OFFERS)
                viewModelMContentGetMore100OFRNOOFFERS = viewModelMContentGetMore100.get("OFR_NO_OFFERS");
            }
    }
    // Any bit under 0xf leads to a write. If the view model, either map, or the "OFR_NO_OFFERS"
    // key is missing, emptyOfferDesc gets null text.
    if ((dirtyFlags & 0xfL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyOfferDesc, viewModelMContentGetMore100OFRNOOFFERS);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0: viewModel.dashboardContent
      1: viewModel.dashboardContent.get(GetMore_100)
      flag mapping end*/
}
