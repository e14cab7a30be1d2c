/*
 * Hosts a started activity for an in-app QR request and hands its result back to the request.
 * newInstance stores the request; onCreateView registers the result launcher; the first onStart
 * launches the request's intent through it. When the result arrives, it goes to the request's
 * callback and closeFragment then leaves the screen. It either pops the navigation back stack or
 * removes this fragment, depending on the passed-by string that the inherited mViewModel reads
 * from the session. The request is held only in a field and not in arguments, so a recreated
 * fragment has none and launches nothing.
 */
package com.renvetro.mobile.pt3.sqrVerification.view;

import app.prelogin.ContentViewModel;
import app.bridge.StorageSession;
import app.oblavo.OblavoRequest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class InAppEvleRixFragment extends BaseFragment<ContentViewModel> {

  @Inject
  Gson gson;

  @Inject
  StorageSession sessionManager;

  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;

  private ContentViewModel viewModel;
  ActivityResultLauncher<Intent> activityResultLauncher;
  private OblavoRequest qrAuthenticationRequest;

  /**
   * Guards against launching the intent again on later onStart calls, such as after returning from
   * the launched activity.
   */
  private boolean hasStarted = false;

  public static InAppEvleRixFragment newInstance(OblavoRequest request) {
    InAppEvleRixFragment fragment = new InAppEvleRixFragment();
    fragment.qrAuthenticationRequest = request;
    return fragment;
  }

  @Override
  protected ContentViewModel getViewModel() {
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContentViewModel.class);

    return viewModel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBaseActivity().transmitEvent("OBLAVO", "SECURE_BROWSER", "INAPP_QR", "",
        "onCreate of " + this + (savedInstanceState == null ? ", normal case " : ", recreation case"),
        "");
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.qr_fragment, container, false);


    // Registering here, during view creation, gives onStart a ready launcher before it calls
    // launch.
    activityResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
          @Override
          public void onActivityResult(ActivityResult result) {
            // The callback is optional; closeFragment runs whether or not a callback was present.
            if (qrAuthenticationRequest != null && qrAuthenticationRequest.getResultCallback() != null) {
              qrAuthenticationRequest.getResultCallback().accept(result);
            }
            closeFragment();
          }
        }
    );

    return view;
  }

  private void closeFragment() {
    getBaseActivity().transmitEvent("OBLAVO", "SECURE_BROWSER", "INAPP_QR",
        "InAppEvleRixFragment - closeFragment()", " ", " ");
    // mViewModel is the base class's view model, not the viewModel field set in getViewModel.
    String passedBy = mViewModel.getOblavoPassedBy(sessionManager);
    // Example: "reenrollBS" on a DashboardTabbarActivity pops and reopens the dashboard;
    // "IdentityServicePlugin" only pops; null or any other value removes this fragment.
    if (passedBy != null && (passedBy.contains("reenrollBS") || passedBy.contains("IdentityServicePlugin"))) {
      getBaseActivity().getNavigationController().popBackStack();

      if (getActivity() instanceof BaseActivity && getActivity() instanceof DashboardTabbarActivity
          && !passedBy.contains("IdentityServicePlugin"))
        ((DashboardTabbarActivity) getActivity()).checkAccessAndOpenDashboard();
    } else {
      getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // A null request, as after recreation, skips the launch entirely.
    if (!hasStarted && qrAuthenticationRequest != null) {
      hasStarted = true;
      getBaseActivity().transmitEvent("OBLAVO", "SECURE_BROWSER", "INAPP_QR",
          "InAppEvleRixFragment - onStart()", " ", " ");
      activityResultLauncher.launch(qrAuthenticationRequest.getIntent());
    }
  }
}
