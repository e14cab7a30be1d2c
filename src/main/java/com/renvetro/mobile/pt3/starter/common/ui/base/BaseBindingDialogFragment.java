/*
 * Adds view-model and binding type parameters to BaseDialogFragment and declares no members of its
 * own.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingDialogFragment<V extends BaseViewModel, T extends ViewDataBinding> extends BaseDialogFragment {
}
