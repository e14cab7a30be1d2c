/*
 * Tells Dagger which concrete class to hand out when code asks for one of the interfaces used by
 * the interaction screens. Each @Binds method has no body: Dagger takes its single parameter type
 * as the implementation and its return type as the key, and sends every request for that key to
 * the implementation's own binding. The module therefore creates nothing itself, so each
 * implementation must be constructible by Dagger elsewhere in the graph. Because it inherits from
 * BaseBindsCoreModule, its bindings sit alongside the base class's bindings in one graph.
 */
package com.zennotor.util.di.module

import com.zennotor.android.components.chat.history.CitiLivebankChatHistory
import com.zennotor.vcc.android.EnhancedCitiInteractionActivityMonitor
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer
import com.zennotor.vcc.android.component.chat.sending.CitiChatSendingComponent
import com.zennotor.vcc.android.component.survey.CitiChatSurveyPresenter
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.survey.LivebankSummarySurveyPresenter
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter
import com.zennotor.vcc.android.components.survey.ending.EndingSurveyComponent
import com.zennotor.vcc.android.components.survey.ending.LivebankEndingSurveyComponent
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.CitiAudioPresenter
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatMessagesInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.CitiChatPresenter
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatMessagesInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter
import com.zennotor.vcc.android.feature.interactionView.presentation.CitiPresentationPresenter
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.LivebankPresentationInteractor
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.LivebankPresentationChatInteractor
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.PresentationChatInteractor
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.LivebankPresentationChatPresenter
import com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter.PresentationChatPresenter
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.LivebankUpgradeInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.LivebankUpgradePresenter
import com.zennotor.vcc.android.feature.interactionView.upgrade.presenter.UpgradePresenter
import com.zennotor.vcc.android.feature.interactionView.video.CitiVideoPresenter
import com.zennotor.vcc.android.feature.interactionView.video.interactor.LivebankVideoInteractor
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter
import com.zennotor.vcc.business.configuration.color.IColorProvider
import com.zennotor.vcc.shared.configuration.CitiColorProvider

import dagger.Binds
import dagger.Module

@Module
internal abstract class BindsCoreModule : BaseBindsCoreModule() {

    @Binds
    abstract fun bindGlYuvRenderer(renderer: GlYuvRenderer): IGlYuvRenderer

    /**
     * Every IColorProvider request resolves to CitiColorProvider. Replacing the colour source
     * means changing only this parameter type, as long as the new class implements IColorProvider.
     */
    @Binds
    abstract fun bindsColorProvider(colorProvider: CitiColorProvider): IColorProvider

    /**
     * The summary, ending and chat survey keys each map to exactly one implementation, so a second
     * binding for any of them anywhere in the graph fails at compile time.
     */
    @Binds
    internal abstract fun bindsSummarySurveyPresenter(summarySurveyPresenter: LivebankSummarySurveyPresenter): SummarySurveyPresenter

    @Binds
    internal abstract fun bindPresentationChatInteractor(interactor: LivebankPresentationChatInteractor): PresentationChatInteractor

    @Binds
    internal abstract fun bindPresentationChatPresenter(presenter: LivebankPresentationChatPresenter): PresentationChatPresenter

    @Binds
    internal abstract fun bindsEndingSurveyComponent(endingSurveyComponent: LivebankEndingSurveyComponent): EndingSurveyComponent

    /**
     * Sending and history are bound under separate keys. Code using ChatSendingComponent and
     * ChatHistoryRepository gets whatever instances each implementation's own binding yields.
     */
    @Binds
    internal abstract fun bindsChatSendingComponent(chatSendingComponent: CitiChatSendingComponent): ChatSendingComponent

    @Binds
    internal abstract fun bindsChatHistoryRepository(chatHistoryRepository: CitiLivebankChatHistory): ChatHistoryRepository

    /**
     * Declared without internal, unlike most of its neighbours, so it is visible outside this
     * Kotlin module; Dagger handles it the same way.
     */
    @Binds
    abstract fun bindsChatSurveyPresenter(livebankChatSurveyPresenter: CitiChatSurveyPresenter): ChatSurveyPresenter

    /**
     * Requests for UserInactivityMonitor are served by EnhancedCitiInteractionActivityMonitor,
     * including the one that CoreModule.provideCitiMainPresenter takes.
     */
    @Binds
    internal abstract fun bindUserInactivityMonitor(cit: EnhancedCitiInteractionActivityMonitor): UserInactivityMonitor

    /**
     * From here to the end, each feature's presenter and interactor interfaces are paired with one
     * implementation. The choice of prefix is made per key, so changing one pair leaves the others
     * untouched.
     */
    @Binds
    internal abstract fun bindPresentationPresenter(presenter : CitiPresentationPresenter): PresentationPresenter

    @Binds
    internal abstract fun bindChatInteractor(interactor: CitiChatInteractor): ChatInteractor

    @Binds
    internal abstract fun bindChatMessagesInteractor(interactor: CitiChatMessagesInteractor): ChatMessagesInteractor

    @Binds
    internal abstract fun bindPresentationInteractor(interactor: LivebankPresentationInteractor): PresentationInteractor

    @Binds
    internal abstract fun bindUpgradeInteractor(interactor: LivebankUpgradeInteractor): UpgradeInteractor

    @Binds
    internal abstract fun bindUpgradePresenter(presenter: LivebankUpgradePresenter): UpgradePresenter

    @Binds
    internal abstract fun bindVideoInteractor(interactor: LivebankVideoInteractor): VideoInteractor

    @Binds
    internal abstract fun bindVideoPresenter(presenter: CitiVideoPresenter): VideoPresenter

    @Binds
    internal abstract fun bindAudioInteractor(interactor: CitiAudioInteractor): AudioInteractor

    @Binds
    internal abstract fun bindAudioPresenter(presenter: CitiAudioPresenter): AudioPresenter

    @Binds
    internal abstract fun bindChatPresenter(presenter: CitiChatPresenter): ChatPresenter

}
