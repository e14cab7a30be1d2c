/*
 * Dependency-injection factory for VideoStreamingConfig that holds a provider of the VP8
 * configuration. create wraps a provider in a factory, and newInstance builds a config directly
 * from a configuration provider already obtained.
 */
package com.zennotor.vcc.shared.media.video;

import app.di8.Factory;

import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;

import javax.inject.Provider;

/**
 * Builds a VideoStreamingConfig from the VP8 configuration provider on each get().
 */
public final class VideoStreamingConfig_Factory implements Factory<VideoStreamingConfig> {
  private final Provider<? extends IVp8ConfigurationProvider> vp8ConfigurationProvider;

  public VideoStreamingConfig_Factory(Provider<? extends IVp8ConfigurationProvider> vp8ConfigurationProvider) {
    this.vp8ConfigurationProvider = vp8ConfigurationProvider;
  }

  @Override
  public VideoStreamingConfig get() {
    // Nothing is cached here: each get asks the provider again and makes a new
    // VideoStreamingConfig.
    return newInstance(vp8ConfigurationProvider.get());
  }

  public static VideoStreamingConfig_Factory create(Provider<? extends IVp8ConfigurationProvider> vp8ConfigurationProvider) {
    return new VideoStreamingConfig_Factory(vp8ConfigurationProvider);
  }

  public static VideoStreamingConfig newInstance(IVp8ConfigurationProvider vp8ConfigurationProvider) {
    return new VideoStreamingConfig(vp8ConfigurationProvider);
  }
}
