/*
 * Supplies LivebankCustomerFileManager instances for dependency injection. The factory keeps seven
 * Providers, one per constructor argument: a ContentResolver, a stream of ConsultantFileEvent
 * values, hold and file-transmission event providers, the interaction object, a cobrowsing upload
 * manager and the client configuration. Each get() call resolves all seven and passes them by
 * position to newInstance, which calls the constructor. create builds the factory from the same
 * seven Providers in the same order.
 */
package com.zennotor.vcc.business.customerfile;

import android.content.ContentResolver;

import app.di8.Factory;

import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankCustomerFileManager_Factory implements Factory<LivebankCustomerFileManager> {
  private final Provider<ContentResolver> contentResolverProvider;

  /**
   * Yields the Observable of consultant file events itself rather than single events, so the
   * manager receives a whole stream to subscribe to.
   */
  private final Provider<Observable<ConsultantFileEvent>> consultantFileEventStreamProvider;

  private final Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider;

  private final Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<VccCobrowsingFileUploadManager> cobrowsingFileUploadManagerProvider;

  /**
   * Supplies the configuration contract declared by IClientApplicationConfigurationProvider,
   * resolved by interface type rather than by a concrete class.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  public LivebankCustomerFileManager_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<Observable<ConsultantFileEvent>> consultantFileEventStreamProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider,
      Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<VccCobrowsingFileUploadManager> cobrowsingFileUploadManagerProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.consultantFileEventStreamProvider = consultantFileEventStreamProvider;
    this.interactionHoldEventsProvider = interactionHoldEventsProvider;
    this.fileTransmissionEventsProvider = fileTransmissionEventsProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.cobrowsingFileUploadManagerProvider = cobrowsingFileUploadManagerProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  @Override
  public LivebankCustomerFileManager get() {
    // The Providers are asked in constructor order on every call, so a new manager is built each
    // time. Whether the arguments themselves are shared depends on the bindings behind the
    // Providers.
    return newInstance(contentResolverProvider.get(), consultantFileEventStreamProvider.get(), interactionHoldEventsProvider.get(), fileTransmissionEventsProvider.get(), interactionObjectProvider.get(), cobrowsingFileUploadManagerProvider.get(), applicationConfigurationProvider.get());
  }

  /**
   * The parameter order must match the constructor's, because the factory stores each Provider in
   * the field for that position.
   */
  public static LivebankCustomerFileManager_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<Observable<ConsultantFileEvent>> consultantFileEventStreamProvider,
      Provider<InteractionHoldEventsProvider> interactionHoldEventsProvider,
      Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<VccCobrowsingFileUploadManager> cobrowsingFileUploadManagerProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    return new LivebankCustomerFileManager_Factory(contentResolverProvider, consultantFileEventStreamProvider, interactionHoldEventsProvider, fileTransmissionEventsProvider, interactionObjectProvider, cobrowsingFileUploadManagerProvider, applicationConfigurationProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved, so code outside
   * injection can build a manager without any Provider.
   */
  public static LivebankCustomerFileManager newInstance(ContentResolver contentResolver,
      Observable<ConsultantFileEvent> consultantFileEventStream,
      InteractionHoldEventsProvider interactionHoldEventsProvider,
      FileTransmissionEventsProvider fileTransmissionEventsProvider,
      IInteractionObject interactionObject,
      VccCobrowsingFileUploadManager cobrowsingFileUploadManager,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    return new LivebankCustomerFileManager(contentResolver, consultantFileEventStream, interactionHoldEventsProvider, fileTransmissionEventsProvider, interactionObject, cobrowsingFileUploadManager, applicationConfigurationProvider);
  }
}
