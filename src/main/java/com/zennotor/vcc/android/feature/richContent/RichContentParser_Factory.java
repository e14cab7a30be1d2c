/*
 * Builds RichContentParser instances from one DataContractSerializer provider: get() fetches a
 * serializer and passes it to newInstance, which calls the parser's constructor, so each call
 * yields a new parser.
 */
package com.zennotor.vcc.android.feature.richContent;

import app.di8.d_2;

import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class RichContentParser_Factory implements d_2<RichContentParser> {
  private final Provider<DataContractSerializer> dataSerializerProvider;

  public RichContentParser_Factory(Provider<DataContractSerializer> dataSerializerProvider) {
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static RichContentParser_Factory create(
      Provider<DataContractSerializer> dataSerializerProvider) {
    return new RichContentParser_Factory(dataSerializerProvider);
  }

  public static RichContentParser newInstance(DataContractSerializer dataSerializer) {
    return new RichContentParser(dataSerializer);
  }

  @Override
  public RichContentParser get() {
    // If the constructor stored a null provider, the call fails here with a NullPointerException.
    return newInstance(dataSerializerProvider.get());
  }
}
