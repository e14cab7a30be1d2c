/*
 * Supplies AudioEncodingSettingsFactory instances to the injection framework. get obtains a
 * DataContractSerializer from the stored Provider and hands it to newInstance, which calls the
 * constructor. create wraps a provider in this class, so building the settings factory is put off
 * until get is called.
 */
package com.zennotor.vcc.shared.media.audio;

import app.di8.Factory;

import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class AudioEncodingSettingsFactory_Factory implements Factory<AudioEncodingSettingsFactory> {
  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioEncodingSettingsFactory_Factory(
      Provider<DataContractSerializer> dataSerializerProvider) {
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public AudioEncodingSettingsFactory get() {
    // The provider is consulted on every get, and each call constructs a new settings factory.
    return newInstance(dataSerializerProvider.get());
  }

  public static AudioEncodingSettingsFactory_Factory create(
      Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioEncodingSettingsFactory_Factory(dataSerializerProvider);
  }

  public static AudioEncodingSettingsFactory newInstance(DataContractSerializer dataSerializer) {
    return new AudioEncodingSettingsFactory(dataSerializer);
  }
}
