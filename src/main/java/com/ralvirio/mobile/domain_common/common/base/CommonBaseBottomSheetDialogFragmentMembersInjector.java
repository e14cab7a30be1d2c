/*
 * Single static setter that writes the bottom sheet fragment's accessibility manager. It must
 * share the fragment's package to reach the protected field.
 */
package com.ralvirio.mobile.domain_common.common.base;

import accessibility.AccessibilityManager2;

public final class CommonBaseBottomSheetDialogFragmentMembersInjector<V extends
    CommonBaseViewModel> implements
    Yn.b_2<CommonBaseBottomSheetDialogFragment<V>> {
  public static <V extends CommonBaseViewModel> void injectAccessibilityManager(
      CommonBaseBottomSheetDialogFragment<V> instance,
      AccessibilityManager2 accessibilityManager) {
    instance.mAccessibilityManager = accessibilityManager;
  }
}
