/*
 * Declares the binding for the scan overlay layout: public handles to its gallery container, flash
 * icon, loader, description and gallery text views, plus a bindable ScanQRCodeUiModel that a
 * subclass applies through setUiModel. The static inflate and bind methods build or attach the
 * binding for the kit_util_scan_overlay_layer layout. The short overloads pass DataBindingUtil's
 * default component to the deprecated ones, which do the actual work.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel;

public abstract class KitUtilScanOverlayLayerBinding extends ViewDataBinding {
	public final ConstraintLayout clGalleryView;
	public final ImageView flash;
	public final View fullscreenLoader;
	public final TextView tvScanDesc;
	public final TextView txtGallery;
	/**
	 * Set by the subclass's setUiModel and null until a model is bound; getUiModel returns
	 * whatever was last stored.
	 */
	@Bindable
	protected ScanQRCodeUiModel mUiModel;

	protected KitUtilScanOverlayLayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clGalleryView, ImageView flash, View fullscreenLoader, TextView tvScanDesc, TextView txtGallery) {
		super(_bindingComponent, _root, _localFieldCount);
		this.clGalleryView = clGalleryView;
		this.flash = flash;
		this.fullscreenLoader = fullscreenLoader;
		this.tvScanDesc = tvScanDesc;
		this.txtGallery = txtGallery;
	}

	public abstract void setUiModel(ScanQRCodeUiModel uiModel);

	public ScanQRCodeUiModel getUiModel() {
		return this.mUiModel;
	}

	public static KitUtilScanOverlayLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static KitUtilScanOverlayLayerBinding inflate(LayoutInflater inflater) {
		// Inflates with no parent and attachToRoot false, so the returned root view is not
		// attached to any hierarchy.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static KitUtilScanOverlayLayerBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static KitUtilScanOverlayLayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return (KitUtilScanOverlayLayerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_util_scan_overlay_layer, root, attachToRoot, component);
	}

	@Deprecated
	public static KitUtilScanOverlayLayerBinding inflate(LayoutInflater inflater, Object component) {
		return (KitUtilScanOverlayLayerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_util_scan_overlay_layer, (ViewGroup)null, false, component);
	}

	@Deprecated
	public static KitUtilScanOverlayLayerBinding bind(View view, Object component) {
		// Attaches to an already inflated view of this layout instead of inflating a new one, and
		// casts the result to this binding type.
		return (KitUtilScanOverlayLayerBinding)ViewDataBinding.bind(component, view, AppResources.layout.kit_util_scan_overlay_layer);
	}
}
