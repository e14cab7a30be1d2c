/*
 * Static setter that assigns the accessibility manager to a BaseDialogFragment's field with no
 * null check, so a null argument is stored as given.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityManager2;

import Yn.b_2;

public final class BaseDialogFragmentMembersInjector<V extends BaseViewModel> implements b_2<BaseDialogFragment<V>> {
  public static <V extends BaseViewModel> void injectAccessibilityManager(
      BaseDialogFragment<V> instance, AccessibilityManager2 accessibilityManager2) {
    instance.mAccessibilityManager = accessibilityManager2;
  }
}
