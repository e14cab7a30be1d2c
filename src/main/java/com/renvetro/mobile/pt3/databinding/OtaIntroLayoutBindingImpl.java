/*
 * Concrete binding for the OTA intro layout that only locates views. mapBindings fills 21 slots,
 * slot 0 for the root ScrollView and slots 1 to 20 for the views listed by id, and the constructor
 * hands them to the parent in its parameter order. No view carries an expression and no observable
 * is registered, so onFieldChange always returns false, the setters only store their values, and
 * executeBindings does nothing but clear the dirty flags. invalidateAll and hasPendingBindings
 * still drive the usual rebind cycle.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import onboarding.content.ContentViewModel;

public class OtaIntroLayoutBindingImpl extends OtaIntroLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout includes no other layouts.
    sIncludes = null;
    // Every child view is found by id; each number is the slot that mapBindings fills for that
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleTextview, 1);
    sViewsWithIds.put(R.id.otaTitleBannerImgview, 2);
    sViewsWithIds.put(R.id.linearLayout3, 3);
    sViewsWithIds.put(R.id.otaScrollTv, 4);
    sViewsWithIds.put(R.id.otaScrollArrowImgview, 5);
    sViewsWithIds.put(R.id.helloTitleTv, 6);
    sViewsWithIds.put(R.id.helloDescriptionTv, 7);
    sViewsWithIds.put(R.id.textWhatsNewTv, 8);
    sViewsWithIds.put(R.id.whatsnewLl, 9);
    sViewsWithIds.put(R.id.whatsnewImg, 10);
    sViewsWithIds.put(R.id.ll, 11);
    sViewsWithIds.put(R.id.otaUpTodateTv, 12);
    sViewsWithIds.put(R.id.whatsnew, 13);
    sViewsWithIds.put(R.id.otaKeepUpdatedTv, 14);
    sViewsWithIds.put(R.id.otaEnableSwitchLl, 15);
    sViewsWithIds.put(R.id.otaEnableMobiledataTv, 16);
    sViewsWithIds.put(R.id.otaDisableMobiledataTv, 17);
    sViewsWithIds.put(R.id.otaEnableSwitchOff, 18);
    sViewsWithIds.put(R.id.separator, 19);
    sViewsWithIds.put(R.id.odysseyOtaEnableButton, 20);
  }

  public OtaIntroLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 is one more than the highest slot, 20, so the root at slot 0 also fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private OtaIntroLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[11]
        , (CUCiruclarProgressButton) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[15]
        , (CitiSwitch) bindings[18]
        , (TextView) bindings[14]
        , (ScrollView) bindings[0]
        , (ImageButton) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[12]
        , (View) bindings[19]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (ImageView) bindings[13]
        , (ImageView) bindings[10]
        , (FrameLayout) bindings[9]
        );
    // Only the root carried a binding tag here, so it alone is cleared.
    this.otaParentSvLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit this binding sets; any non-zero value simply means a rebind is
        // pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 7 or 27 returns false and changes nothing.
    if (7 == variableId) {
      setFragment((OdysseyOTAIntroFragment) variable);
    }
    else if (27 == variableId) {
      setViewmodel((ContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable OdysseyOTAIntroFragment Fragment) {
    // Stored without setting a flag or requesting a rebind, because no view reads the fragment;
    // setViewmodel below does the same for the view model.
    this.mFragment = Fragment;
  }
  @Override
  public void setViewmodel(@Nullable ContentViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind step, and it makes hasPendingBindings report false
      // again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
