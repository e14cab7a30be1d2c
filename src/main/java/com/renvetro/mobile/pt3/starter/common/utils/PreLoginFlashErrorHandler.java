/*
 * Builds and shows a non-cancelable error bottom sheet with an optional header, a description and
 * one action button, and wires dismissal to callbacks. Both the close icon and the button dismiss
 * the sheet, then run the caller's Runnable and notify the stored DismissDialogListener.
 * showTransmitErrorAlert derives the texts from an NGAErrorCode through inherited ErrorHandler
 * methods and then delegates to showFlashErrorAlert. The listener field and the isFromNewPnS flag
 * are shared state: each must be set before a sheet is shown to affect it, and both persist for
 * later calls.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class PreLoginFlashErrorHandler extends ErrorHandler {
    private AccessibilityManager2 mAccessibilityManager;
    private DismissDialogListener mDismissDialogListener;
    private boolean isFromNewPnS = false;

    public PreLoginFlashErrorHandler(AccessibilityManager2 accessibilityManager) {
        mAccessibilityManager = accessibilityManager;
    }

    public void setIsFromNewPnS(boolean isFromNewPnS) {
        this.isFromNewPnS = isFromNewPnS;
    }

    /**
     * Shows a flash error bottom sheet.
     */
    public void showFlashErrorAlert(final Context ctx, String title, String description, String ada_message,
                                    boolean errorButton, final Runnable runnable) {
        final CitiBottomSheet bottomSheet = new CitiBottomSheet(ctx, R.style.MyDarkDialog);
        bottomSheet.setContentView(R.layout.flash_error);
        ImageView close_cross = bottomSheet.findViewById(R.id.img_close_cross);
        ImageView flash_menu_icon = bottomSheet.findViewById(R.id.flash_menu_icon);
        flash_menu_icon.setVisibility(errorButton ? View.VISIBLE : View.GONE);
        // Focus is moved only when accessibility is on and error content exists to supply the
        // close label. The posted action runs 500 ms later, after show() below has returned.
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled() && close_cross != null && getErrorContent() != null) {
            close_cross.setContentDescription(getErrorContent().optString("Txt_Close"));
            new Handler().postDelayed(() -> close_cross.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null), 500L); // move accessibility focus to the close button

        }
        // The close icon and the OK button behave identically: dismiss first, then the Runnable,
        // then the listener.
        close_cross.setOnClickListener(v -> {
            bottomSheet.dismiss();
            if (runnable != null) runnable.run();
            if (mDismissDialogListener != null) {
                mDismissDialogListener.onDismissDialog();
            }
        });
        TextView header_tv = (TextView) bottomSheet.findViewById(R.id.header_error);
        TextView description_tv = (TextView) bottomSheet.findViewById(R.id.description_error);
        CUCiruclarProgressButton ok_error = (CUCiruclarProgressButton) bottomSheet.findViewById(R.id.img_ok_error);
        // An empty or null title hides the header instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            header_tv.setVisibility(View.GONE);
        } else {
            header_tv.setText(title);
        }
        description_tv.setText(description);
        ok_error.setText(ada_message);
        ok_error.setOnClickListener(v -> {
            bottomSheet.dismiss();
            if (runnable != null) runnable.run();
            if (mDismissDialogListener != null) {
                mDismissDialogListener.onDismissDialog();
            }

        });
        // Back press and outside taps cannot close the sheet, so it only goes away through the two
        // click handlers.
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.show();
        // This dismiss hook fires for every dismissal, including both buttons. It only acts when
        // the context is a DashboardTabbarActivity, where it raises the hybrid-loading flag before
        // popping the back stack.
        if(isFromNewPnS){
            bottomSheet.setOnDismissListener(dialog -> {
                if (ctx instanceof BaseActivity) {
                    if(ctx instanceof DashboardTabbarActivity) {
                        BaseNavigationControllerImpl.setIsLoadingHybridEvent(true);
                        ((BaseActivity) ctx).handlePopBackStack();
                    }
                }
            });
        }
    }

    public void showTransmitErrorAlert(Context context, NGAErrorCode ngaErrorCode, DismissDialogListener dismissDialogListener) {
        // The listener is kept in a field, so it also applies to later showFlashErrorAlert calls
        // until it is replaced.
        mDismissDialogListener = dismissDialogListener;
        if (ngaErrorCode != null) {
            showFlashErrorAlert(context, getTitle(ngaErrorCode), getDescription(ngaErrorCode), getPositiveAction(ngaErrorCode), true, null);
        } else {
            // A null code is replaced by an empty NGAErrorCode so that the title and action text
            // still resolve, while the description falls back to getErrorMessage("").
            ngaErrorCode = new NGAErrorCode();
            showFlashErrorAlert(context, getTitle(ngaErrorCode), getErrorMessage(""), getPositiveAction(ngaErrorCode), true, null);

        }
    }

    /**
     * Callback run after either button dismisses a sheet.
     */
    public interface DismissDialogListener {
        void onDismissDialog();
    }
}
