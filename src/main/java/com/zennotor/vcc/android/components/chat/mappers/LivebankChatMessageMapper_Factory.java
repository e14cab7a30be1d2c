/*
 * Supplies LivebankChatMessageMapper objects, each built around the IRichContentParser its
 * provider returns at the moment get() runs. The provider is asked again on every get(), so
 * whether mappers share one parser depends on how that provider is bound.
 */
package com.zennotor.vcc.android.components.chat.mappers;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.richContent.IRichContentParser;

import javax.inject.Provider;

public final class LivebankChatMessageMapper_Factory implements Factory<LivebankChatMessageMapper> {
  private final Provider<IRichContentParser> richContentParserProvider;

  public LivebankChatMessageMapper_Factory(
      Provider<IRichContentParser> richContentParserProvider) {
    this.richContentParserProvider = richContentParserProvider;
  }

  @Override
  public LivebankChatMessageMapper get() {
    return newInstance(richContentParserProvider.get());
  }

  public static LivebankChatMessageMapper_Factory create(
      Provider<IRichContentParser> richContentParserProvider) {
    return new LivebankChatMessageMapper_Factory(richContentParserProvider);
  }

  /**
   * Builds a mapper directly from a parser the caller already holds, without going through a
   * provider.
   */
  public static LivebankChatMessageMapper newInstance(IRichContentParser richContentParser) {
    return new LivebankChatMessageMapper(richContentParser);
  }
}
