/*
 * Adds view-model and binding type parameters over the dialog fragment base, with no members of
 * its own.
 */
package com.ralvirio.mobile.domain_common.common.base;

import androidx.databinding.ViewDataBinding;

public abstract class CommonBaseBindingDialogFragment<V extends CommonBaseViewModel, T extends ViewDataBinding> extends CommonBaseDialogFragment {


}
