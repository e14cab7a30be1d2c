/*
 * Shows bank places near the customer, or those matching typed text, on a map and in a list, and
 * searches again on every filter toggle or search tap. onCreateView wires three LiveData streams
 * from the view model, then find() chooses a text search, a search around the last known device
 * position, or none. The answer comes back through showLocations, which rebuilds the list adapter
 * and the markers from the shared locations field. Texts come from the content JSON, which may
 * arrive after the first results, so label() yields empty strings until then. Markers need both
 * the results and the map handle given to H0, so drawMarkers is called from both paths.
 */
package com.renvetro.mobile.pt3.starter.location.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.locator.LocatorAnalyticsTags;
import app.logging2.Logger2;
import app.zalrotec.ZalroTecViewModel;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentTelnoRexBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import vi.c_2;
import vi.d_2;

/**
 * The ATM and branch locator: the places of the chosen kinds near the customer (or, after a
 * search, those matching the text) on a map and in a list; a place opens its own page
 * (LocationDetailsFragment).
 */
public class TelnoRexFragment extends BaseBindingFragment<ZalroTecViewModel, FragmentTelnoRexBinding> implements d_2 {

  /**
   * Names given to the analytics tracker: LANDING for the page view and the list/map toggle,
   * SEARCH for the search tap and its result count.
   */
  private static final String LANDING = "Location Landing Screen";
  private static final String SEARCH = "Location Search";

  @Inject
  StorageSession userSession;
  @Inject
  AnalyticsTracker analyticsTracker;
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;

  private FragmentTelnoRexBinding binding;
  private ZalroTecViewModel viewModel;
  /**
   * Found by id among the child fragments; when it is null, init skips the x1 registration.
   */
  private SupportMapFragment mapFragment;
  /**
   * Set only in H0; while null, drawMarkers and showError make no map calls.
   */
  private c_2 googleMap;
  /**
   * Starts as an empty object, so label() returns empty strings until showContent replaces it.
   */
  private JSONObject content = new JSONObject();
  /**
   * The places last given to showLocations; list rows and openLocation index into it by position,
   * and drawMarkers iterates it.
   */
  private List<AtmBranchLocationResponse.ObjCitiLocation> locations = new ArrayList<>();
  /**
   * Read once in onCreateView; null without a location permission or without any cached fix.
   */
  private Location currentLocation;
  /**
   * Set only by onSearchClicked and kept afterwards, so later filter toggles repeat the same text
   * search; an empty value means searching around the device.
   */
  private String searchText;
  /**
   * True while the list is shown instead of the map.
   */
  private boolean showingList;

  public static TelnoRexFragment newInstance() {
    return new TelnoRexFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentTelnoRexBinding.inflate(inflater, container, false);
    // Must run before setViewModel and init, which read the view model's icon settings.
    getViewModel();
    binding.setViewModel(viewModel);
    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
    init();
    // Each answer from the view model lands in one handler: texts, found places, or an error that
    // opens the no-results view.
    viewModel.getContent().observe(getViewLifecycleOwner(), json -> showContent(json));
    viewModel.getLocations().observe(getViewLifecycleOwner(), found -> showLocations(found));
    viewModel.getLocationError().observe(getViewLifecycleOwner(), e -> showError());
    viewModel.loadContent();
    analyticsTracker.trackState(LANDING, LocatorAnalyticsTags.pageViewTracking(LANDING));
    // Read before find(), which needs it for the nearby search when no text has been entered.
    currentLocation = lastKnownLocation();
    find();
    return binding.getRoot();
  }

