/*
 * Factory that builds TagManagerMapper instances. The constructor and the static create both just
 * store the two providers. On each get, the tag builder is passed to the mapper's constructor, and
 * the storage session is then handed to ViewModelInjector.injectConfig for that same instance.
 */
package app.tagmanager;

import app.bridge.StorageSession;

import app.tagging.ScanPayTagBuilder;

import app.session.ViewModelInjector;

import app.di8.d_2;

import javax.inject.Provider;

/**
 * Each get() builds a new TagManagerMapper and resolves both providers again.
 */
public final class ErrorFragmentFactory implements d_2<TagManagerMapper> {
  private final Provider<ScanPayTagBuilder> helperProvider;

  private final Provider<StorageSession> configProvider;

  public ErrorFragmentFactory(Provider<ScanPayTagBuilder> helperProvider,
                              Provider<StorageSession> configProvider) {
    this.helperProvider = helperProvider;
    this.configProvider = configProvider;
  }

  public static ErrorFragmentFactory create(Provider<ScanPayTagBuilder> helperProvider,
                                            Provider<StorageSession> configProvider) {
    return new ErrorFragmentFactory(helperProvider, configProvider);
  }

  @Override
  public TagManagerMapper get() {
    // The mapper is constructed first because injectConfig needs an existing instance to receive
    // the storage session.
    TagManagerMapper instance = new TagManagerMapper(helperProvider.get());
    ViewModelInjector.injectConfig(instance, configProvider.get());
    return instance;
  }
}
