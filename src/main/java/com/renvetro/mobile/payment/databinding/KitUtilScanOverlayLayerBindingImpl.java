/*
 * Applies a ScanQRCodeUiModel to the scan overlay. The title from its nested QR view model goes to
 * tvScanDesc, and the album flag from its rule model goes with the album text to the adapter for
 * txtGallery. setUiModel stores the model, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings clears the flags under the lock and updates both views
 * when either bit is set (mask 3). The loader, flash and gallery container are mapped but receive
 * no bound values.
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

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeRuleUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRViewUiModel;

public class KitUtilScanOverlayLayerBindingImpl extends KitUtilScanOverlayLayerBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Root ConstraintLayout taken from slot 0; the constructor clears its tag.
	 */
	private final ConstraintLayout mboundView0;
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds = new SparseIntArray();
		int viewId = AppResources.ViewIds.fullscreen_loader;
		// These three views have ids but no binding expressions, so they take slots 3 to 5 of the
		// six-slot array, while slots 1 and 2 hold the two bound text views.
		sViewsWithIds.put(viewId, 3);
		viewId = AppResources.ViewIds.flash;
		sViewsWithIds.put(viewId, 4);
		viewId = AppResources.ViewIds.cl_galleryView;
		sViewsWithIds.put(viewId, 5);
	}

	public KitUtilScanOverlayLayerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		ScanQRCodeUiModel sUiModel = this.mUiModel;
		String sUiModelQrViewUiModelScanQrTitle = null;
		String sQrViewUiModelReadQrFromAlbum = null;
		Boolean showReadQrFromAlbum = null;
		if ((dirtyFlags & 3L) != 0L) {
			ScanQRCodeRuleUiModel sUiModelRuleUiModel = null;
			ScanQRViewUiModel sUiModelQrViewUiModel = null;
			// Each nested model is read only when its parent is non-null; any null in the chain
			// leaves the matching value null, and those nulls are still passed on below, e.g. a
			// null uiModel sends a null title, flag and album text.
			if (sUiModel != null) {
				sUiModelRuleUiModel = sUiModel.getRuleUiModel();
				sUiModelQrViewUiModel = sUiModel.getQrViewUiModel();
			}

			if (sUiModelRuleUiModel != null) {
				showReadQrFromAlbum = sUiModelRuleUiModel.getShowReadQRFromAlbum();
			}

			if (sUiModelQrViewUiModel != null) {
				sQrViewUiModelReadQrFromAlbum = sUiModelQrViewUiModel.getReadQrFromAlbum();
				sUiModelQrViewUiModelScanQrTitle = sUiModelQrViewUiModel.getScanQrTitle();
			}
		}

		if ((dirtyFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(this.tvScanDesc, sUiModelQrViewUiModelScanQrTitle);
			// The flag is passed as a nullable Boolean without unboxing, so a missing rule model
			// reaches the adapter as null.
			BindingAdaptersKt.showTextOrHide(this.txtGallery, showReadQrFromAlbum, sQrViewUiModelReadQrFromAlbum);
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
			// Bit 2 alone gives 2 & 3 = 2, so the next pass rebinds both views.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only the uiModel variable is recognised; any other id returns false.
		boolean handled = true;
		if (BindingVariables.uiModel == variableId) {
			this.setUiModel((ScanQRCodeUiModel)variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void setUiModel(ScanQRCodeUiModel UiModel) {
		this.mUiModel = UiModel;
		synchronized(this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BindingVariables.uiModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private KitUtilScanOverlayLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 5, 4 and 3 come from the id map and slots 1 and 2 from tags, passed in the
		// superclass order clGalleryView, flash, fullscreenLoader, tvScanDesc, txtGallery.
		super(bindingComponent, root, 0, (ConstraintLayout)bindings[5], (ImageView)bindings[4], (View)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
		this.mboundView0 = (ConstraintLayout)bindings[0];
		this.mboundView0.setTag((Object)null);
		this.tvScanDesc.setTag((Object)null);
		this.txtGallery.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}
}