  /** Filters shown as the market's rules allow; ATMs and branches are chosen at first. */
  private void init() {
    // Each optional filter is visible only when its view-model setting is true; drawMarkers passes
    // the same four settings to the icon lookup.
    binding.chkPayments.setVisibility(viewModel.getPrimaryIconSetting() ? View.VISIBLE : View.GONE);
    binding.chkFinancialCentre.setVisibility(viewModel.getSecondaryIconSetting() ? View.VISIBLE : View.GONE);
    binding.chkCitigold.setVisibility(viewModel.getTertiaryIconSetting() ? View.VISIBLE : View.GONE);
    binding.chkPartnerAtm.setVisibility(viewModel.getExtraIconSetting() ? View.VISIBLE : View.GONE);
    // Checked before the listeners below are attached, so these calls trigger no find() during
    // setup; onCreateView calls find() once itself.
    binding.chkAtm.setChecked(true);
    binding.chkBranch.setChecked(true);
    binding.chkAtm.setOnCheckedChangeListener((b, checked) -> find());
    binding.chkBranch.setOnCheckedChangeListener((b, checked) -> find());
    binding.chkPayments.setOnCheckedChangeListener((b, checked) -> find());
    binding.chkFinancialCentre.setOnCheckedChangeListener((b, checked) -> find());
    binding.chkCitigold.setOnCheckedChangeListener((b, checked) -> find());
    binding.chkPartnerAtm.setOnCheckedChangeListener((b, checked) -> find());
    binding.headerViewBackbtn.setLeftIconOnClickListener(view -> goBack());
    binding.searchBtn.setOnClickListener(view -> onSearchClicked());
    binding.showListBtn.setOnClickListener(view -> toggleList());
    binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Starts on the map; this also sets the toggle caption, which stays empty until content
    // arrives.
    showList(false);
    if (mapFragment != null) {
      mapFragment.x1(this);
    }
  }

