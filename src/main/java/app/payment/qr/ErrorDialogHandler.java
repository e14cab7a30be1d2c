/*
 * Shows error messages as ErrorBottomSheet dialogs in several layouts. It overrides two
 * CommonErrorHandler hooks and adds three variants of its own. Every method takes the same steps.
 * It returns at once on a null context, then builds the sheet. It attaches a DialogListener whose
 * dismiss action repeats the negative (or single) action, and applies the outside-touch setting.
 * It shows the sheet only when the context is an Activity that is not finishing.
 */
package app.payment.qr;

import app.payment.ui.ErrorBottomSheet;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public class ErrorDialogHandler extends CommonErrorHandler {
    @Override
    public void showDoubleButtonErrorMessage(Context context, String title, String message, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction, boolean cancelOnTouchOutside) {
        if (context != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet(context, title, message, positiveText, negativeText);
            // The negative action is passed twice, so dismissing the sheet without pressing a
            // button has the same effect as choosing negative. In DialogListener, onRetry runs
            // this negative action and onSkip runs the positive one.
            errorBottomSheet.setActionListener(new DialogListener(errorBottomSheet, positiveAction, negativeAction, negativeAction));
            errorBottomSheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            // If the context is not an Activity, or its Activity is already finishing, the sheet
            // is built but never shown. No error is raised and no action runs.
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                errorBottomSheet.show();
            }
        }
    }

    /**
     * Same flow as the double-button version. It also passes extra text and an icon flag to the
     * sheet's seven-argument constructor.
     */
    public void showIconErrorMessage(Context context, String title, String message, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction, String extraText, boolean showIcon, boolean cancelOnTouchOutside) {
        if (context != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet(context, title, message, positiveText, negativeText, extraText, showIcon);
            errorBottomSheet.setActionListener(new DialogListener(errorBottomSheet, positiveAction, negativeAction, negativeAction));
            errorBottomSheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                errorBottomSheet.show();
            }
        }
    }

    /**
     * The extra boolean goes straight to the sheet constructor unchanged. What it means is decided
     * inside ErrorBottomSheet.
     */
    public void showErrorMessageWithStrings(Context context, String title, String message, String positiveText, Runnable positiveAction, String negativeText, Runnable negativeAction, boolean cancelOnTouchOutside, boolean sheetFlag) {
        if (context != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet(context, title, message, positiveText, negativeText, sheetFlag);
            errorBottomSheet.setActionListener(new DialogListener(errorBottomSheet, positiveAction, negativeAction, negativeAction));
            errorBottomSheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                errorBottomSheet.show();
            }
        }
    }

    /**
     * Takes a Spanned message, so styled text reaches the sheet as it is. secondaryText goes to
     * the constructor before negativeText, in the same order as the parameters.
     */
    public void showSpannedErrorMessage(Context context, String title, Spanned message, String positiveText, String secondaryText, Runnable positiveAction, String negativeText, Runnable negativeAction, boolean cancelOnTouchOutside) {
        if (context != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet(context, title, message, positiveText, secondaryText, negativeText);
            errorBottomSheet.setActionListener(new DialogListener(errorBottomSheet, positiveAction, negativeAction, negativeAction));
            errorBottomSheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                errorBottomSheet.show();
            }
        }
    }

    @Override
    public void showSingleButtonErrorMessage(Context context, String title, String message, String buttonText, Runnable action, boolean cancelOnTouchOutside) {
        if (context != null) {
            ErrorBottomSheet errorBottomSheet = new ErrorBottomSheet(context, title, message, buttonText);
            // There is no negative action, so onRetry only dismisses the sheet. The button
            // (onSkip) and a plain dismissal both run the same single action.
            errorBottomSheet.setActionListener(new DialogListener(errorBottomSheet, action, (Runnable) null, action));
            errorBottomSheet.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                errorBottomSheet.show();
            }
        }
    }
}
