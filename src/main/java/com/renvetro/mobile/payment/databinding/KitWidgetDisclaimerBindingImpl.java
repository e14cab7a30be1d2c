/*
 * Applies a DisclaimerUiModel and a DisclaimerAccessibilityModel to the disclaimer widget. The UI
 * model sets the disclaimer text and the icon's show-or-hide state, and the accessibility model
 * sets the content descriptions of the icon and the text. setAccessibilityModel sets dirty bit 1,
 * setUiModel sets bit 2 and invalidateAll sets bit 4. executeBindings copies and clears the flags
 * under the lock, then applies mask 6 for content and mask 5 for descriptions, so each setter
 * refreshes only its own properties.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.BindingAdaptersKt;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer;

public class KitWidgetDisclaimerBindingImpl extends KitWidgetDisclaimerBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * No views are mapped by id; all three slots (root, icon, text) are located by binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	private final ConstraintLayout mboundView0;
	private long mDirtyFlags = -1;

	public KitWidgetDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		WidgetDisclaimer.DisclaimerAccessibilityModel sAccessibilityModel = this.mAccessibilityModel;
		WidgetDisclaimer.DisclaimerUiModel sUiModel = this.mUiModel;
		String sAccessibilityModelIconDesc = null;
		String sAccessibilityModelDisclaimerDesc = null;
		Boolean sUiModelIconVisibility = null;
		String sUiModelDisclaimerText = null;
		// Defaults to false, which is what the icon receives whenever the UI model or its
		// visibility value is null.
		boolean iconVisible = false;
		if ((dirtyFlags & 5L) != 0L && sAccessibilityModel != null) {
			sAccessibilityModelIconDesc = sAccessibilityModel.getIconDesc();
			sAccessibilityModelDisclaimerDesc = sAccessibilityModel.getDisclaimerDesc();
		}

		if ((dirtyFlags & 6L) != 0L) {
			if (sUiModel != null) {
				sUiModelIconVisibility = sUiModel.getIconVisibility();
				sUiModelDisclaimerText = sUiModel.getDisclaimerText();
			}

			// safeUnbox turns a null Boolean into false; e.g. a UiModel whose getIconVisibility()
			// returns null yields iconVisible = false.
			iconVisible = ViewDataBinding.safeUnbox(sUiModelIconVisibility);
		}

		if ((dirtyFlags & 6L) != 0L) {
			BindingAdaptersKt.setShowOrHide(this.kitIvInfoDisclaimer, iconVisible);
			TextViewBindingAdapter.setText(this.kitTxtDisclaimer, sUiModelDisclaimerText);
		}

		// Mask 5 is bit 1 or bit 4; a null accessibility model clears both descriptions, and they
		// are written only when getBuildSdkInt() is at least 4.
		if ((dirtyFlags & 5L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
			this.kitIvInfoDisclaimer.setContentDescription(sAccessibilityModelIconDesc);
			this.kitTxtDisclaimer.setContentDescription(sAccessibilityModelDisclaimerDesc);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 4 sits in both masks 5 and 6, so one full pass refreshes both content and
			// descriptions.
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		if (BindingVariables.accessibilityModel == variableId) {
			this.setAccessibilityModel((WidgetDisclaimer.DisclaimerAccessibilityModel)variable);
		} else {
			if (BindingVariables.uiModel != variableId) {
				handled = false;
			} else {
				this.setUiModel((WidgetDisclaimer.DisclaimerUiModel)variable);
			}
		}

		return handled;
	}

	@Override
	public void setAccessibilityModel(WidgetDisclaimer.DisclaimerAccessibilityModel AccessibilityModel) {
		// The model is stored before bit 1 is marked, so the requested rebind sees the new value.
		this.mAccessibilityModel = AccessibilityModel;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BindingVariables.accessibilityModel);
		super.requestRebind();
	}

	@Override
	public void setUiModel(WidgetDisclaimer.DisclaimerUiModel UiModel) {
		this.mUiModel = UiModel;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BindingVariables.uiModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Zero local fields are registered in the constructor, so no observed field ever changes.
		return false;
	}

	private KitWidgetDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 is the icon and slot 2 the text view, passed in the superclass parameter order;
		// slot 0 is the root ConstraintLayout.
		super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2]);
		this.kitIvInfoDisclaimer.setTag((Object)null);
		this.kitTxtDisclaimer.setTag((Object)null);
		this.mboundView0 = (ConstraintLayout)bindings[0];
		this.mboundView0.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
