/*
 * Shows one location on a map with its name, optional distance and an address list, and offers a
 * directions flow. onCreateView inflates the binding, then readArguments copies the argument
 * bundle into fields and views, then init wires the back and directions buttons and hands the map
 * fragment a callback, and setupList fills the address list. The map handle comes back through H0,
 * which schedules drawMarker to place the location icon and the camera from the stored latitude,
 * longitude and zoomLevel. The directions button opens a bottom-sheet dialog whose negative action
 * launches a view intent for a directions URL, and each click is tracked under a screen name
 * chosen by isAddressSearch.
 */
package com.renvetro.mobile.pt3.starter.location.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.AnalyticsTracker;
import app.zalrotec.ZalroTecViewModel;
import app.locator.LocatorAnalyticsTags;
import app.logging2.Logger2;
import apprating.ui.ActionBottomSheetDialog;
import glassbox.GlassboxManager;
import app.dialog.DialogActionListener;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentLocationDetailsBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;
import javax.inject.Named;

import vi.c_2;
import vi.d_2;

/**
 * This class is responsible to provide the location on map.
 */
public class LocationDetailsFragment extends BaseBindingFragment<ZalroTecViewModel, FragmentLocationDetailsBinding> implements d_2 {

  private SupportMapFragment mapFragment;
  private FragmentLocationDetailsBinding binding;
  private ZalroTecViewModel viewModel;
  private String latitude;
  private String longitude;
  private String locDetailLabel;
  private String locationAddress;
  private String popupMessage;
  private String popupCancelLabel;
  private String popupProceedLabel;
  /**
   * Passed with the location's coordinates when drawMarker positions the camera; nothing in this
   * class changes it after the declaration.
   */
  private float zoomLevel = 15.0f;
  private String directionsLabel = "";
  private boolean isAddressSearch = false;
  private String locationType;
  private String backText;
  /**
   * closeText and buttonText stay empty unless setupHeader runs, and showDirectionsPopup passes
   * them to the dialog either way, so without the accessibility header the dialog gets two empty
   * strings.
   */
  private String closeText = "";
  private String buttonText = "";
  @Inject
  AnalyticsTracker analytics;
  @Inject
  @Named("GcbGlassbox")
  protected GlassboxManager glassboxLogger;


  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;

  /**
   * Must run after the binding is inflated, since it writes the title, distance and button text
   * straight into the views; with no arguments bundle every field keeps its default and the views
   * are left untouched.
   */
  private void readArguments() {

    if (getArguments() != null) {
      latitude = getArguments().getString("latitude");
      longitude = getArguments().getString("longitude");
      locDetailLabel = getArguments().getString("locDetailLbl");
      locationAddress = getArguments().getString("locAddress");
      locationType = getArguments().getString("locType");
      popupMessage = getArguments().getString("popupMsg");
      popupCancelLabel = getArguments().getString("popupCancelLbl");
      popupProceedLabel = getArguments().getString("popupProceedLbl");
      binding.tvLocationName.setText(getArguments().getString("locTitleLbl"));
      String distance = getArguments().getString("locDistance");
      // Distance arrives as text and is reformatted to two decimals with a unit suffix, e.g.
      // "3.14159" becomes "3.14 KM"; Double.valueOf throws if the text is not a number.
      if (!TextUtils.isEmpty(distance)) {
        distance = String.format("%.2f", Double.valueOf(distance)) + " KM";
      }
      // Tested again after formatting so that an absent or empty distance hides the view instead
      // of showing blank text.
      if (!TextUtils.isEmpty(distance)) {
        binding.tvLocationDistance.setText(distance);
      } else {
        binding.tvLocationDistance.setVisibility(View.GONE);
      }
      directionsLabel = getArguments().getString("getDirectionLbl");
      binding.btnGetDirections.setText(directionsLabel);
      // A missing key yields false, which selects the landing-screen analytics name in
      // onGetDirectionsClicked.
      isAddressSearch = getArguments().getBoolean("isAddressSearch", false);
      // Relies on viewModel having been set by getViewModel before onCreateView runs; the header
      // texts are read only when both conditions hold.
      if (shouldUseAccessibilityHeader()) {
          setupHeader();
      }

    }

  }

  /**
   * Also decides whether showDirectionsPopup asks the dialog for its accessibility header.
   */
  private boolean shouldUseAccessibilityHeader() {
    return mAccessibilityManager.isAccessibilityEnabled()
        && viewModel.isAccessibilityHeaderEnabled();
  }

