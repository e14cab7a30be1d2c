/*
 * Shows a settings screen with one switch for push OTP auto-authorization, whose on/off state
 * follows whether AutoAuthDBHelper holds a non-empty token. Turning the switch on opens the push
 * notification dialog, and turning it off asks the view model to refresh the status; both put the
 * switch into progress until a result arrives. Results come back through the "PUSH_OTP_MANAGE"
 * fragment result and the view model's status, error and loading LiveData. These clear progress,
 * delete the token when the server reports it removed, and re-sync the switch with the stored
 * token. A missing token or an auto-auth error shows a non-cancelable error sheet whose close
 * button returns to "settings_l1_menu".
 */
package com.renvetro.mobile.pt3.starter.pushnotification.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import viewmodel2.SettingsViewModel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentManagePushOtpBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressLint("ValidFragment")
public class PushOtpManageFragment extends BaseDialogFragment<SettingsViewModel> {

	@Inject
	@Named("FRAGMENT")
	ViewModelProvider.Factory viewModelFactory;
	@Inject
	IKeyValueStore keyValueStore;
	@Inject
    RulesManager otpRepository;
	@Inject
	DashboardNavigator navigator;
	private SettingsViewModel viewModel;
	private FragmentManagePushOtpBinding binding;
	private AutoAuthDBHelper autoAuthDbHelper;
	private CitiBottomSheet bottomSheet;
	/**
	 * Starts false and is reset to false in onViewCreated and syncToggleWithToken, so the next
	 * toggle callback is swallowed and only sets it back to true.
	 */
	private boolean skipNextToggle = false;

