/*
 * Implements the account-unlock-success binding by copying text from a two-level observable map on
 * the view model into eight views. The view model's content map is looked up under
 * "Forgotlogin_705", and each text comes from that inner map by a fixed key. One long of dirty
 * bits records what changed: a new view model, invalidateAll, or a change notice from either map.
 * Those notices reach onFieldChange through the registrations made in executeBindings.
 * executeBindings takes and clears the bits under the lock, moves its listeners to the current
 * maps, then rewrites every bound text at once.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;

public class FragmentAccountUnlockSuccessBindingImpl extends FragmentAccountUnlockSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array for views that carry only an id. These take slots
   * 9 to 16, after the tagged views in slots 0 to 8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 9);
    sViewsWithIds.put(R.id.svParent, 10);
    sViewsWithIds.put(R.id.tickImageView, 11);
    sViewsWithIds.put(R.id.tvUserid, 12);
    sViewsWithIds.put(R.id.divider, 13);
    sViewsWithIds.put(R.id.llLogInNow, 14);
    sViewsWithIds.put(R.id.llResetMyPassword, 15);
    sViewsWithIds.put(R.id.btnProceedLayout, 16);
  }

  /**
   * Bits: 1 = inner map changed, 2 = content map changed, 4 = view model set, 8 = full
   * invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true even before
   * the constructor's invalidateAll replaces the value with 8.
   */
  private long mDirtyFlags = -1L;

  public FragmentAccountUnlockSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view and fills a 17-element array, one slot per tagged or
    // id-mapped view; the private constructor then casts each slot into its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentAccountUnlockSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observable slots: slot 0 for the inner map and slot 1 for the content
    // map, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[8]
        , (android.widget.RelativeLayout) bindings[16]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[9]
        , (android.view.View) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ScrollView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        );
    // Clears the binding tags that mapBindings used to find the nine tagged views, now that they
    // are held in fields; setRootTag then marks the root with this binding.
    this.btnProceed.setTag(null);
    this.rootlayout.setTag(null);
    this.tvAccountUnlocked.setTag(null);
    this.tvAccountUnlockedDesc.setTag(null);
    this.tvLogInNow.setTag(null);
    this.tvLogInNowDesc.setTag(null);
    this.tvResetMyPassword.setTag(null);
    this.tvResetMyPasswordDesc.setTag(null);
    this.tvSelectYourOption.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so every text is filled from whatever view model is present; at
    // this point none has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The value 8 alone passes the 0xf test in executeBindings, so
        // every text is recomputed whatever bits were set before.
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
      // 27 is the variable id for the view model, the same id passed to notifyPropertyChanged in
      // setViewmodel. Any other id returns false and nothing is stored.
      if (27 == variableId) {
          setViewmodel((ContentViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ContentViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        // Example: right after construction the flags are 8. This makes them 12, and 12 & 0xf is
        // nonzero, so the next pass rebinds.
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers come from the updateRegistration calls in executeBindings. An unknown slot
    // returns false, which requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelContentForgotlogin705((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelContentForgotlogin705(
      androidx.databinding.ObservableMap<java.lang.String, java.lang.String> object, int fieldId) {
    // Only a notice with field id 0 sets bit 1 and returns true, which asks the base class to
    // rebind; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
        return true;
    }
    return false;
  }
  private boolean onChangeViewmodelContent(
      androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> object, int fieldId) {
    // Same rule as the inner-map handler, but sets bit 2 for the outer content map.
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
      // Snapshots and clears the flags under the lock. A change that arrives while the views are
      // being updated then sets a fresh bit and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewmodelContentForgotlogin705Optforgotlogin705Title2 = null;
    java.lang.String viewmodelContentForgotlogin705Optforgotlogin705Desc2 = null;
    java.lang.String viewmodelContentForgotlogin705Optforgotlogin705Title1 = null;
    com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel viewmodel = mViewmodel;
    java.lang.String viewmodelContentForgotlogin705LblProceed = null;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentForgotlogin705 = null;
    java.lang.String viewmodelContentForgotlogin705TxtForgotlogin705Title = null;
    java.lang.String viewmodelContentForgotlogin705TxtForgotlogin705Desc = null;
    java.lang.String viewmodelContentForgotlogin705OptForgotlogin705Desc1 = null;
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
    java.lang.String viewmodelContentForgotlogin705TxtForgotlogin705OptionsTitle = null;

    // All four bits feed the same expressions, so any set bit recomputes everything; the mask 0xf
    // covers exactly the bits this class uses.
    if ((dirtyFlags & 0xfL) != 0) {


        if (viewmodel != null) {
            // read viewmodel.content
            viewmodelContent = viewmodel.content;
        }
        // Registers even when the value is null, so the listener moves off a map the previous
        // model had and onto the current one, or onto nothing.
        updateRegistration(1, viewmodelContent);


        // If the view model or its content map is null, or the key is absent, this stays null. All
        // eight strings below then stay null too.
        if (viewmodelContent != null) {
            // read viewmodel.content.get(Forgotlogin_705)
            viewmodelContentForgotlogin705 = viewmodelContent.get("Forgotlogin_705");
        }
        // Slot 0 now tracks the inner map in use, so edits to its entries reach
        // onChangeViewmodelContentForgotlogin705.
        updateRegistration(0, viewmodelContentForgotlogin705);


        if (viewmodelContentForgotlogin705 != null) {
            // read viewmodel.content.get(Forgotlogin_705).get(Opt_Forgotlogin_705_Title2)
            viewmodelContentForgotlogin705Optforgotlogin705Title2 = viewmodelContentForgotlogin705.get("Opt_Forgotlogin_705_Title2");
            // read viewmodel.content.get(Forgotlogin_705).get(Opt_Forgotlogin_705_Desc2)
            viewmodelContentForgotlogin705Optforgotlogin705Desc2 = viewmodelContentForgotlogin705.get("Opt_Forgotlogin_705_Desc2");
            // read viewmodel.content.get(Forgotlogin_705).get(Opt_Forgotlogin_705_Title1)
            viewmodelContentForgotlogin705Optforgotlogin705Title1 = viewmodelContentForgotlogin705.get("Opt_Forgotlogin_705_Title1");
            // read viewmodel.content.get(Forgotlogin_705).get(Lbl_Proceed)
            viewmodelContentForgotlogin705LblProceed = viewmodelContentForgotlogin705.get("Lbl_Proceed");
            // read viewmodel.content.get(Forgotlogin_705).get(Txt_Forgotlogin_705_Title)
            viewmodelContentForgotlogin705TxtForgotlogin705Title = viewmodelContentForgotlogin705.get("Txt_Forgotlogin_705_Title");
            // read viewmodel.content.get(Forgotlogin_705).get(Txt_Forgotlogin_705_Desc)
            viewmodelContentForgotlogin705TxtForgotlogin705Desc = viewmodelContentForgotlogin705.get("Txt_Forgotlogin_705_Desc");
            // read viewmodel.content.get(Forgotlogin_705).get(Opt_Forgotlogin_705_Desc1)
            viewmodelContentForgotlogin705OptForgotlogin705Desc1 = viewmodelContentForgotlogin705.get("Opt_Forgotlogin_705_Desc1");
            // read viewmodel.content.get(Forgotlogin_705).get(Txt_Forgotlogin_705_OptionsTitle)
            viewmodelContentForgotlogin705TxtForgotlogin705OptionsTitle = viewmodelContentForgotlogin705.get("Txt_Forgotlogin_705_OptionsTitle");
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {

        // Uses the same test as above, so when any link in the chain is missing, the views receive
        // the null strings rather than keeping their old values unset.
        this.btnProceed.setButtonText(viewmodelContentForgotlogin705LblProceed);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountUnlocked, viewmodelContentForgotlogin705TxtForgotlogin705Title);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountUnlockedDesc, viewmodelContentForgotlogin705TxtForgotlogin705Desc);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogInNow, viewmodelContentForgotlogin705Optforgotlogin705Title1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogInNowDesc, viewmodelContentForgotlogin705OptForgotlogin705Desc1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResetMyPassword, viewmodelContentForgotlogin705Optforgotlogin705Title2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResetMyPasswordDesc, viewmodelContentForgotlogin705Optforgotlogin705Desc2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectYourOption, viewmodelContentForgotlogin705TxtForgotlogin705OptionsTitle);
    }
  }
}
