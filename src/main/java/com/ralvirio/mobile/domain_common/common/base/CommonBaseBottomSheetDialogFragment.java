/*
 * Abstract base for bottom sheet dialogs. In onCreate it injects its fields through
 * FragmentInjector before super.onCreate, then caches the subclass's view model. Between onAttach
 * and onDetach it keeps the host BaseActivity and calls its onFragmentAttached. When an
 * accessibility service is on, pausing hides the sheet's view and its children from that service,
 * and resuming exposes the view again and moves accessibility focus to it. A drag-lock flag and a
 * saved-state int are only stored here for subclasses, and an IllegalStateException thrown by show
 * is logged instead of propagated.
 */
package com.ralvirio.mobile.domain_common.common.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import accessibility.AccessibilityManager2;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import injection.FragmentInjector;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.ui.base.BaseActivity;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

public abstract class CommonBaseBottomSheetDialogFragment<V extends CommonBaseViewModel>
        extends BottomSheetDialogFragment {

  /**
   * Only read through isBottomSheetDragLocked and getSavedState; this class does not apply either
   * value to the sheet itself.
   */
  private boolean mBottomSheetLocked = false;
  private int mSavedState = 0;

  private BaseActivity mActivity;
  private V mViewModel;

  protected abstract V getViewModel();

  @Inject
  protected AccessibilityManager2 mAccessibilityManager;

  protected void forceCloseSoftKeyboard() {
    // toggleSoftInput flips the keyboard's state, so it is called only when the keyboard is
    // visible, which makes the toggle a hide.
    if (getActivity() != null && KeyboardListener.isKeyboardVisible(getActivity())) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
  }

  public BaseActivity getBaseActivity() {
    return mActivity;
  }

  protected int getSavedState() {
    return mSavedState;
  }

  protected int getScreenHeight() {
    DisplayMetrics outMetrics = new DisplayMetrics();
    if (getActivity() != null) {
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }
    // Stays 0 when the fragment is not attached, because the new DisplayMetrics is never filled.
    return outMetrics.heightPixels;
  }

  protected void hideKeypad(View view) {
    if (getActivity() != null) {
      InputMethodManager imm = (InputMethodManager) getActivity()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      // Needs a view that is attached to a window, since its window token tells the input manager
      // which keyboard to hide.
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  protected boolean isBottomSheetDragLocked() {
    return mBottomSheetLocked;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // mActivity stays null for any other host, so getBaseActivity returns null there.
    if (context instanceof BaseActivity) {
      mActivity = (BaseActivity) context;
      mActivity.onFragmentAttached();
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs first so mAccessibilityManager is set before any lifecycle callback reads it.
    FragmentInjector.inject(this);
    super.onCreate(savedInstanceState);
    mViewModel = getViewModel();
  }

  @Override
  public void onDetach() {
    mActivity = null;
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getView() != null) {
      if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
        // Hides the sheet and all of its children from screen readers while another screen covers
        // it.
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getView() != null) {
      if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
      }
    }
  }

  protected void setBottomSheetDragLock(boolean bottomSheetLock) {
    mBottomSheetLocked = bottomSheetLock;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (IllegalStateException e) {
      Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
    }
  }

  protected void setBottomSheetDragLock(boolean bottomSheetLock, int savedState) {
    mBottomSheetLocked = bottomSheetLock;
    mSavedState = savedState;
  }
}
