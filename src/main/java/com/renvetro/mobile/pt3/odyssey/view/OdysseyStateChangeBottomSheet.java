/*
 * Shows a dialog pinned to the bottom of the screen that asks the user to accept or decline a
 * state change, then reports the answer to the fragment hosting it. The texts come from the
 * arguments bundle. They are read in onCreate, before onCreateView binds them to the views. Either
 * button dismisses the dialog, stores the choice as a boolean in the session store and then calls
 * into the parent. A LoginFragment parent also gets a bus event, and a LoginHomeFragment parent
 * gets the status on its view model. Placement, background and animation are applied in
 * onActivityCreated from values the caller sets before showing.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class OdysseyStateChangeBottomSheet extends BaseDialogFragment<LoginFragmentViewModel> {

    private ColorDrawable bgColorDrawable;
    private CUCiruclarProgressButton btnCancel, btnEnable;
    private Context context;
    private FragmentManager fm;
    private ImageView imgDownArrow;
    /**
     * Window animation style. The value -1 means none was set, so onActivityCreated keeps the
     * dialog's default animation.
     */
    private int animResId = -1;
    private String stateChangeTitle, stateChangeBody, btnCancelText, btnEnableText;
    private TextView txtStateChangeBody, txtStateChangeTitle;

    /**
     * Package-private so the members injector in this package can assign it. It must be set before
     * any button or cancel handler runs.
     */
    @Inject
    StorageSession sessionManager;

    /**
     * A missing bundle or key leaves the matching text null. This runs from onCreate, so the
     * values are in place when initializeView puts them on the views.
     */
    private void getBundleParameters() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            stateChangeTitle = bundle.getString("stateChangeTitle");
            stateChangeBody = bundle.getString("stateChangeBody");
            btnCancelText = bundle.getString("stateChangeCancel");
            btnEnableText = bundle.getString("stateChangeEnable");
        }
    }

    private void initializeView(View view) {
        imgDownArrow = view.findViewById(R.id.iv_arrow);
        txtStateChangeTitle = view.findViewById(R.id.txt_bio_title);
        txtStateChangeBody = view.findViewById(R.id.txt_bio_body);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnEnable = view.findViewById(R.id.btn_enable);

        // The arrow closes the dialog without storing a choice. The activity and isAdded check
        // keeps dismissal from running on a detached fragment. A LoginHomeFragment host also has
        // its back stack popped down through its own entry.
        imgDownArrow.setOnClickListener(v -> {
            if (getActivity() != null && this.isAdded()) {
                dismissAllowingStateLoss();
            }
            if (getParentFragment() instanceof LoginHomeFragment) {
                getBaseActivity().getSupportFragmentManager().popBackStack(LoginHomeFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        txtStateChangeTitle.setText(stateChangeTitle);
        txtStateChangeBody.setText(stateChangeBody);
        btnCancel.setText(btnCancelText);
        btnEnable.setText(btnEnableText);


        // Decline maps to "Disable" and enable maps to "Enable". The dialog is dismissed before
        // the parent is told, so onDismiss runs for button presses too.
        btnCancel.setOnClickListener(v -> {
            if (getActivity() != null && this.isAdded()) {
                dismissAllowingStateLoss();
            }
            proceedStateChange("Disable");
        });

        btnEnable.setOnClickListener(v -> {
            if (getActivity() != null && this.isAdded()) {
                dismissAllowingStateLoss();
            }
            proceedStateChange("Enable");
        });
    }

    /**
     * Callers pass the four texts under the keys stateChangeTitle, stateChangeBody,
     * stateChangeCancel and stateChangeEnable.
     */
    public static OdysseyStateChangeBottomSheet newInstance(Bundle args) {
        OdysseyStateChangeBottomSheet fragment = new OdysseyStateChangeBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    private void proceedStateChange(String status) {
        // The flag is true only for exactly "Enable". When the parent is neither login fragment
        // type, storing this flag is the only effect.
        sessionManager.getStore().putBoolean("isTouchIDStateChanged", "Enable".equals(status));

        if (getParentFragment() instanceof LoginFragment) {
            publishOdysseyStateChange(status);
            ((LoginFragment) getParentFragment()).storeRecoveryFlow("isFromStateChange");

        } else if(getParentFragment() instanceof LoginHomeFragment) {
            LoginHomeFragment.getViewModelOf((LoginHomeFragment) getParentFragment()).getStateChange().set(status);
            ((LoginHomeFragment) getParentFragment()).startRecoveryOrPasswordLogin("isFromStateChange");
        }
    }

    private void publishOdysseyStateChange(String status) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> lookup = new HashMap<>();
        lookup.put("stateChangeStatus", status);
        // Posts on the shared bus instance, with the status as the single payload entry under
        // stateChangeStatus.
        eventBus.post(new BusEvent("login_state_change", 806, lookup));
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    protected LoginFragmentViewModel getViewModel() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Needs both the activity and the dialog to be present. The window sits on the bottom edge
        // at full width and content height. bgColorDrawable stays null unless setBackgroudColor
        // ran first.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        if (animResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = animResId;
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling by back press or an outside touch counts as declining. The flag is cleared,
        // and a LoginHomeFragment host unwinds its back stack the same way the arrow does.
        sessionManager.getStore().putBoolean("isTouchIDStateChanged", false);
        if(getParentFragment() instanceof LoginHomeFragment) {
            getBaseActivity().getSupportFragmentManager().popBackStack(LoginHomeFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (getActivity() != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleParameters();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without the supplied inflater or container, so the dialog's size and position
        // come from the window settings in onActivityCreated.
        View view = View.inflate(getContext(), R.layout.fragment_state_change_bottom_sheet, null);

        initializeView(view);
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Runs on every dismissal, whatever closed the dialog, so a LoginFragment host can refresh
        // its login button text.
        if (getActivity() != null) {
            if(getParentFragment() instanceof LoginFragment) {
                ((LoginFragment)getParentFragment()).updateLoginButtonText2();
            }
        }
        super.onDismiss(dialog);
    }

    public void setBackgroudColor(final ColorDrawable colorDrawable) {
        bgColorDrawable = colorDrawable;
    }

    /**
     * Both show overloads use the stored manager, so this must be called before show() or
     * show(String).
     */
    public void setContentView(final FragmentManager fragmentManager, final Context context) {
        this.context = context;
        this.fm = fragmentManager;
    }

    public void setWindowStyleAnimation(int resId) {
        animResId = resId;
    }

    public void show(final String tag) {
        show(fm, tag);
    }

    public void show() {
        // Uses an empty tag when none is given.
        show(fm, "");
    }
}
