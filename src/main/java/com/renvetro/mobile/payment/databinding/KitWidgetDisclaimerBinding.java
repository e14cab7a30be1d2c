/*
 * Declares the binding for the disclaimer widget layout. It exposes the info icon, the disclaimer
 * text view and two bindable models: a DisclaimerUiModel for content and a
 * DisclaimerAccessibilityModel for descriptions, each applied by a subclass through its abstract
 * setter. The static inflate and bind methods create or attach the binding for the
 * kit_widget_disclaimer layout, and the short overloads delegate to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer;

public abstract class KitWidgetDisclaimerBinding extends ViewDataBinding {
	public final ImageView kitIvInfoDisclaimer;
	public final TextView kitTxtDisclaimer;
	/**
	 * Both models start null; the getters return whatever the subclass setters last stored.
	 */
	@Bindable
	protected WidgetDisclaimer.DisclaimerAccessibilityModel mAccessibilityModel;
	@Bindable
	protected WidgetDisclaimer.DisclaimerUiModel mUiModel;

	protected KitWidgetDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView kitIvInfoDisclaimer, TextView kitTxtDisclaimer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.kitIvInfoDisclaimer = kitIvInfoDisclaimer;
		this.kitTxtDisclaimer = kitTxtDisclaimer;
	}

	public abstract void setAccessibilityModel(WidgetDisclaimer.DisclaimerAccessibilityModel accessibilityModel);

	public abstract void setUiModel(WidgetDisclaimer.DisclaimerUiModel uiModel);

	public WidgetDisclaimer.DisclaimerAccessibilityModel getAccessibilityModel() {
		return this.mAccessibilityModel;
	}

	public WidgetDisclaimer.DisclaimerUiModel getUiModel() {
		return this.mUiModel;
	}

	public static KitWidgetDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// attachToRoot decides whether the inflated root is added to root or root only supplies
		// layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static KitWidgetDisclaimerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static KitWidgetDisclaimerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static KitWidgetDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return (KitWidgetDisclaimerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_widget_disclaimer, root, attachToRoot, component);
	}

	@Deprecated
	public static KitWidgetDisclaimerBinding inflate(LayoutInflater inflater, Object component) {
		return (KitWidgetDisclaimerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_widget_disclaimer, (ViewGroup)null, false, component);
	}

	@Deprecated
	public static KitWidgetDisclaimerBinding bind(View view, Object component) {
		// Wraps an existing view of this layout rather than inflating one, and casts the result to
		// this binding type.
		return (KitWidgetDisclaimerBinding)ViewDataBinding.bind(component, view, AppResources.layout.kit_widget_disclaimer);
	}
}