  /**
   * Pops the navigation back stack only when hosted by a BaseActivity; with any other host the
   * back icon does nothing.
   */
  private void goBack(View view) {
    if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
      ((BaseActivity) getActivity()).getNavigationController().popBackStack();
    }

  }

  /**
   * The dialog is shown before the event is tracked, and the event carries the button's own label
   * from the arguments.
   */
  private void onGetDirectionsClicked(View view) {
    showDirectionsPopup();
    if (isAddressSearch) {
      analytics.trackEvent("Location Search", LocatorAnalyticsTags.footerClickTracking("Location Search", directionsLabel));
    } else {
      analytics.trackEvent("Location Landing Screen", LocatorAnalyticsTags.footerClickTracking("Location Landing Screen", directionsLabel));
    }
  }

  /**
   * Runs through the callback that H0 hands to the map handle. The marker and the camera use the
   * same LatLng, so latitude and longitude must be numeric strings or Double.parseDouble throws.
   * The icon comes from UIUtils.getImageForLocationType using locationType and the four icon
   * settings from the view model.
   */
  private void drawMarker(c_2 googleMap) {

    googleMap.b();
    googleMap.c().b(true);
    googleMap.c().a(false);

    googleMap.a(new MarkerOptions()
        .x1(xi.c_2.a(UIUtils.getImageForLocationType(locationType, true, viewModel.getPrimaryIconSetting(),
            viewModel.getSecondaryIconSetting(), viewModel.getTertiaryIconSetting(), viewModel.getExtraIconSetting())))
        .B1(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
    );

    // The camera target and zoomLevel (15) go into vi.b_2.b and the result is passed to
    // googleMap.d.
    googleMap.d(
        vi.b_2.b(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), zoomLevel));

  }

  /**
   * Only attaches the bundle; every key readArguments and setupHeader look up has to be in it.
   */
  public static LocationDetailsFragment newInstance(Bundle args) {
    LocationDetailsFragment fragment = new LocationDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setupList() {
    // The list holds whatever createSearchItem builds from the detail label and the address.
    CitiRecyclerAdaptor dataAdaptor = new CitiRecyclerAdaptor(getActivity(),
        viewModel.createSearchItem(locDetailLabel, locationAddress), null);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.listRecyclerView.setLayoutManager(layoutManager);
    binding.listRecyclerView.setAdapter(dataAdaptor);
    // Lets the list take part in nested scrolling with its scrolling parent.
    ViewCompat.setNestedScrollingEnabled(binding.listRecyclerView, true);
  }

  /**
   * Called only from readArguments after its null check, so getArguments() is non-null here;
   * backText becomes the back icon's description and buttonText its role description.
   */
  private void setupHeader() {
    backText = getArguments().getString("backTxt");
    closeText = getArguments().getString("closeTxt");
    buttonText = getArguments().getString("btnTxt");
    binding.headerViewBackbtn.setHeaderTitleText(getArguments().getString("headingMain"));
    AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderTitleTextView(), getArguments().getString("headingDesc"));
    binding.headerViewBackbtn.setHeaderLeftActionIconDesc(backText);
    AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderLeftActionIcon(), buttonText);
  }

  /**
   * A new dialog is built on every click, and setListener runs after show(), so the listener is
   * attached once the dialog is already visible.
   */
  private void showDirectionsPopup() {
    ActionBottomSheetDialog dialog = new ActionBottomSheetDialog(getContext(),
        popupMessage, popupCancelLabel,
        popupProceedLabel, closeText, buttonText, shouldUseAccessibilityHeader(), glassboxLogger);
    dialog.setCancelable(true);
    dialog.show();
    dialog.setListener(new DialogActionListener() {
      @Override
      public void onDismiss() {
        if (dialog != null) {
          dialog.dismiss();
        }
      }

      @Override
      public void onNegativeAction() {
        if (dialog != null) {
          dialog.dismiss();
        }
        // The destination parameter is the stored latitude and longitude strings joined by a
        // comma, with no reformatting.
        String destination = "https://maps.google.com/maps?daddr=" + latitude + "," + longitude;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
        // Starts the viewer activity in a new task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
      }
    });
  }

  /**
   * Needs mapFragment from the lookup in onCreateView; the map callback forwards into H0 so the
   * same path serves the d_2 interface method.
   */
  private void init() {
    binding.headerViewBackbtn.setLeftIconOnClickListener(view -> {
      goBack(view);
    });
    binding.btnGetDirections.setOnClickListener(view -> {
      onGetDirectionsClicked(view);
    });
    mapFragment.x1(map -> H0(map));
  }

  @Override
  public void H0(c_2 googleHandle) {
    // A null handle is ignored and no marker is drawn; otherwise drawMarker is given to the
    // handle's f method as a callback rather than run here.
    if (googleHandle != null)
      googleHandle.f(() -> drawMarker(googleHandle));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentLocationDetailsBinding.inflate(inflater, container, false);
    readArguments();
    // Looked up in the child fragment manager by its layout id; init uses it directly.
    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    // The cast requires the back icon's layout params to be LinearLayout.LayoutParams; the height
    // is switched to wrap content before listeners are wired.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.headerViewBackbtn.getHeaderLeftActionIcon().getLayoutParams();
    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    binding.headerViewBackbtn.getHeaderLeftActionIcon().setLayoutParams(params);
    init();
    setupList();
    return binding.getRoot();
  }

  @Override
  protected ZalroTecViewModel getViewModel() {
    // On any creation failure the message is logged and the previous viewModel value, null on the
    // first call, is returned.
    try {
      viewModel = viewModelFactory.create(ZalroTecViewModel.class);
    } catch (Exception e1) {
      Logger2.error(e1.getMessage());
    }
    return viewModel;
  }
}
