/*
 * Adds a binding type parameter over CommonBaseFragment, with no members of its own.
 */
package com.ralvirio.mobile.domain_common.common.base;

import androidx.databinding.ViewDataBinding;

public abstract class CommonBaseBindingFragment<V extends CommonBaseViewModel, T extends ViewDataBinding> extends CommonBaseFragment<V> {
}
