/*
 * Builds AudioDecoderFactory instances for the injection framework. get takes a
 * DataContractSerializer from the stored Provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.zennotor.vcc.shared.media.audio;

import app.di8.Factory;

import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class AudioDecoderFactory_Factory implements Factory<AudioDecoderFactory> {
  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioDecoderFactory_Factory(Provider<DataContractSerializer> dataSerializerProvider) {
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public AudioDecoderFactory get() {
    // The provider is asked again on each get, and each call constructs a new AudioDecoderFactory
    // around whatever serializer it returns.
    return newInstance(dataSerializerProvider.get());
  }

  public static AudioDecoderFactory_Factory create(
      Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioDecoderFactory_Factory(dataSerializerProvider);
  }

  /**
   * Lets a caller build the decoder factory from a serializer it already has, without going
   * through a Provider.
   */
  public static AudioDecoderFactory newInstance(DataContractSerializer dataSerializer) {
    return new AudioDecoderFactory(dataSerializer);
  }
}
