/*
 * Assembles a LivebankChatComponent from ten collaborators: the message list, history, sending,
 * receiving, conference, customer chat repository, text resources, working-hours state and a
 * date-separator flag. Each collaborator comes from its own javax.inject Provider held in a final
 * field, and the constructor and create only store them. A get() call reads every provider once
 * and passes the values, in constructor order, to newInstance, which calls the
 * LivebankChatComponent constructor, so each get() yields a new component. newInstance can also be
 * called directly with ready objects to bypass the providers.
 */
package com.zennotor.vcc.android.components.chat;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.repository.CustomerChatRepository;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankChatComponent_Factory implements
        d_2<LivebankChatComponent> {
  private final Provider<ChatMessagesList> chatMessagesProvider;

  private final Provider<ChatHistoryRepository> chatHistoryProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * Holds a provider of OutOfWorkingHoursStateProvider objects, not the state itself; get() passes
   * the provided object straight through.
   */
  private final Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider;

  /**
   * Boxed Boolean provider whose value is unboxed into the boolean parameter of newInstance, so a
   * null from this provider throws NullPointerException inside get().
   */
  private final Provider<Boolean> dateSeparatorsEnabledProvider;

  private final Provider<CustomerChatRepository> customerChatRepositoryProvider;

  private final Provider<ChatReceivingComponent> chatReceivingComponentProvider;

  private final Provider<ChatSendingComponent> chatSendingComponentProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  public LivebankChatComponent_Factory(Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<ChatReceivingComponent> chatReceivingComponentProvider,
      Provider<ChatSendingComponent> chatSendingComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    this.chatMessagesProvider = chatMessagesProvider;
    this.chatHistoryProvider = chatHistoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.outOfWorkingHoursStateProvider = outOfWorkingHoursStateProvider;
    this.dateSeparatorsEnabledProvider = dateSeparatorsEnabledProvider;
    this.customerChatRepositoryProvider = customerChatRepositoryProvider;
    this.chatReceivingComponentProvider = chatReceivingComponentProvider;
    this.chatSendingComponentProvider = chatSendingComponentProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.textResourcesProvider = textResourcesProvider;
  }

  /**
   * Static alternative to the constructor with identical parameters; it adds no checks, so null
   * providers are accepted here and only fail when get() dereferences them.
   */
  public static LivebankChatComponent_Factory create(
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<ChatHistoryRepository> chatHistoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProvider,
      Provider<Boolean> dateSeparatorsEnabledProvider,
      Provider<CustomerChatRepository> customerChatRepositoryProvider,
      Provider<ChatReceivingComponent> chatReceivingComponentProvider,
      Provider<ChatSendingComponent> chatSendingComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    return new LivebankChatComponent_Factory(chatMessagesProvider, chatHistoryProvider, interactionObjectProvider, outOfWorkingHoursStateProvider, dateSeparatorsEnabledProvider, customerChatRepositoryProvider, chatReceivingComponentProvider, chatSendingComponentProvider, conferenceComponentProvider, textResourcesProvider);
  }

  /**
   * The arguments are positional and are forwarded unchanged to the LivebankChatComponent
   * constructor, so any reordering here must be mirrored both in that constructor and in the get()
   * call.
   */
  public static LivebankChatComponent newInstance(ChatMessagesList chatMessages,
      ChatHistoryRepository chatHistory, IInteractionObject interactionObject,
      OutOfWorkingHoursStateProvider outOfWorkingHoursStateProvider,
      boolean dateSeparatorsEnabled, CustomerChatRepository customerChatRepository,
      ChatReceivingComponent chatReceivingComponent,
      ChatSendingComponent chatSendingComponent,
      ConferenceComponent conferenceComponent, ITextResourcesProvider textResourcesProvider) {
    return new LivebankChatComponent(chatMessages, chatHistory, interactionObject, outOfWorkingHoursStateProvider, dateSeparatorsEnabled, customerChatRepository, chatReceivingComponent, chatSendingComponent, conferenceComponent, textResourcesProvider);
  }

  @Override
  public LivebankChatComponent get() {
    // Providers are called left to right, from chatMessagesProvider to textResourcesProvider, once
    // each per call; two get() calls ask every provider twice and return two separate components,
    // and whether the providers share instances is up to them.
    return newInstance(chatMessagesProvider.get(), chatHistoryProvider.get(), interactionObjectProvider.get(), outOfWorkingHoursStateProvider.get(), dateSeparatorsEnabledProvider.get(), customerChatRepositoryProvider.get(), chatReceivingComponentProvider.get(), chatSendingComponentProvider.get(), conferenceComponentProvider.get(), textResourcesProvider.get());
  }
}