	/**
	 * Once armed, checked opens the push dialog with FROM_OTP_MANAGE set and unchecked calls
	 * refreshStatus; syncToggleWithToken or onAuthStatusChanged later clears the progress state.
	 */
	private void onSwitchToggled(CompoundButton buttonView, boolean isChecked) {
		// The first callback after a reset only arms the listener
		if (skipNextToggle) {
			binding.toggle.setInProgress(true);
			if (isChecked) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("FROM_OTP_MANAGE", true);
				navigator.showPushNotificationDialog(bundle);
			} else {
				viewModel.refreshStatus();
			}
		} else {
			skipNextToggle = true;
		}
	}

	private void onOtpManageResult(String requestKey, Bundle result) {
		if ("PUSH_OTP_MANAGE".equals(requestKey)) {
			syncToggleWithToken();
		}
	}

	private void onAuthStatusChanged(AutoAuthStatusResponse response) {
		// Only the exact string "Y" deletes the stored token; any other value, null included,
		// keeps it, and progress is cleared either way.
		if ("Y".equals(response.getIsAutoAuthTokenRemoved()))
			new AutoAuthDBHelper(requireContext()).deleteAutoAuthToken();
		binding.toggle.setInProgress(false);
	}

	private void onAutoAuthResult(Boolean isAutoAuthError) {
		// The switch is synced before the error sheet appears; a null or false flag only syncs.
		syncToggleWithToken();
		if (Boolean.TRUE.equals(isAutoAuthError))
			showEnrollmentError();
	}

	private void onErrorDismissed(View v) {
		// Does nothing unless the sheet is showing; after dismissing, it returns to the settings
		// menu only when a navigator was injected.
		if (bottomSheet != null && bottomSheet.isShowing()) {
			bottomSheet.dismiss();
			if (navigator != null)
				navigator.popBackStackTo("settings_l1_menu");
		}
	}

	public static PushOtpManageFragment newInstance() {
		return new PushOtpManageFragment();
	}

	private void showEnrollmentError() {
		ObservableMap<String, String> contentMap = viewModel.settings.get("MobileAuthorization_900");
		if (getBaseActivity() != null) {
			// One sheet is created per fragment and reused on later errors.
			if (bottomSheet == null)
				bottomSheet = new CitiBottomSheet(getBaseActivity());
			bottomSheet.createBottomSheet(
					"QUESTION",
					viewModel.getValueOrDefault(contentMap, "Hdr_Error_AAENROLL"),
					viewModel.getValueOrDefault(contentMap, "Txt_Error_AAENROLL_Failure"),
					R.drawable.status_failed,
					"",
					viewModel.getValueOrDefault(contentMap, "Btn_close")
			);
			// With cancel and outside touch disabled, back presses and outside taps leave the
			// sheet open, and the close button dismisses it.
			bottomSheet.setCancelable(false);
			bottomSheet.setCanceledOnTouchOutside(false);
			bottomSheet.setSecondaryButtonClickListener(this::onErrorDismissed);
			bottomSheet.show();
		}
	}

	private void syncToggleWithToken() {
		if (TextUtils.isEmpty(autoAuthDbHelper.getAutoAuthToken())) {
			// Reset before setSwitchOn, so a toggle callback raised by this programmatic change is
			// swallowed instead of starting a new request.
			skipNextToggle = false;
			binding.toggle.setSwitchOn(false);
		}
		binding.toggle.setInProgress(false);
	}

	/**
	 * Runs each time the loading LiveData emits TRUE; labels come from the
	 * "MobileAuthorization_100" group and are left unchanged when that group is absent.
	 */
	private void initData() {
		ObservableMap<String, String> data = viewModel.settings.get("MobileAuthorization_100");
		if (data != null) {
			binding.header.setHeaderTitleText(viewModel.getValueOrDefault(data, "Hdr_MobileAuthorization_100"));
			binding.tvItemTitle.setText(viewModel.getValueOrDefault(data, "Lbl_MobileAuthorization_100"));
			binding.tvDesc.setText(viewModel.getValueOrDefault(data, "Hdr_MobileAuthorization_100_Desc"));
		}
		// Unlike syncToggleWithToken, this also shows the enrollment error when no token is
		// stored, and turns the switch on when one is.
		if (TextUtils.isEmpty(autoAuthDbHelper.getAutoAuthToken())) {
			binding.toggle.setSwitchOn(false);
			showEnrollmentError();
		} else {
			binding.toggle.setSwitchOn(true);
		}
	}

	private void initListener() {
		binding.header.setLeftIconOnClickListener(v -> {
			if (navigator != null)
				navigator.popBackStackTo("settings_l1_menu");
		});
		binding.toggle.setSwitchWithIcon();
		binding.toggle.setToggleSwitchListener(this::onSwitchToggled);
		// Tied to this fragment's lifecycle, so a result delivered while it is stopped is held
		// until it starts again.
		getParentFragmentManager().setFragmentResultListener("PUSH_OTP_MANAGE", this, this::onOtpManageResult);
		// Observers use the view lifecycle, so they stop with the view and are registered again on
		// each onCreateView.
		viewModel.getStatusData().observe(getViewLifecycleOwner(), this::onAuthStatusChanged);
		viewModel.getErrorData().observe(getViewLifecycleOwner(), this::onAutoAuthResult);
		viewModel.getLoadingData().observe(getViewLifecycleOwner(), isLoading -> {
			if (Boolean.TRUE.equals(isLoading))
				initData();
		});
	}

	@Override
	protected SettingsViewModel getViewModel() {
		viewModel = P.a(this, viewModelFactory).get(SettingsViewModel.class);
		return viewModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_push_otp, container, false);
		initListener();
		// Assigned after initListener; the observers registered there read it only once the view
		// lifecycle has started and their LiveData dispatch.
		autoAuthDbHelper = new AutoAuthDBHelper(requireContext());
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Each new view disarms the switch, so the first toggle callback after view creation is
		// ignored.
		skipNextToggle = false;
		// The cast assumes the header's left icon sits in a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.header.getHeaderLeftActionIcon().getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		binding.header.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
	}
}
