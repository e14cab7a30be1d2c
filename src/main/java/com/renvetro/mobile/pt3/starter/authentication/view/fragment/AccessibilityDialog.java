/*
 * Shows a modal two-button dialog whose title, message and button labels come from the arguments
 * bundle that newInstance builds. onCreateDialog inflates the layout and calls bindViews, which
 * wires both buttons to onClick and copies the bundle strings into the views. The cancel button
 * only dismisses. The confirm button first opens a fixed web page through the login navigation
 * controller, when the host is LoginActivity, and then dismisses.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;

import app.login3.LoginNavigationControllerImpl;

public class AccessibilityDialog extends DialogFragment implements View.OnClickListener
{

    /**
     * The ids tv_arpl_comp_btn1 and tv_arpl_comp_btn2 map to cancelButton and sureButton, and
     * onClick tells the two buttons apart by these same ids.
     */
    private TextView cancelButton, sureButton;
    private TextView titleView;
    private TextView contentView;


    private void bindViews(View view)
    {
        titleView = view.findViewById(R.id.top_title);
        contentView = view.findViewById(R.id.remind_message);

        cancelButton = view.findViewById(R.id.tv_arpl_comp_btn1);
        cancelButton.setOnClickListener(this);

        sureButton = view.findViewById(R.id.tv_arpl_comp_btn2);
        sureButton.setOnClickListener(this);


        // Without arguments, the views keep the text set in the layout. Any key missing from the
        // bundle yields Constants.DefaultValues.empty instead of null.
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            String title = bundle.getString("title", Constants.DefaultValues.empty);

            titleView.setText(title);

            String contents = bundle.getString("content", Constants.DefaultValues.empty);
            contentView.setText(contents);

            String cancelText = bundle.getString("cancel", Constants.DefaultValues.empty);
            cancelButton.setText(cancelText);

            String sureText = bundle.getString("sure", Constants.DefaultValues.empty);
            sureButton.setText(sureText);

        }
    }

    /**
     * Stores each string under the key that bindViews reads back, so the keys in both places must
     * match. The parameter order puts sure before cancel.
     */
    public static AccessibilityDialog newInstance(String title, String content, String sure, String cancel)
    {
        AccessibilityDialog fragment = new AccessibilityDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("sure", sure);
        bundle.putString("cancel", cancel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_arpl_comp_btn1:
                // dismissAllowingStateLoss lets the dialog close even after the host state has
                // been saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_arpl_comp_btn2:
                // The navigation controller is reached only through LoginActivity, so in any other
                // host the confirm button just closes the dialog.
                if(getActivity() instanceof LoginActivity){
                    LoginNavigationControllerImpl navigationController = (LoginNavigationControllerImpl)((LoginActivity) getActivity()).getNavigationController();
                    navigationController.openWebviewWithFlags("","https://mobile.bank.example/m63/#/main-menu",true, true);
                }
                dismissAllowingStateLoss();
                break;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Resources resources = getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.dimen_30);
        Dialog commonDialog = null;
        if (getActivity() != null) {

            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_biometric_privacy, null);

            bindViews(view);

            commonDialog = new Dialog(getActivity(), R.style.CommonDialog);
            // Outside touches and back presses are both disabled, so the user can leave only
            // through one of the two buttons.
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setCancelable(false);

            Window window = commonDialog.getWindow();
            if (window != null) {
                // Horizontal padding from dimen_30 keeps the centred, wrap-content dialog away
                // from the screen edges.
                window.getDecorView().setPadding(padding, 0, padding, 0);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);

            }
            commonDialog.setContentView(view);
        }

        return commonDialog;
    }

}
