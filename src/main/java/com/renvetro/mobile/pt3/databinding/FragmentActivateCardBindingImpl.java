/*
 * Implements the card-activation binding. It reads the view model's content map, takes the inner
 * map stored under "CardActivation_200", and pushes three strings into four views, with the title
 * going to both header views. Dirty bits in one long record whether the model, either map, or a
 * full invalidation changed. onFieldChange sets them from map notices, and setViewModel sets them
 * for a new model. executeBindings claims the bits under the lock, moves its map listeners to the
 * current maps and rewrites all bound texts.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;

public class FragmentActivateCardBindingImpl extends FragmentActivateCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views with ids but no binding tag go to slots 5 to 9; the tagged views fill slots 0 to 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardLayout, 5);
    sViewsWithIds.put(R.id.ImgCardart, 6);
    sViewsWithIds.put(R.id.cardNumber, 7);
    sViewsWithIds.put(R.id.cardActivateLayout, 8);
    sViewsWithIds.put(R.id.desc1, 9);
  }

  /**
   * Bits: 1 = content map changed, 2 = inner map changed, 4 = view model set, 8 = full
   * invalidation. Starting at -1 leaves every bit set until invalidateAll stores 8.
   */
  private long mDirtyFlags = -1L;

  public FragmentActivateCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the size of the bindings array, one slot per tagged or id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentActivateCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for the content map and 1 for the inner map.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[6]
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        );
    // Clears the binding tags from the five tagged views now that they are held in fields;
    // setRootTag then marks the root with this binding.
    this.activateButton.setTag(null);
    this.closeButton.setTag(null);
    this.desc2.setTag(null);
    this.rootLayout.setTag(null);
    this.skipButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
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
      // 26 is the variable id for the view model and also the id passed to notifyPropertyChanged;
      // any other id returns false.
      if (26 == variableId) {
          setViewModel((ActivateNowViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ActivateNowViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Example: after construction the flags are 8. This makes them 12, which passes the 0xf
        // test on the next pass.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // executeBindings registers slot 0 on the content map and slot 1 on the inner map, so
        // these cases must stay in step with those calls.
        return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
      case 1 :
        return onChangeViewModelContentCardActivation200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(
      androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> object, int fieldId) {
    // A change notice with field id 0 sets bit 1 and returns true, so the base class requests a
    // rebind; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelContentCardActivation200(
      androidx.databinding.ObservableMap<java.lang.String, java.lang.String> object, int fieldId) {
    // Same rule for the inner map, setting bit 2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the flags together means a change during this pass sets a new bit and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContentCardActivation200TxtCardactivation200Desc2 = null;
    com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel viewModel = mViewModel;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCardActivation200 = null;
    java.lang.String viewModelContentCardActivation200LblCardactivationActivate = null;
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
    java.lang.String viewModelContentCardActivation200TxtCardactivationTitle = null;

    if ((dirtyFlags & 0xfL) != 0) {


        if (viewModel != null) {
            // read viewModel.content
            viewModelContent = viewModel.content;
        }
        // Called with null as well, which drops any listener left on a content map from a previous
        // model.
        updateRegistration(0, viewModelContent);


        if (viewModelContent != null) {
            // read viewModel.content.get(CardActivation_200)
            viewModelContentCardActivation200 = viewModelContent.get("CardActivation_200");
        }
        // If the content map is null or has no "CardActivation_200" entry, this registers nothing
        // and the three strings stay null.
        updateRegistration(1, viewModelContentCardActivation200);


        if (viewModelContentCardActivation200 != null) {
            // read viewModel.content.get(CardActivation_200).get(Txt_Cardactivation_200_Desc2)
            viewModelContentCardActivation200TxtCardactivation200Desc2 = viewModelContentCardActivation200.get("Txt_Cardactivation_200_Desc2");
            // read viewModel.content.get(CardActivation_200).get(Lbl_Cardactivation_activate)
            viewModelContentCardActivation200LblCardactivationActivate = viewModelContentCardActivation200.get("Lbl_Cardactivation_activate");
            // read viewModel.content.get(CardActivation_200).get(Txt_Cardactivation_Title)
            viewModelContentCardActivation200TxtCardactivationTitle = viewModelContentCardActivation200.get("Txt_Cardactivation_Title");
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Every view is set on each pass, receiving null when any link in the chain is missing.
        // The same title string goes to both closeButton and skipButton.
        this.activateButton.setButtonText(viewModelContentCardActivation200LblCardactivationActivate);
        this.closeButton.setHeaderTitleText(viewModelContentCardActivation200TxtCardactivationTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc2, viewModelContentCardActivation200TxtCardactivation200Desc2);
        this.skipButton.setHeaderTitleText(viewModelContentCardActivation200TxtCardactivationTitle);
    }
  }
}
