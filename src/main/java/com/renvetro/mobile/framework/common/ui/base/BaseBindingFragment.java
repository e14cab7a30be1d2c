/*
 * Adds a view model and binding type pair to BaseFragment without adding any behavior.
 */
package com.renvetro.mobile.framework.common.ui.base;

import androidx.databinding.ViewDataBinding;

public  abstract class BaseBindingFragment<V extends BaseViewModel, T extends ViewDataBinding> extends BaseFragment {

}
