/*
 * Supplies AudioStreamControlFactory instances. get pulls an IAudioEncodingSettingsFactory and
 * then a DataContractSerializer from their Providers and passes both to newInstance, which calls
 * the constructor in the same argument order. create only stores the two providers, so no control
 * factory exists until get runs.
 */
package com.zennotor.vcc.shared.media.audio;

import app.di8.Factory;

import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class AudioStreamControlFactory_Factory implements Factory<AudioStreamControlFactory> {
  private final Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;

  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioStreamControlFactory_Factory(
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<DataContractSerializer> dataSerializerProvider) {
    this.audioEncodingSettingsFactoryProvider = audioEncodingSettingsFactoryProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public AudioStreamControlFactory get() {
    // Both providers are asked on every call, and this method constructs a new
    // AudioStreamControlFactory each time rather than reusing an earlier one.
    return newInstance(audioEncodingSettingsFactoryProvider.get(), dataSerializerProvider.get());
  }

  public static AudioStreamControlFactory_Factory create(
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioStreamControlFactory_Factory(audioEncodingSettingsFactoryProvider, dataSerializerProvider);
  }

  /**
   * Lets a caller build the control factory directly from dependencies it already holds, without
   * going through any Provider.
   */
  public static AudioStreamControlFactory newInstance(
      IAudioEncodingSettingsFactory audioEncodingSettingsFactory,
      DataContractSerializer dataSerializer) {
    return new AudioStreamControlFactory(audioEncodingSettingsFactory, dataSerializer);
  }
}
