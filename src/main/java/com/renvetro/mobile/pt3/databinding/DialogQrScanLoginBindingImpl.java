/*
 * Binds the QR scan login dialog's labels to text held in the view model's authContentMap.
 * executeBindings reads that outer map, takes its "QRLogin_200" entry, and copies five strings
 * from it into hints, the button text and two text views. Both maps are registered as observable
 * slots. A change to either map, or a new model, sets a dirty bit and schedules a rebind that
 * repeats the whole read. Slot 0 is the inner map (bit 0x1) and slot 1 the outer map (bit 0x2).
 * The model uses bit 0x4, and invalidateAll uses bit 0x8.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.framework.ui.LineSpacingEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.google.android.material.textfield.TextInputLayout;

public class DialogQrScanLoginBindingImpl extends DialogQrScanLoginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only views that get no bound value are mapped by id, and they take slots 7 to 14. Slot 0
    // holds the root, and slots 1 to 6 hold the six views that receive text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageScanClose, 7);
    sViewsWithIds.put(R.id.tvScanId, 8);
    sViewsWithIds.put(R.id.tvScanUserid, 9);
    sViewsWithIds.put(R.id.linearUserId, 10);
    sViewsWithIds.put(R.id.bottomBarUserId, 11);
    sViewsWithIds.put(R.id.editTextPassword, 12);
    sViewsWithIds.put(R.id.bottomBarPassword, 13);
    sViewsWithIds.put(R.id.textPasswordError, 14);
  }

  public DialogQrScanLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 15 slots: the root, the six bound views and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private DialogQrScanLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares 2 observable slots, matching the ids 0 and 1 used by updateRegistration in
    // executeBindings.
    super(bindingComponent, root, 2
        , (View) bindings[13]
        , (View) bindings[11]
        , (TextInputLayout) bindings[4]
        , (LineSpacingEditText) bindings[12]
        , (LineSpacingEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[10]
        , (CitiButton) bindings[6]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // The views cleared here are exactly slots 0 to 6, the ones not listed in sViewsWithIds.
    this.editTextInputLayout.setTag(null);
    this.editTextUserId.setTag(null);
    this.editTextUserIdFloat.setTag(null);
    this.qrScanContinue.setTag(null);
    this.relaPasswordParent.setTag(null);
    this.textForgot.setTag(null);
    this.tvScanHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the bit tied to no property. Any bit inside the 0xf mask forces a full reread, so
        // this single bit refreshes every label.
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
    // 26 is the same id that setViewModel passes to notifyPropertyChanged.
    if (26 == variableId) {
      setViewModel((LoginFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginFragmentViewModel ViewModel) {
    // Storing a model sets bit 0x4 and requests a rebind, so the labels follow the new model.
    // notifyPropertyChanged tells this binding's listeners that property 26 changed.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    // requestRebind schedules the pass rather than running it now, so several changes before it
    // runs lead to a single executeBindings.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot ids come from updateRegistration: 0 is the inner "QRLogin_200" map and 1 is
    // authContentMap. Any other slot returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelQrScanLoginContentQRLogin200((ObservableMap<String, String>) object, fieldId);
      case 1 :
        return onChangeViewModelQrScanLoginContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 only for field id 0, and returning true asks the base class for a rebind. Any
   * other field id leaves the flags unchanged and returns false.
   */
  private boolean onChangeViewModelQrScanLoginContentQRLogin200(ObservableMap<String, String> ViewModelQrScanLoginContentQRLogin200, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Follows the same rule for the outer map, using bit 0x2. The rebind fetches "QRLogin_200"
   * again, so replacing that entry in the outer map is picked up.
   */
  private boolean onChangeViewModelQrScanLoginContent(ObservableMap<String, ObservableMap<String, String>> ViewModelQrScanLoginContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and then clears the flags under the lock. A change that arrives while views are being
    // set marks the binding dirty again for another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelQrScanLoginContentQRLogin200LblForgot = null;
    ObservableMap<java.lang.String, java.lang.String> viewModelQrScanLoginContentQRLogin200 = null;
    ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> viewModelQrScanLoginContent = null;
    java.lang.String viewModelQrScanLoginContentQRLogin200LblPassword = null;
    java.lang.String viewModelQrScanLoginContentQRLogin200LblContinue = null;
    java.lang.String viewModelQrScanLoginContentQRLogin200HdrTitle = null;
    java.lang.String viewModelQrScanLoginContentQRLogin200LblUserID = null;
    // Reads the field once so the whole pass works from one model reference.
    LoginFragmentViewModel viewModel = mViewModel;

    // The mask 0xf covers all four bits, so any change rereads every value. For example,
    // dirtyFlags 0x1 after an inner-map change still reads authContentMap again.
    if ((dirtyFlags & 0xfL) != 0) {

        if (viewModel != null) {
          // read viewModel.qrScanLoginContent
          viewModelQrScanLoginContent = viewModel.authContentMap;
        }
        // When there is no model or no map, this registers null, which drops the listener in slot
        // 1 so an old map stops triggering rebinds.
        updateRegistration(1, viewModelQrScanLoginContent);

        if (viewModelQrScanLoginContent != null) {
          // read viewModel.qrScanLoginContent.get("QRLogin_200")
          viewModelQrScanLoginContentQRLogin200 = viewModelQrScanLoginContent.get("QRLogin_200");
        }
        // Re-registers slot 0 against the current inner map. If the outer map has no "QRLogin_200"
        // entry, the value is null and the old listener is dropped.
        updateRegistration(0, viewModelQrScanLoginContentQRLogin200);

        if (viewModelQrScanLoginContentQRLogin200 != null) {
          // read viewModel.qrScanLoginContent.get("QRLogin_200").get("Lbl_Forgot")
          viewModelQrScanLoginContentQRLogin200LblForgot = viewModelQrScanLoginContentQRLogin200.get("Lbl_Forgot");
          // read viewModel.qrScanLoginContent.get("QRLogin_200").get("Lbl_Password")
          viewModelQrScanLoginContentQRLogin200LblPassword = viewModelQrScanLoginContentQRLogin200.get("Lbl_Password");
          // read viewModel.qrScanLoginContent.get("QRLogin_200").get("Lbl_Continue")
          viewModelQrScanLoginContentQRLogin200LblContinue = viewModelQrScanLoginContentQRLogin200.get("Lbl_Continue");
          // read viewModel.qrScanLoginContent.get("QRLogin_200").get("Hdr_Title")
          viewModelQrScanLoginContentQRLogin200HdrTitle = viewModelQrScanLoginContentQRLogin200.get("Hdr_Title");
          // read viewModel.qrScanLoginContent.get("QRLogin_200").get("Lbl_User_ID")
          viewModelQrScanLoginContentQRLogin200LblUserID = viewModelQrScanLoginContentQRLogin200.get("Lbl_User_ID");
        }
    }
    // Any of the five values may be null: with no model, no authContentMap or no "QRLogin_200"
    // entry, each hint and text is set to null.
    if ((dirtyFlags & 0xfL) != 0) {
      this.editTextInputLayout.setHint(viewModelQrScanLoginContentQRLogin200LblPassword);
      this.editTextUserId.setHint(viewModelQrScanLoginContentQRLogin200LblUserID);
      // The same Lbl_User_ID string goes to both the edit text and its input layout.
      this.editTextUserIdFloat.setHint(viewModelQrScanLoginContentQRLogin200LblUserID);
      this.qrScanContinue.setButtonText(viewModelQrScanLoginContentQRLogin200LblContinue);
      // TextViewBindingAdapter.setText returns early when the new text matches the current text,
      // which avoids a needless relayout.
      TextViewBindingAdapter.setText(this.textForgot, viewModelQrScanLoginContentQRLogin200LblForgot);
      TextViewBindingAdapter.setText(this.tvScanHeader, viewModelQrScanLoginContentQRLogin200HdrTitle);
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this value with 0x8 before
   * the first pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.qrScanLoginContent.QRLogin_200
      flag 1 (0x2L): viewModel.qrScanLoginContent
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
