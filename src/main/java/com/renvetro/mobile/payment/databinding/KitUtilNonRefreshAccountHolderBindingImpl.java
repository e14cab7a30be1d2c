/*
 * Binds an account holder header's account number, available balance and balance label TextViews
 * to two variables: a UiModel supplying their text and an AccessibilityModel supplying their
 * content descriptions. Each setter stores its model, sets its own bit in mDirtyFlags and requests
 * a rebind. executeBindings then copies and clears the flags under the lock and updates only the
 * views whose group bit, or the shared invalidateAll bit 4, is set. The constructor maps five
 * views and then calls invalidateAll, so the first pass writes everything.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader;

public class KitUtilNonRefreshAccountHolderBindingImpl extends KitUtilNonRefreshAccountHolderBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bit 1 marks the accessibility model, bit 2 the UI model and bit 4 a full invalidation; the
	 * starting value -1 has every bit set, so a pass before invalidateAll still updates both
	 * groups.
	 */
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds = new SparseIntArray();
		int viewId = AppResources.ViewIds.util_from_account_label;
		// The from-account label is found by its view id rather than by a binding tag, so it is
		// given slot 4 of the five-slot array that mapBindings fills.
		sViewsWithIds.put(viewId, 4);
	}

	public KitUtilNonRefreshAccountHolderBindingImpl(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		String sUiModelAvailableBalanceLabelText;
		String sAccAvailableBalanceText;
		long dirtyFlags;
		// Flags are copied and cleared in one locked step, so a setter that runs during this pass
		// sets a fresh bit and schedules another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		WidgetNonRefreshAmountEntryHeader.AccessibilityModel sAccessibilityModel = this.mAccessibilityModel;
		WidgetNonRefreshAmountEntryHeader.UiModel sUiModel = this.mUiModel;
		String sAccessibilityModelAvailableBalanceDesc = null;
		String sAccessibilityModelAccountNumberDesc = null;
		String sAccessibilityModelAvailableBalanceLabelDesc = null;
		String sUiModelAccountNumberText = null;
		// Mask 5 is bit 1 or bit 4; with a null accessibility model the three descriptions stay
		// null and are still applied below, which clears them.
		if ((dirtyFlags & 5L) != 0L && sAccessibilityModel != null) {
			sAccessibilityModelAvailableBalanceDesc = sAccessibilityModel.getAvblBalanceDesc();
			sAccessibilityModelAccountNumberDesc = sAccessibilityModel.getAccountNumberDesc();
			sAccessibilityModelAvailableBalanceLabelDesc = sAccessibilityModel.getAvailableBalanceLabelDesc();
		}

		// Mask 6 covers bit 2 and bit 4; e.g. after only setUiModel the flags are 2, so 2 & 6 = 2
		// updates the text while 2 & 5 = 0 leaves content descriptions untouched.
		if ((dirtyFlags & 6L) != 0L && sUiModel != null) {
			sUiModelAvailableBalanceLabelText = sUiModel.getAvailableBalanceLabelText();
			sUiModelAccountNumberText = sUiModel.getAccountNumberText();
			sAccAvailableBalanceText = sUiModel.getAvailableBalanceText();
		} else {
			sUiModelAvailableBalanceLabelText = null;
			sAccAvailableBalanceText = null;
		}

		if ((dirtyFlags & 6L) != 0L) {
			TextViewBindingAdapter.setText(this.utilAccountNumberField, sUiModelAccountNumberText);
			TextViewBindingAdapter.setText(this.utilAvailableBalanceField, sAccAvailableBalanceText);
			TextViewBindingAdapter.setText(this.utilAvailableBalanceLabel, sUiModelAvailableBalanceLabelText);
		}

		// Content descriptions are written only when getBuildSdkInt() reports at least 4, on top
		// of the dirty check.
		if ((dirtyFlags & 5L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
			this.utilAccountNumberField.setContentDescription(sAccessibilityModelAccountNumberDesc);
			this.utilAvailableBalanceField.setContentDescription(sAccessibilityModelAvailableBalanceDesc);
			this.utilAvailableBalanceLabel.setContentDescription(sAccessibilityModelAvailableBalanceLabelDesc);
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
			// Assigns rather than ORs: bit 4 alone matches both masks 5 and 6, so one pass
			// refreshes every bound view.
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for any id other than the two model variables, leaving state unchanged;
		// for a matched id, a value of the wrong type fails the cast.
		boolean handled = true;
		if (BindingVariables.accessibilityModel == variableId) {
			this.setAccessibilityModel((WidgetNonRefreshAmountEntryHeader.AccessibilityModel)variable);
		} else {
			if (BindingVariables.uiModel != variableId) {
				handled = false;
			} else {
				this.setUiModel((WidgetNonRefreshAmountEntryHeader.UiModel)variable);
			}
		}

		return handled;
	}

	@Override
	public void setAccessibilityModel(WidgetNonRefreshAmountEntryHeader.AccessibilityModel AccessibilityModel) {
		// The field is stored before the dirty bit is set, so the pass triggered by requestRebind
		// reads the new model.
		this.mAccessibilityModel = AccessibilityModel;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BindingVariables.accessibilityModel);
		super.requestRebind();
	}

	@Override
	public void setUiModel(WidgetNonRefreshAmountEntryHeader.UiModel UiModel) {
		this.mUiModel = UiModel;
		synchronized(this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BindingVariables.uiModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor registers 0 local fields, so there is never an observed field change to
		// react to.
		return false;
	}

	private KitUtilNonRefreshAccountHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Hands the mapped TextViews and the root ConstraintLayout from slot 0 to the superclass,
		// clears the views' tags and records this binding on the root, then invalidates so the
		// first rebind fills all views.
		super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4], (ConstraintLayout)bindings[0]);
		this.utilAccountNumberField.setTag((Object)null);
		this.utilAvailableBalanceField.setTag((Object)null);
		this.utilAvailableBalanceLabel.setTag((Object)null);
		this.utilFromAccountParent.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
