/*
 * Plays one looping video whose address comes from the GWVideoUrlString argument. Every step is
 * driven by the view model's dashboardLoaded LiveData. onCreateView observes it to build the
 * player, onResume to register the accelerometer listener behind auto fullscreen, and onPause to
 * unregister it, clear saved progress and release playback. The back button and the title both
 * release the players and pop the screen.
 */
package com.renvetro.mobile.pt3.starter.melmevel.view;

import com.renvetro.mobile.pt3.R;
import navigation.DashboardNavigator;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.melmevel.GWDashboardViewModel;
import app.video.ExoVideoPlayer;

import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerDataSource;
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayervd;
import com.renvetro.mobile.pt3.databinding.FragmentGwVideoPlayerBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class GWVideoPlayerFragment extends BaseBindingFragment<GWDashboardViewModel, FragmentGwVideoPlayerBinding> {
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  DashboardNavigator navigator;
  private FragmentGwVideoPlayerBinding binding;
  private GWDashboardViewModel viewModel;
  private Bundle arguments;
  private SensorManager sensorManager;
  private CitiVideoPlayervd.JZAutoFullscreenListener fullscreenListener;
  private String videoUrl;

  private void onBackClicked(View view) {
    this.exitPlayer();
  }

  private void onTitleClicked(View view) {
    this.exitPlayer();
  }

  /**
   * The emitted string is ignored; only the arrival of a value starts setup.
   */
  private void onContentReady(String s) {
    this.initViews();
  }

  /**
   * Stops sensor-driven fullscreen first, then clears saved progress for this URL, then releases
   * every player. sensorManager and fullscreenListener are set only in initViews, so initViews
   * must have run before this.
   */
  private void releasePlayback(String s) {
    this.sensorManager.unregisterListener(this.fullscreenListener);
    if (this.videoUrl != null) {
      CitiVideoPlayervd.clearSavedProgress(this.getContext(), this.videoUrl);
    }

    CitiVideoPlayervd.releaseAllVideos();
  }

  /**
   * Sensor type 1 is Sensor.TYPE_ACCELEROMETER and rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
   * The manual seek position is reset to 0 on every resume.
   */
  private void onResumePlayback(String s) {
    Sensor accelerometer = this.sensorManager.getDefaultSensor(1);
    this.sensorManager.registerListener(this.fullscreenListener, accelerometer, 3);
    this.binding.gwVideoPlayerComponent.seekToManulPosition = 0;
  }

  /**
   * Releases all players before requesting the pop, so no player is left running for the screen
   * being removed.
   */
  private void exitPlayer() {
    CitiVideoPlayervd.releaseAllVideos();
    this.navigator.popBackStack();
  }

  public static Fragment newInstance() {
    return new GWVideoPlayerFragment();
  }

  /**
   * Sets up the player only when the argument exists, the binding is ready and the URL is
   * non-empty. Sensor objects and player chrome are set up in every case.
   */
  private void initViews() {
    this.arguments = this.getArguments();
    // Because of short-circuit evaluation, videoUrl is assigned only after the first two checks
    // pass. This stored URL is the one releasePlayback later clears progress for.
    if (this.arguments.containsKey("GWVideoUrlString") && this.binding != null && !TextUtils.isEmpty(this.videoUrl = this.arguments.getString("GWVideoUrlString"))) {
      String appName = this.viewModel.getMelmeVelLabel("Txt_MelmeVel_Title");
      CitiVideoPlayerDataSource citiVideoPlayerDataSource = new CitiVideoPlayerDataSource(this.videoUrl, appName);
      citiVideoPlayerDataSource.looping = true;
      this.binding.gwVideoPlayerComponent.setUp(citiVideoPlayerDataSource, 0);
      this.binding.gwVideoPlayerComponent.seekToManulPosition = 0;
      // The ExoVideoPlayer media interface is installed just before startVideo, so that playback
      // uses it.
      CitiVideoPlayervd.setMediaInterface(new ExoVideoPlayer());
      this.binding.gwVideoPlayerComponent.startVideo();
    }

    // "sensor" is the value of Context.SENSOR_SERVICE.
    this.sensorManager = (SensorManager) this.getActivity().getSystemService("sensor");
    this.fullscreenListener = new CitiVideoPlayervd.JZAutoFullscreenListener();
    // Hides the battery and time widgets and shows the back button and a clickable title; both
    // exit the player.
    this.binding.gwVideoPlayerComponent.batteryLevel.setVisibility(View.GONE);
    this.binding.gwVideoPlayerComponent.batteryTimeLayout.setVisibility(View.GONE);
    this.binding.gwVideoPlayerComponent.backButton.setVisibility(View.VISIBLE);
    this.binding.gwVideoPlayerComponent.backButton.setOnClickListener(this::onBackClicked);
    this.binding.gwVideoPlayerComponent.titleTextView.setClickable(true);
    this.binding.gwVideoPlayerComponent.titleTextView.setVisibility(View.VISIBLE);
    this.binding.gwVideoPlayerComponent.titleTextView.setOnClickListener(this::onTitleClicked);
  }

  @Override
  protected GWDashboardViewModel getViewModel() {
    // Scoped to this fragment through ViewModelProviders, so the same GWDashboardViewModel comes
    // back across this fragment's configuration changes.
    this.viewModel = (GWDashboardViewModel) ViewModelProviders.of(this, this.viewModelFactory).get(GWDashboardViewModel.class);
    return this.viewModel;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gw_video_player, container, false);
    // viewModel must already be set by getViewModel here, because the observer is attached right
    // after inflation.
    this.viewModel.dashboardLoaded.observe(this, this::onContentReady);
    return this.binding.getRoot();
  }

  @Override
  public void onFragmentResumed() {
    this.navigator.clearBackStack();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.viewModel.dashboardLoaded.observe(this, this::releasePlayback);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.viewModel.dashboardLoaded.observe(this, this::onResumePlayback);
  }

  @Override
  protected void setStatusBarColorWhenEnter() {
    CitiStatusBarUtil.setStatusBarColor(this.getActivity(), this.getResources().getColor(2131099825), true);
  }

  @Override
  protected void setStatusBarColorWhenExit() {
    // On exit, the colour is resolved from an attribute of the current theme instead of the fixed
    // resource used on enter.
    CitiStatusBarUtil.setStatusBarColor(this.getActivity(), this.resolveThemeColorForStatusBar(this.getContext().getTheme(), 2130969114), true);
  }
}
