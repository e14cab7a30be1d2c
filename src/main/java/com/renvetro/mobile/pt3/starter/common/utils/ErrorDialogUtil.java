/*
 * Shows error bottom sheets whose texts come from ErrorHandler message keys, and keeps the last
 * sheet of each kind so callers can query or close it. displayJSErrorDialog picks title, text and
 * button action from an error-type string. displayOdyErrorBottomSheet handles one styled variant,
 * and showTransmitErrorBottomSheet builds a retry sheet with a custom message view. Each call
 * replaces the stored reference for its kind, so the query and dismiss methods only see the newest
 * sheet and leave any earlier one alone.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import com.renvetro.mobile.pt3.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;

/**
 * ErrorDialogUtil provides the utility to open various errors type dialog
 */

public class ErrorDialogUtil {
    private ErrorHandler mErrorHandler;
    /**
     * Last sheet created by displayJSErrorDialog; read by dismissErrorDialog and
     * isErrorDialogOpened.
     */
    private CitiBottomSheet bottomSheet;
    /**
     * Set only by showTransmitErrorBottomSheet and used only inside that method.
     */
    private CitiBottomSheet mTransmitMaintenanceErrorBottomSheet;
    /**
     * Last sheet created by displayOdyErrorBottomSheet and read by isOdyBottomSheetOpened; it is
     * assigned even when the error type is not one that gets shown.
     */
    private CitiBottomSheet mOdyBottomSheet;

    public ErrorDialogUtil(ErrorHandler mErrorHandler) {
        this.mErrorHandler = mErrorHandler;
    }

    /**
     * Forwards with no message and no listener, so CUSTOM_ERROR falls back to the default text and
     * REINSTALL and APP_PERMISSION only dismiss.
     */
    public void displayJSErrorDialog(Context uiContext, String errorType) {
        displayJSErrorDialog(uiContext, errorType, null,null);
    }


    /**
     * Forwards with no listener, so buttons only dismiss or run their built-in action.
     */
    public void displayJSErrorDialog(Context uiContext, String errorType, String errMsg) {
        displayJSErrorDialog(uiContext, errorType, errMsg,null);
    }
    /**
     * The only error type displayOdyErrorBottomSheet acts on; any other type creates a sheet that
     * is never shown.
     */
    private static final String SINGLE_NEGATIVE_BUTTON = "SINGLE_NEGATIVE_BUTTON";

