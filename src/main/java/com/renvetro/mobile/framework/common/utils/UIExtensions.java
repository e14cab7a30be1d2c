/*
 * Small helpers that show a blocking progress dialog and one- or two-button alert dialogs, wiring
 * each button to a Runnable.
 */
package com.renvetro.mobile.framework.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class UIExtensions {


    /**
     * The dialog cannot be dismissed by the back button or an outside touch and is shown before
     * returning. The caller must keep it and close it with hideProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context context, int messageResource) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResource));
        progressDialog.setCancelable(false);
        progressDialog.show();

        return progressDialog;
    }

    public static void hideProgressDialog(ProgressDialog progressDilaog){
        progressDilaog.dismiss();
    }


    public static void showActionDialog(Context context, String title, String message, String posActionString, final Runnable posAction,String negActionString, final Runnable negAction, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable).setTitle(title).setMessage(message)
                .setPositiveButton(posActionString, (dialog, which) -> posAction.run());
        // A null negative label means no negative button, and negAction is then never used.
        if (negActionString != null) {
            builder.setNegativeButton(negActionString, (dialog, which) -> negAction.run());
        }
        builder.create().show();

    }

    /**
     * The Runnable named negAction is attached to the positive button, which is the only button
     * shown.
     */
    public static void showSingleActionDialog(Context context, String title, String message, String posActionString, final Runnable negAction, boolean cancelable) {

        showActionDialog(context, title, message, posActionString, negAction,null, null, cancelable);

    }


}
