/*
 * Builds LiveBankFilesManager objects from five dependencies: file receiving and sending
 * components, a stream of interaction closing events, a customer file download repository and a
 * time provider. The constructor or create stores the five Providers. get() resolves each of them
 * and passes the results to newInstance, which calls the manager's constructor with the arguments
 * in the same order. No instance is cached, so every get() builds a new manager.
 */
package com.zennotor.vcc.shared.business.file;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository;
import com.zennotor.vcc.shared.interaction.ITimeProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LiveBankFilesManager_Factory implements d_2<LiveBankFilesManager> {
  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<FilesSendingComponent> filesSendingComponentProvider;

  /**
   * Supplies the Observable itself, so the manager receives the whole InteractionClosingEvent
   * stream rather than single events.
   */
  private final Provider<Observable<InteractionClosingEvent>>
      interactionClosingEventStreamProvider;

  private final Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, yet it is a Provider of
   * ITimeProvider that get() resolves.
   */
  private final Provider<ITimeProvider> timeProvider;

  public LiveBankFilesManager_Factory(
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<FilesSendingComponent> filesSendingComponentProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider,
      Provider<ITimeProvider> timeProvider) {
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.filesSendingComponentProvider = filesSendingComponentProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.customerFileDownloadRepositoryProvider = customerFileDownloadRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  public static LiveBankFilesManager_Factory create(
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<FilesSendingComponent> filesSendingComponentProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider,
      Provider<ITimeProvider> timeProvider) {
    return new LiveBankFilesManager_Factory(
        filesReceivingComponentProvider,
        filesSendingComponentProvider,
        interactionClosingEventStreamProvider,
        customerFileDownloadRepositoryProvider,
        timeProvider);
  }

  /**
   * Lets callers that already hold the five values build a manager without Providers; the
   * arguments pass straight through in the same order.
   */
  public static LiveBankFilesManager newInstance(FilesReceivingComponent filesReceivingComponent,
      FilesSendingComponent filesSendingComponent,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      CustomerFileDownloadRepository customerFileDownloadRepository, ITimeProvider timeProvider) {
    return new LiveBankFilesManager(filesReceivingComponent, filesSendingComponent, interactionClosingEventStream, customerFileDownloadRepository, timeProvider);
  }

  @Override
  public LiveBankFilesManager get() {
    // Java evaluates these arguments left to right, so the Providers are queried in field order,
    // each once per call.
    return newInstance(
        filesReceivingComponentProvider.get(), filesSendingComponentProvider.get(), interactionClosingEventStreamProvider.get(), customerFileDownloadRepositoryProvider.get(), timeProvider.get());
  }
}
