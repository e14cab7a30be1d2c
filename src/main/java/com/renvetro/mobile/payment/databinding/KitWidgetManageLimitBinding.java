/*
 * Declares the binding for the manage-limit widget layout: public handles to three text lines and
 * a view-or-edit text view, plus a bindable ManageLimitUiModel that a subclass applies through the
 * abstract setUiModel. The static inflate and bind methods create or attach the binding for
 * kit_widget_manage_limit. The short overloads pass DataBindingUtil's default component to the
 * deprecated ones, which do the work.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit;

public abstract class KitWidgetManageLimitBinding extends ViewDataBinding {
	public final TextView kitTxtFirstLine;
	public final TextView kitTxtSecondLine;
	public final TextView kitTxtThirdLine;
	public final TextView kitTxtViewOrEdit;
	/**
	 * Null until setUiModel stores a model; getUiModel returns whatever was last set.
	 */
	@Bindable
	protected WidgetManageLimit.ManageLimitUiModel mUiModel;

	protected KitWidgetManageLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView kitTxtFirstLine, TextView kitTxtSecondLine, TextView kitTxtThirdLine, TextView kitTxtViewOrEdit) {
		super(_bindingComponent, _root, _localFieldCount);
		this.kitTxtFirstLine = kitTxtFirstLine;
		this.kitTxtSecondLine = kitTxtSecondLine;
		this.kitTxtThirdLine = kitTxtThirdLine;
		this.kitTxtViewOrEdit = kitTxtViewOrEdit;
	}

	public abstract void setUiModel(WidgetManageLimit.ManageLimitUiModel uiModel);
	public WidgetManageLimit.ManageLimitUiModel getUiModel() {
		return this.mUiModel;
	}

	public static KitWidgetManageLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static KitWidgetManageLimitBinding inflate(LayoutInflater inflater) {
		// Inflates without a parent and unattached, so the caller must add the returned root to a
		// view hierarchy itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static KitWidgetManageLimitBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static KitWidgetManageLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		// Every inflate path ends here or in the two-argument variant below, and both use the
		// kit_widget_manage_limit layout.
		return (KitWidgetManageLimitBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_widget_manage_limit, root, attachToRoot, component);
	}

	@Deprecated
	public static KitWidgetManageLimitBinding inflate(LayoutInflater inflater, Object component) {
		return (KitWidgetManageLimitBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_widget_manage_limit, (ViewGroup)null, false, component);
	}

	@Deprecated
	public static KitWidgetManageLimitBinding bind(View view, Object component) {
		// Wraps an existing inflated view of this layout instead of inflating a new one, and casts
		// the result to this binding type.
		return (KitWidgetManageLimitBinding)ViewDataBinding.bind(component, view, AppResources.layout.kit_widget_manage_limit);
	}
}
