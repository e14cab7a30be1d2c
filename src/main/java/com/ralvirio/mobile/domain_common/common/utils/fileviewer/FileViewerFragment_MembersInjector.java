/*
 * Fills the viewModelFactory, fileDataPropertiesFactory and navManager fields of a
 * FileViewerFragment from three javax.inject providers. The injector keeps the providers given at
 * creation. injectMembers pulls one value from each provider and hands it to the matching static
 * setter, which writes straight into the fragment's field, so those fields must be reachable from
 * this package. The static setters can also be called on their own to set a single field.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer;

import viewmodel.ViewModelFactory;

import navigation2.NavManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileViewerFragment_MembersInjector implements MembersInjector<FileViewerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider;

  private final Provider<NavManager> navManagerProvider;

  public FileViewerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider,
      Provider<NavManager> navManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fileDataPropertiesFactoryProvider = fileDataPropertiesFactoryProvider;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<FileViewerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<FileDataPropertiesFactory> fileDataPropertiesFactoryProvider,
      Provider<NavManager> navManagerProvider) {
    return new FileViewerFragment_MembersInjector(viewModelFactoryProvider, fileDataPropertiesFactoryProvider, navManagerProvider);
  }

  public static void injectFileDataPropertiesFactory(FileViewerFragment instance,
      FileDataPropertiesFactory fileDataPropertiesFactory) {
    instance.fileDataPropertiesFactory = fileDataPropertiesFactory;
  }

  public static void injectNavManager(FileViewerFragment instance, NavManager navManager) {
    instance.navManager = navManager;
  }

  public static void injectViewModelFactory(FileViewerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(FileViewerFragment instance) {
    // Fields are set in the order view model factory, properties factory, then navigation manager.
    // Each provider is queried once per injection, so injecting twice may assign different
    // objects, depending on what the providers return.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFileDataPropertiesFactory(instance, fileDataPropertiesFactoryProvider.get());
    injectNavManager(instance, navManagerProvider.get());
  }
}