  private void goBack() {
    // Back navigation works only inside a BaseActivity; in any other host the back icon does
    // nothing.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).getNavigationController().popBackStack();
    }
  }

  private void showContent(JSONObject json) {
    // Replaces the labels and applies them again to every caption; the notice block is hidden when
    // its text is empty.
    content = json;
    binding.headerViewBackbtn.setHeaderTitleText(label("headingMain"));
    binding.lblImportantNotice.setText(label("importantNotice"));
    binding.telnoRexImportantNotice.setVisibility(TextUtils.isEmpty(label("importantNotice")) ? View.GONE : View.VISIBLE);
    binding.searchBtn.setText(label("searchLbl"));
    binding.chkAtm.setText(label("atmLbl"));
    binding.chkBranch.setText(label("branchLbl"));
    binding.chkPayments.setText(label("paymentLocationsLbl"));
    binding.chkFinancialCentre.setText(label("financialCentreLbl"));
    binding.chkCitigold.setText(label("citigoldLbl"));
    binding.chkPartnerAtm.setText(label("partnerAtmLbl"));
    // Uses the current mode, so the caption stays correct when content arrives after the user has
    // switched to the list.
    binding.showListBtn.setText(label(showingList ? "showMapLbl" : "showListLbl"));
  }

  private String label(String key) {
    // optString returns an empty string for a missing key; the null check covers a null JSON
    // delivered by the content stream.
    return content != null ? content.optString(key) : "";
  }

  private void onSearchClicked() {
    // Trimmed, so input of only spaces, e.g. "  ", becomes "" and find() falls back to searching
    // around the device.
    searchText = binding.searchLocation.getSearchBoxEditText().getText() != null
        ? binding.searchLocation.getSearchBoxEditText().getText().toString().trim() : "";
    analyticsTracker.trackEvent(SEARCH, LocatorAnalyticsTags.searchTracking(SEARCH, label("searchLbl"), searchText));
    find();
  }

  /** Searches by the text entered, else around the customer; with neither, there is nothing to show. */
  private void find() {
    // Guards against a view model that the factory failed to create.
    if (viewModel == null) {
      return;
    }
    // The view model folds the six checkbox states into one type string; an empty string means no
    // filter is checked.
    String types = viewModel.locationTypes(binding.chkAtm.isChecked(), binding.chkBranch.isChecked(),
        binding.chkPayments.isChecked(), binding.chkFinancialCentre.isChecked(),
        binding.chkCitigold.isChecked(), binding.chkPartnerAtm.isChecked());
    // Device language code, e.g. "en", sent with either kind of search.
    String locale = Locale.getDefault().getLanguage();
    // No type chosen: an empty list goes to showLocations, which opens the no-results view without
    // making a request.
    if (TextUtils.isEmpty(types)) {
      showLocations(new ArrayList<>());
    } else if (!TextUtils.isEmpty(searchText)) {
      viewModel.findByAddress(locale, types, searchText);
    } else if (currentLocation != null) {
      viewModel.findNearby(locale, types, currentLocation.getLatitude(), currentLocation.getLongitude());
    } else {
      // Neither text nor position: showError then picks the location-off description.
      showError();
    }
  }

  private Location lastKnownLocation() {
    Context context = getContext();
    // Either fine or coarse permission is enough; with neither, or without a context, there is no
    // position.
    if (context == null
        || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
      return null;
    }
    try {
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      Location best = null;
      // Only enabled providers are asked, and the newest fix wins, e.g. a GPS fix with time 1000
      // loses to a network fix with time 2000.
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (best == null || location.getTime() > best.getTime())) {
          best = location;
        }
      }
      return best;
    } catch (SecurityException e) {
      Logger2.error(e.getMessage());
      return null;
    }
  }

  private void showLocations(List<AtmBranchLocationResponse.ObjCitiLocation> found) {
    // Stored first, even when empty, so openLocation indexes the same list the adapter is built
    // from.
    locations = found;
    if (found.isEmpty()) {
      showError();
      return;
    }
    binding.errorView.setVisibility(View.GONE);
    // Row positions follow the order of found, and openLocation uses them to index locations.
    binding.listRecyclerView.setAdapter(new CitiRecyclerAdaptor(getActivity(), viewModel.createLocationItems(found),
        (holder, view, position, item) -> openLocation(position)));
    // The result event is sent only for text searches, with the count as a string, e.g. "7" for
    // seven places.
    if (!TextUtils.isEmpty(searchText)) {
      analyticsTracker.trackEvent(SEARCH, LocatorAnalyticsTags.searchResultTracking(SEARCH, searchText,
          String.valueOf(found.size()), "1"));
    }
    // Redraws from the new list; returns at once until H0 has supplied the map handle.
    drawMarkers();
  }

  private void showError() {
    binding.errorView.setVisibility(View.VISIBLE);
    binding.errorTitle.setText(label("noResultTitle"));
    // locationOffDesc only when there is neither a position nor search text; otherwise
    // noResultDesc, e.g. for a text search that finds nothing or when no filter is checked.
    binding.errorDesc.setText(label(currentLocation == null && TextUtils.isEmpty(searchText) ? "locationOffDesc" : "noResultDesc"));
    // Removing the adapter empties the list, so old rows can no longer be tapped.
    binding.listRecyclerView.setAdapter(null);
    if (googleMap != null) {
      googleMap.b();
    }
  }

  private void toggleList() {
    showList(!showingList);
    // Tracked after the switch, so "List" means the list is now showing.
    analyticsTracker.trackEvent(LANDING, LocatorAnalyticsTags.landingTracking(showingList ? "List" : "Map"));
  }

  private void showList(boolean list) {
    showingList = list;
    // List and map exclude each other: one is VISIBLE while the other is GONE.
    binding.listView.setVisibility(list ? View.VISIBLE : View.GONE);
    binding.mainMapView.setVisibility(list ? View.GONE : View.VISIBLE);
    binding.showListBtn.setText(label(list ? "showMapLbl" : "showListLbl"));
  }

  /** The place's page, with what it shows and the labels of its directions popup. */
  private void openLocation(int position) {
    // The position comes from the adapter callback and is checked against locations; navigation
    // also needs a BaseActivity host.
    if (position < 0 || position >= locations.size() || !(getActivity() instanceof BaseActivity)) {
      return;
    }
    AtmBranchLocationResponse.ObjCitiLocation location = locations.get(position);
    Bundle args = new Bundle();
    // Coordinates and distance go into the bundle only when the place has a position; otherwise
    // these keys are left out.
    if (location.getPos() != null) {
      args.putString("latitude", location.getPos().getLatitude());
      args.putString("longitude", location.getPos().getLongitude());
      args.putString("locDistance", location.getPos().getDistance());
    }
    args.putString("locTitleLbl", location.getTitle());
    args.putString("locAddress", location.getAddress());
    args.putString("locType", location.getType());
    // The remaining labels are forwarded from this screen's content, some under new keys, e.g.
    // addressLbl as locDetailLbl.
    args.putString("locDetailLbl", label("addressLbl"));
    args.putString("getDirectionLbl", label("getDirectionLbl"));
    args.putString("popupMsg", label("popupMsg"));
    args.putString("popupCancelLbl", label("popupCancelLbl"));
    args.putString("popupProceedLbl", label("popupProceedLbl"));
    args.putString("headingMain", label("headingMain"));
    args.putString("headingDesc", label("headingDesc"));
    args.putString("backTxt", label("backTxt"));
    args.putString("closeTxt", label("closeTxt"));
    args.putString("btnTxt", label("btnTxt"));
    // Tells the details page whether the place came from a text search rather than from the device
    // position.
    args.putBoolean("isAddressSearch", !TextUtils.isEmpty(searchText));
    ((BaseActivity) getActivity()).getNavigationController().navigateToLocationDetailsFragment(args);
  }

  @Override
  public void H0(c_2 googleHandle) {
    // Keeps the handle and gives f a callback to drawMarkers; showLocations also calls
    // drawMarkers, and both paths read the same locations field.
    if (googleHandle != null) {
      googleMap = googleHandle;
      googleHandle.f(() -> drawMarkers());
    }
  }

  /** One marker per place with a position; the camera on the first of them. */
  private void drawMarkers() {
    if (googleMap == null) {
      return;
    }
    googleMap.b();
    LatLng first = null;
    for (AtmBranchLocationResponse.ObjCitiLocation location : locations) {
      AtmBranchLocationResponse.Pos pos = location.getPos();
      // Places without a position or with an empty coordinate are skipped; the others are parsed
      // with Double.parseDouble, e.g. "1.3521" gives 1.3521.
      if (pos == null || TextUtils.isEmpty(pos.getLatitude()) || TextUtils.isEmpty(pos.getLongitude())) {
        continue;
      }
      LatLng at = new LatLng(Double.parseDouble(pos.getLatitude()), Double.parseDouble(pos.getLongitude()));
      // The icon depends on the place type and on the four market settings that also decide which
      // optional filters are shown.
      googleMap.a(new MarkerOptions()
          .x1(xi.c_2.a(UIUtils.getImageForLocationType(location.getType(), true, viewModel.getPrimaryIconSetting(),
              viewModel.getSecondaryIconSetting(), viewModel.getTertiaryIconSetting(), viewModel.getExtraIconSetting())))
          .B1(at));
      // Only the first drawn place is kept for the camera call below; when no place could be
      // drawn, that call is not made.
      if (first == null) {
        first = at;
      }
    }
    if (first != null) {
      googleMap.d(vi.b_2.b(first, 13.0f));
    }
  }

  @Override
  protected ZalroTecViewModel getViewModel() {
    // Creation errors are logged, not thrown; viewModel then keeps its previous value, null on
    // first use, which find() checks for.
    try {
      viewModel = viewModelFactory.create(ZalroTecViewModel.class);
    } catch (Exception e) {
      Logger2.error(e.getMessage());
    }
    return viewModel;
  }
}