    /**
     * @param uiContext  Context
     * @param errorType  String values
     * @param errMessage Message in String
     * @param onClickListener In onClickListener to handle onclickevent
     */
    public void displayJSErrorDialog(Context uiContext, String errorType, String errMessage,View.OnClickListener onClickListener) {
        // Returns without showing anything when there is no context, leaving the stored sheet
        // unchanged.
        if (uiContext == null) {
            return;
        }
        final CitiBottomSheet bottomSheet = new CitiBottomSheet(uiContext);
        // Stored before the switch, so dismissErrorDialog can reach this sheet whatever the error
        // type.
        this.bottomSheet = bottomSheet;
        // Not cancelable, so the sheet closes only through its button.
        bottomSheet.setCancelable(false);
        int iconResourceId = 2131231983;
        // Default text and button label shared by most cases; cases that need other keys overwrite
        // errorMsg or use their own labels.
        String errorMsg = mErrorHandler.getErrorMessage("casESBError");
        String errorCTA = mErrorHandler.getErrorMessage("Err_PNReinstall_close");
        switch (errorType) {
            case "GENERIC":
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();

                });
                bottomSheet.show();
                break;
            case "CUSTOM_ERROR":
                // The caller's message wins when it is non-empty; for example, "Card locked" is
                // shown as is, while null or "" falls back to the default text.
                String errMsgToDisplay = errMessage != null && !TextUtils.isEmpty(errMessage) ? errMessage : errorMsg;
                bottomSheet.createBottomSheet("ERROR", "", errMsgToDisplay, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
            case "accessBlocked":
                // Here errMessage is a message key looked up through ErrorHandler, not literal
                // text.
                errorMsg = mErrorHandler.getErrorMessage(errMessage);
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                // After dismissing, the context is cast to BaseActivity to navigate, so this type
                // needs that kind of activity as its context.
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                    ((BaseActivity)uiContext).navigateTo("");
                });
                bottomSheet.setCancelable(false);
                bottomSheet.show();
                break;
            case "SOMETHING_WRONG":
                //SOMETHING WRONG GENERIC ERROR
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
            case "nga_400_invalid_request":
                // errMessage is again a key; the button also clears the visitor session through
                // the BaseActivity context.
                errorMsg = mErrorHandler.getErrorMessage(errMessage);
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                    ((BaseActivity)uiContext).clearVisitorSession();
                });
                bottomSheet.show();
                break;
            case "rewardLocationError":
                // Reward cases read from getErrorContent rather than getErrorMessage and supply
                // their own title and button text.
                String rewardLocTitleLabel = mErrorHandler.getErrorContent("Title_locationAccessDenied");
                String rewardLocLabel = mErrorHandler.getErrorContent("Msg_locationAccessDenied");
                String rewardLocOkLabel = mErrorHandler.getErrorContent("Txtok_locationAccessDenied");
                bottomSheet.createBottomSheet("ERROR", rewardLocTitleLabel, rewardLocLabel, iconResourceId, null, rewardLocOkLabel);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
            case "AUTHENTICATION_CONTENT_FETCH_FAILED":
                errorMsg = mErrorHandler.getErrorMessage("Err_Auth_Content_Fail_Desc");
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;

            case "emailConfigNotAvail":
                // Same key lookup and navigation as accessBlocked, but cancelability is set only
                // once, above.
                errorMsg = mErrorHandler.getErrorMessage(errMessage);

                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                    ((BaseActivity)uiContext).navigateTo("");
                });
                bottomSheet.show();
                break;
            case "REINSTALL":
                // Uses its own title, description and close label instead of the shared defaults.
                String title=mErrorHandler.getErrorMessage("Err_PNReinstallRequired");
                String desc=mErrorHandler.getErrorMessage("Err_PNReinstall_assisstance");
                String secButton=mErrorHandler.getErrorMessage("Err_PNReinstall_close");
                bottomSheet.createBottomSheet("ERROR", title, desc, iconResourceId, null, secButton);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    // The caller's listener runs before dismiss here, while APP_PERMISSION calls
                    // it after dismiss.
                    if(onClickListener != null){
                        onClickListener.onClick(view);
                    }
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
            case "rewardCommonError":
                String rewardCommonTitleLabel = mErrorHandler.getErrorContent("Title_Reward_Default");
                String rewardCommonLabel = mErrorHandler.getErrorContent("Msg_Reward_Default");
                String rewardCommonOkLabel = mErrorHandler.getErrorContent("Txtok_Reward_Default");
                bottomSheet.createBottomSheet("ERROR", rewardCommonTitleLabel, rewardCommonLabel, iconResourceId, null, rewardCommonOkLabel);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
            case "APP_PERMISSION":
                String appPermissionHeaderLabel = mErrorHandler.getErrorMessage("Err_PNPermissionErrHeader");
                String appPermissionLabel = mErrorHandler.getErrorMessage("Err_PNPermissionErrDesc1");
                String appPermissionOkLabel = mErrorHandler.getErrorMessage("Err_PNPermissionErrOk");
                // Uses the primary button instead of the secondary one and passes -1 in place of
                // the icon id.
                bottomSheet.createBottomSheet("ERROR", appPermissionHeaderLabel, appPermissionLabel, -1, appPermissionOkLabel, null);
                bottomSheet.setPrimaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                    if(onClickListener != null){
                        onClickListener.onClick(view);
                    }

                });
                bottomSheet.show();
                break;
            default:
                // Unknown types get the same sheet as GENERIC.
                bottomSheet.createBottomSheet("ERROR", "", errorMsg, iconResourceId, null, errorCTA);
                bottomSheet.setSecondaryButtonClickListener(view -> {
                    bottomSheet.dismiss();
                });
                bottomSheet.show();
                break;
        }
    }

    /***
     * Method to display Ody Error Dialog
     *
     * @param uiContext
     * @param errorType
     * @param title
     * @param message
     * @param primaryCTA
     * @param iconResourceId
     * @param isCancelable
     * @param onClickListener
     */
    public void displayOdyErrorBottomSheet(Context uiContext, String errorType, String title, String message, String primaryCTA,
                             int iconResourceId,boolean isCancelable,View.OnClickListener onClickListener) {
        if (uiContext == null) {
            return;
        }
        // Uses the constructor that also takes a resource value; the sheet is created and stored
        // before the type check.
        final CitiBottomSheet mOdyBottomSheet = new CitiBottomSheet(uiContext, 2132018272);
        this.mOdyBottomSheet = mOdyBottomSheet;
        if (SINGLE_NEGATIVE_BUTTON.equals(errorType)) {
                mOdyBottomSheet.createBottomSheet(errorType, title, message, primaryCTA, iconResourceId);
                // Shown first, then made cancelable or not; the listener dismisses before calling
                // the caller's listener.
                mOdyBottomSheet.show();
                mOdyBottomSheet.setCancelable(isCancelable);
                mOdyBottomSheet.setAllNegativeActionsListener(view -> {
                    mOdyBottomSheet.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                });
        }
    }

    /** Closes the error sheet of the last displayJSErrorDialog call, if it is showing. */
    public void dismissErrorDialog() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /***
     * Method to check if error dialog is opened
     *
     * @return true if opened dialog is error dialog
     * @return false if no error dialog is opened
     */
    public boolean isErrorDialogOpened() {
        if (bottomSheet != null) {
            return bottomSheet.isShowing();
        } else {
            return false;
        }
    }

    /***
     * Method to check if Ody bottom sheet is opened
     *
     * @return true if opened dialog is Ody Error Dialog
     * @return false if no error dialog is opened
     */
    public boolean isOdyBottomSheetOpened() {
        if (mOdyBottomSheet != null) {
            return mOdyBottomSheet.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Method to display Transmit Error bottom sheet
     *
     * @param fContext                 Context
     * @param displayErrorMsg          Error message to be displayed on the dialog
     * @param secondaryButtonClickEvent Secondary button click listener
     */
    public void showTransmitErrorBottomSheet(Context fContext, String errorMsg,
                                             SpannableStringBuilder displayErrorMsg, String subTitle, final View.OnClickListener secondaryButtonClickEvent) {
        // Does nothing without a context; otherwise each call replaces the stored transmit sheet
        // with a new one.
        if (fContext != null) {
            mTransmitMaintenanceErrorBottomSheet = new CitiBottomSheet(fContext);
            // The message goes in as plain text through string concatenation, and then the
            // spannable itself is set on the TextView found by id below, so its spans are shown.
            mTransmitMaintenanceErrorBottomSheet.createBottomSheet("RETRY", errorMsg, displayErrorMsg + "",
                    2131231480, 2131231983,
                    "", subTitle);

            TextView textView = mTransmitMaintenanceErrorBottomSheet.findViewById(2131363344);
            textView.setText(displayErrorMsg);

            ImageView imageView = mTransmitMaintenanceErrorBottomSheet.findViewById(R.id.imageView);
            // INVISIBLE rather than GONE hides the image but keeps its space in the layout.
            imageView.setVisibility(View.INVISIBLE);

            // Outside touches and cancelling are both off and the close button's listener does
            // nothing, so the secondary button is the way this sheet is closed.
            mTransmitMaintenanceErrorBottomSheet.setCanceledOnTouchOutside(false);
            mTransmitMaintenanceErrorBottomSheet.setCancelable(false);
            mTransmitMaintenanceErrorBottomSheet.setSecondaryButtonClickListener(view -> {
                mTransmitMaintenanceErrorBottomSheet.dismiss();
                // The sheet is dismissed before the caller's listener runs, so the listener can
                // open another sheet without this one on top.
                if(secondaryButtonClickEvent != null){
                    secondaryButtonClickEvent.onClick(view);
                }
            });
            mTransmitMaintenanceErrorBottomSheet.setCloseButtonClickListerner(view -> {

            });

            if (!mTransmitMaintenanceErrorBottomSheet.isShowing()) {
                mTransmitMaintenanceErrorBottomSheet.show();
            }
        }
    }
}
