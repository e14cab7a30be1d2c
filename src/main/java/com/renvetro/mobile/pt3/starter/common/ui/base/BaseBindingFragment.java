package com.renvetro.mobile.pt3.starter.common.ui.base;

import androidx.databinding.ViewDataBinding;

/**
 * Adds only the binding type parameter. All behaviour comes from BaseFragment.
 */
public abstract class BaseBindingFragment<V extends BaseViewModel, T extends ViewDataBinding> extends BaseFragment<V> {
}
