/*
 * Fills seven fields of a CitiVideoView from providers. Three of them, the interaction navigator
 * provider, the user interactor provider and the OLP component, are set through the static setters
 * of the BaseVideoView_MembersInjector in the activities.video.contract package. That is a
 * different class from the BaseVideoView_MembersInjector in this package. The other four fields go
 * through this class's own setters. injectMembers calls get on each provider once per injection
 * and assigns the results in constructor order.
 */
package com.zennotor.vcc.android.view.video;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.shared.business.file.FilesManager;

import javax.inject.Provider;

public final class CitiVideoView_MembersInjector implements MembersInjector<CitiVideoView> {
    private final Provider<AudioComponent> audioComponentProvider;
    private final Provider<ChatComponent> chatComponentProvider;
    private final Provider<FilesManager> filesManagerProvider;
    private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;
    private final Provider<OLPComponent> olpComponentProvider;
    private final Provider<UserInteractorProvider> userInteractorProvider;
    private final Provider<VideoComponent> videoComponentProvider;

    /**
     * Takes seven providers by position. Their order here matches the order of assignment in
     * injectMembers, while the fields are declared alphabetically.
     */
    public CitiVideoView_MembersInjector(Provider<InteractionNavigatorProvider> interactionNavigatorProvider, Provider<UserInteractorProvider> userInteractorProvider, Provider<OLPComponent> olpComponentProvider, Provider<ChatComponent> chatComponentProvider, Provider<AudioComponent> audioComponentProvider, Provider<VideoComponent> videoComponentProvider, Provider<FilesManager> filesManagerProvider) {
        this.interactionNavigatorProvider = interactionNavigatorProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.olpComponentProvider = olpComponentProvider;
        this.chatComponentProvider = chatComponentProvider;
        this.audioComponentProvider = audioComponentProvider;
        this.videoComponentProvider = videoComponentProvider;
        this.filesManagerProvider = filesManagerProvider;
    }

    /**
     * Static factory taking the same seven providers in the same positions as the constructor.
     */
    public static MembersInjector<CitiVideoView> create(Provider<InteractionNavigatorProvider> interactionNavigatorProvider, Provider<UserInteractorProvider> userInteractorProvider, Provider<OLPComponent> olpComponentProvider, Provider<ChatComponent> chatComponentProvider, Provider<AudioComponent> audioComponentProvider, Provider<VideoComponent> videoComponentProvider, Provider<FilesManager> filesManagerProvider) {
        return new CitiVideoView_MembersInjector(interactionNavigatorProvider, userInteractorProvider, olpComponentProvider, chatComponentProvider, audioComponentProvider, videoComponentProvider, filesManagerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(CitiVideoView citiVideoView) {
        // Passing citiVideoView here compiles only because CitiVideoView is assignable to the view
        // type accepted by the contract package's injector. Changing CitiVideoView's type
        // hierarchy breaks these three lines.
        com.zennotor.vcc.android.activities.video.contract.BaseVideoView_MembersInjector.injectInteractionNavigatorProvider(citiVideoView, this.interactionNavigatorProvider.get());
        com.zennotor.vcc.android.activities.video.contract.BaseVideoView_MembersInjector.injectUserInteractorProvider(citiVideoView, this.userInteractorProvider.get());
        com.zennotor.vcc.android.activities.video.contract.BaseVideoView_MembersInjector.injectOlpComponent(citiVideoView, this.olpComponentProvider.get());
        // The remaining four fields are set by this class's setters below. If any earlier get
        // throws, these fields are left unset.
        injectChatComponent(citiVideoView, this.chatComponentProvider.get());
        injectAudioComponent(citiVideoView, this.audioComponentProvider.get());
        injectVideoComponent(citiVideoView, this.videoComponentProvider.get());
        injectFilesManager(citiVideoView, this.filesManagerProvider.get());
    }

    /**
     * Each static setter assigns one field and overwrites the prior value. No null check is made,
     * so a null from a provider is stored as it is.
     */
    public static void injectAudioComponent(CitiVideoView citiVideoView, AudioComponent audioComponent) {
        citiVideoView.audioComponent = audioComponent;
    }

    public static void injectChatComponent(CitiVideoView citiVideoView, ChatComponent chatComponent) {
        citiVideoView.chatComponent = chatComponent;
    }

    public static void injectFilesManager(CitiVideoView citiVideoView, FilesManager filesManager) {
        citiVideoView.filesManager = filesManager;
    }

    public static void injectVideoComponent(CitiVideoView citiVideoView, VideoComponent videoComponent) {
        citiVideoView.videoComponent = videoComponent;
    }
}
