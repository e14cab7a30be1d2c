/*
 * Keeps the views of an authentication screen in step with an AutoAuthViewModel. Ten observable
 * booleans drive visibility and two observable strings drive text. Each observable has a local
 * field id from 0 to 11 and a matching bit in mDirtyFlags; bit 4096 marks a new view model and bit
 * 8192 a full invalidation. Change callbacks and setViewModel only set bits and request a rebind.
 * executeBindings then snapshots and clears the bits, re-reads and re-registers only the flagged
 * observables, and pushes the values to the views, while two click listeners forward taps to the
 * view model's retry and cancel requests.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.fingerprint.AutoAuthViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;

import ui.listeners.IndexedClickListener;

/**
 * Implements ClickCallback so both IndexedClickListener instances route taps back through
 * _internalCallbackOnClick, each carrying its own index.
 */
public class FragmentAuthPasswordBindingImpl extends FragmentAuthPasswordBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 16–23 of the 24-entry array that
     * mapBindings fills, so the constructor can still pass them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;
    /**
     * Bits 1 to 2048 belong to the twelve observables, 4096 to a new view model and 8192 to a full
     * invalidation; after construction every write here happens inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewPlaceHolder, 16);
        sViewsWithIds.put(R.id.authProgress, 17);
        sViewsWithIds.put(R.id.authTextProgress, 18);
        sViewsWithIds.put(R.id.universalAuthIconLock, 19);
        sViewsWithIds.put(R.id.authRelativeContainer, 20);
        sViewsWithIds.put(R.id.authIconLock, 21);
        sViewsWithIds.put(R.id.authUnlockCode, 22);
        sViewsWithIds.put(R.id.authViewPassword, 23);
    }

    public FragmentAuthPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 24-slot array, taking slots 16–23 from
        // sViewsWithIds and the rest from the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentAuthPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed as the local field count matches the twelve cases handled in
        // onFieldChange.
        super(bindingComponent, root, 12, (TextView) bindings[4], (CitiHeaderView) bindings[1], (ImageView) bindings[21], (LinearLayout) bindings[5], (ProgressBar) bindings[17], (RelativeLayout) bindings[0], (LinearLayout) bindings[20], (ScrollView) bindings[10], (TextView) bindings[14], (TextView) bindings[13], (CitiButton) bindings[2], (CitiButton) bindings[3], (TextView) bindings[18], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[22], (CitiConfirmationView) bindings[6], (KeyboardView) bindings[15], (PinCodeRoundView) bindings[23], (LinearLayout) bindings[7], (ImageView) bindings[19], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[16]);
        // invalidateAll at the end of the constructor overwrites this with exactly 8192 before any
        // binding pass.
        this.mDirtyFlags = -1;
        this.authCancelTransaction.setTag(null);
        this.authHeader.setTag(null);
        this.authLinearProgress.setTag(null);
        this.authRelaParent.setTag(null);
        this.authScrollView.setTag(null);
        this.authSetUnlockcodeMessage.setTag(null);
        this.authSmsMessage.setTag(null);
        this.authTextDone.setTag(null);
        this.authTextProceed.setTag(null);
        this.authTvContent.setTag(null);
        this.authTvDescribe.setTag(null);
        this.authViewConfirm.setTag(null);
        this.authViewKeyboard.setTag(null);
        this.universalAuthContainer.setTag(null);
        this.universalAuthTvContent.setTag(null);
        this.universalAuthTvDescribe.setTag(null);
        // setRootTag links the root view to this binding after the bound views' tags are cleared.
        setRootTag(root);
        // Index 1 becomes authTextDone's listener and index 2 authSmsMessage's;
        // _internalCallbackOnClick branches on these indexes.
        this.mCallback28 = new IndexedClickListener(this, 1);
        this.mCallback29 = new IndexedClickListener(this, 2);
        // Starting with bit 8192 set makes the first executeBindings attach the click listeners
        // and set every bound view once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShowUniversalTransactionProcceed((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsShowUniversalTransaction((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsShowUniversalTransactionCancel((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsShowDone((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsShowSetUnlockMessage((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelIsShowConfirmed((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelAutoTransactionMsg((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelIsShowSwitchSms((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelIsShowProgress((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelAutoTransactionTitle((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelIsShowScrollview((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeViewModelIsShowHeader((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a fieldId of 0 counts as a change, and any other id returns false; otherwise bit 1 is
     * set so the next pass re-reads showPasscode for authTextProceed.
     */
    private boolean onChangeViewModelIsShowUniversalTransactionProcceed(ObservableBoolean ViewModelIsShowUniversalTransactionProcceed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2 so showBiometric is re-read for universalAuthContainer.
     */
    private boolean onChangeViewModelIsShowUniversalTransaction(ObservableBoolean ViewModelIsShowUniversalTransaction, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4 so showCancelButton is re-read for authCancelTransaction.
     */
    private boolean onChangeViewModelIsShowUniversalTransactionCancel(ObservableBoolean ViewModelIsShowUniversalTransactionCancel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 8 so showError is re-read for the visibility of authTextDone.
     */
    private boolean onChangeViewModelIsShowDone(ObservableBoolean ViewModelIsShowDone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 16 so showHint is re-read for authSetUnlockcodeMessage.
     */
    private boolean onChangeViewModelIsShowSetUnlockMessage(ObservableBoolean ViewModelIsShowSetUnlockMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 32 so showResult is re-read for authViewConfirm.
     */
    private boolean onChangeViewModelIsShowConfirmed(ObservableBoolean ViewModelIsShowConfirmed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Sets bit 64 so message is re-read for both description text views.
     */
    private boolean onChangeViewModelAutoTransactionMsg(ObservableField<String> ViewModelAutoTransactionMsg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Sets bit 128 so showSmsSwitch is re-read for authSmsMessage.
     */
    private boolean onChangeViewModelIsShowSwitchSms(ObservableBoolean ViewModelIsShowSwitchSms, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Sets bit 256 so showPrimary is re-read for authLinearProgress.
     */
    private boolean onChangeViewModelIsShowProgress(ObservableBoolean ViewModelIsShowProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Sets bit 512 so title is re-read for both content text views.
     */
    private boolean onChangeViewModelAutoTransactionTitle(ObservableField<String> ViewModelAutoTransactionTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Sets bit 1024 so showAuthenticating is re-read for the scroll view and keyboard together.
     */
    private boolean onChangeViewModelIsShowScrollview(ObservableBoolean ViewModelIsShowScrollview, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Sets bit 2048 so showTouchId is re-read for authHeader.
     */
    private boolean onChangeViewModelIsShowHeader(ObservableBoolean ViewModelIsShowHeader, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 != variableId) {
            return false;
        }
        setViewModel((AutoAuthViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AutoAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        // Notifies property listeners with the same id 26 that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags inside the lock means a change arriving during this pass
        // sets a fresh bit that is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AutoAuthViewModel viewModel = this.mViewModel;
        // These defaults are used only when their branch is skipped, and then the matching setter
        // below is skipped too because it tests the same mask.
        int proceedVisibility = 0;
        int universalContainerVisibility = 0;
        int cancelVisibility = 0;
        int doneVisibility = 0;
        int unlockMessageVisibility = 0;
        int confirmVisibility = 0;
        String transactionMsg = null;
        int smsVisibility = 0;
        int progressVisibility = 0;
        String transactionTitle = null;
        int scrollViewVisibility = 0;
        int keyboardVisibility = 0;
        int headerVisibility = 0;
        // 16383 covers bits 0–13, the twelve observable bits plus 4096 and 8192; when none is set
        // no observable is read.
        if ((16383 & dirtyFlags) != 0) {
            // 12289 is 8192 | 4096 | 1, so a full invalidation, a new view model or a showPasscode
            // change each recompute authTextProceed.
            if ((dirtyFlags & 12289) != 0) {
                ObservableBoolean isShowProceed = viewModel != null ? viewModel.showPasscode : null;
                // Registers local field 0 on the current observable so its changes reach
                // onFieldChange case 0; passing null clears the earlier registration.
                updateRegistration(0, isShowProceed);
                // A missing view model or observable reads as false, so the view ends up GONE.
                boolean isShowProceedGet = isShowProceed != null ? isShowProceed.get() : false;
                if ((dirtyFlags & 12289) != 0) {
                    dirtyFlags |= isShowProceedGet ? 2097152L : 1048576L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; every boolean below uses this mapping,
                // except the keyboard.
                proceedVisibility = isShowProceedGet ? 0 : 8;
            }
            if ((dirtyFlags & 12290) != 0) {
                ObservableBoolean isShowUniversal = viewModel != null ? viewModel.showBiometric : null;
                updateRegistration(1, isShowUniversal);
                boolean isShowUniversalGet = isShowUniversal != null ? isShowUniversal.get() : false;
                if ((dirtyFlags & 12290) != 0) {
                    dirtyFlags |= isShowUniversalGet ? 134217728L : 67108864L;
                }
                universalContainerVisibility = isShowUniversalGet ? 0 : 8;
            }
            if ((dirtyFlags & 12292) != 0) {
                ObservableBoolean isShowCancel = viewModel != null ? viewModel.showCancelButton : null;
                updateRegistration(2, isShowCancel);
                boolean isShowCancelGet = isShowCancel != null ? isShowCancel.get() : false;
                if ((dirtyFlags & 12292) != 0) {
                    dirtyFlags |= isShowCancelGet ? 2147483648L : 1073741824L;
                }
                cancelVisibility = isShowCancelGet ? 0 : 8;
            }
            if ((dirtyFlags & 12296) != 0) {
                // The local is named after the Done view it controls, but its value comes from
                // showError.
                ObservableBoolean isShowDone = viewModel != null ? viewModel.showError : null;
                updateRegistration(3, isShowDone);
                boolean isShowDoneGet = isShowDone != null ? isShowDone.get() : false;
                if ((dirtyFlags & 12296) != 0) {
                    dirtyFlags |= isShowDoneGet ? 524288L : 262144L;
                }
                doneVisibility = isShowDoneGet ? 0 : 8;
            }
            if ((dirtyFlags & 12304) != 0) {
                ObservableBoolean isShowUnlockMessage = viewModel != null ? viewModel.showHint : null;
                updateRegistration(4, isShowUnlockMessage);
                boolean isShowUnlockMessageGet = isShowUnlockMessage != null ? isShowUnlockMessage.get() : false;
                if ((dirtyFlags & 12304) != 0) {
                    dirtyFlags |= isShowUnlockMessageGet ? 34359738368L : 17179869184L;
                }
                unlockMessageVisibility = isShowUnlockMessageGet ? 0 : 8;
            }
            if ((dirtyFlags & 12320) != 0) {
                ObservableBoolean isShowConfirmed = viewModel != null ? viewModel.showResult : null;
                updateRegistration(5, isShowConfirmed);
                boolean isShowConfirmedGet = isShowConfirmed != null ? isShowConfirmed.get() : false;
                if ((dirtyFlags & 12320) != 0) {
                    dirtyFlags |= isShowConfirmedGet ? 8388608L : 4194304L;
                }
                confirmVisibility = isShowConfirmedGet ? 0 : 8;
            }
            if ((dirtyFlags & 12352) != 0) {
                // A null view model or message leaves both description views with null text.
                ObservableField<String> msgField = viewModel != null ? viewModel.message : null;
                updateRegistration(6, msgField);
                transactionMsg = msgField != null ? msgField.get() : null;
            }
            if ((dirtyFlags & 12416) != 0) {
                ObservableBoolean isShowSmsSwitch = viewModel != null ? viewModel.showSmsSwitch : null;
                updateRegistration(7, isShowSmsSwitch);
                boolean isShowSmsSwitchGet = isShowSmsSwitch != null ? isShowSmsSwitch.get() : false;
                if ((dirtyFlags & 12416) != 0) {
                    dirtyFlags |= isShowSmsSwitchGet ? 8589934592L : 4294967296L;
                }
                smsVisibility = isShowSmsSwitchGet ? 0 : 8;
            }
            if ((dirtyFlags & 12544) != 0) {
                ObservableBoolean isShowProgress = viewModel != null ? viewModel.showPrimary : null;
                updateRegistration(8, isShowProgress);
                boolean isShowProgressGet = isShowProgress != null ? isShowProgress.get() : false;
                if ((dirtyFlags & 12544) != 0) {
                    dirtyFlags |= isShowProgressGet ? 536870912L : 268435456L;
                }
                progressVisibility = isShowProgressGet ? 0 : 8;
            }
            if ((dirtyFlags & 12800) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.title : null;
                updateRegistration(9, titleField);
                transactionTitle = titleField != null ? titleField.get() : null;
            }
            // 13312 is 8192 | 4096 | 1024, and this single flag sets both the scroll view and the
            // keyboard.
            if ((dirtyFlags & 13312) != 0) {
                ObservableBoolean isShowScrollview = viewModel != null ? viewModel.showAuthenticating : null;
                updateRegistration(10, isShowScrollview);
                boolean isShowScrollviewGet = isShowScrollview != null ? isShowScrollview.get() : false;
                if ((dirtyFlags & 13312) != 0) {
                    dirtyFlags |= isShowScrollviewGet ? 33587200L : 16793600L;
                }
                // the keyboard keeps its space (INVISIBLE) while the scroll view is removed (GONE)
                keyboardVisibility = isShowScrollviewGet ? 0 : 4;
                scrollViewVisibility = isShowScrollviewGet ? 0 : 8;
            }
            // 14336 is 8192 | 4096 | 2048; showTouchId alone decides whether authHeader is shown.
            if ((dirtyFlags & 14336) != 0) {
                ObservableBoolean isShowHeader = viewModel != null ? viewModel.showTouchId : null;
                updateRegistration(11, isShowHeader);
                boolean isShowHeaderGet = isShowHeader != null ? isShowHeader.get() : false;
                if ((dirtyFlags & 14336) != 0) {
                    dirtyFlags |= isShowHeaderGet ? 131072L : 65536L;
                }
                headerVisibility = isShowHeaderGet ? 0 : 8;
            }
        }
        // Listeners are attached only on full invalidation, not on setViewModel; they read
        // mViewModel at click time, so a model set later still receives the taps.
        if ((dirtyFlags & 8192) != 0) {
            this.authSmsMessage.setOnClickListener(this.mCallback29);
            this.authTextDone.setOnClickListener(this.mCallback28);
        }
        if ((dirtyFlags & 12292) != 0) {
            this.authCancelTransaction.setVisibility(cancelVisibility);
        }
        if ((dirtyFlags & 14336) != 0) {
            this.authHeader.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 12544) != 0) {
            this.authLinearProgress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 13312) != 0) {
            this.authScrollView.setVisibility(scrollViewVisibility);
            this.authViewKeyboard.setVisibility(keyboardVisibility);
        }
        if ((dirtyFlags & 12304) != 0) {
            this.authSetUnlockcodeMessage.setVisibility(unlockMessageVisibility);
        }
        if ((dirtyFlags & 12416) != 0) {
            this.authSmsMessage.setVisibility(smsVisibility);
        }
        if ((dirtyFlags & 12296) != 0) {
            this.authTextDone.setVisibility(doneVisibility);
        }
        if ((dirtyFlags & 12289) != 0) {
            this.authTextProceed.setVisibility(proceedVisibility);
        }
        if ((dirtyFlags & 12800) != 0) {
            // The same title feeds the password section and the universal container, so whichever
            // is visible shows it.
            TextViewBindingAdapter.setText(this.authTvContent, transactionTitle);
            TextViewBindingAdapter.setText(this.universalAuthTvContent, transactionTitle);
        }
        if ((dirtyFlags & 12352) != 0) {
            TextViewBindingAdapter.setText(this.authTvDescribe, transactionMsg);
            TextViewBindingAdapter.setText(this.universalAuthTvDescribe, transactionMsg);
        }
        if ((dirtyFlags & 12320) != 0) {
            this.authViewConfirm.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 12290) != 0) {
            this.universalAuthContainer.setVisibility(universalContainerVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                AutoAuthViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.requestCancel();
                }
            }
        } else {
            AutoAuthViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.requestRetry();
            }
        }
    }
}
