/*
 * Sets six media fields on an existing VccMediaProvider: host and guest audio players, host and
 * guest video players, and one audio and one video streamer. The constructor keeps a Provider for
 * each. injectMembers resolves them in a fixed order and passes each value to its static setter,
 * which assigns the field directly. The static setters can also be called alone to set one field
 * without touching the rest.
 */
package com.zennotor.vcc.android.business;

import Yn.b_2;

import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;

import javax.inject.Named;
import javax.inject.Provider;

public final class VccMediaProvider_MembersInjector implements b_2<VccMediaProvider> {
  /**
   * Both audio player providers share the IAudioPlayer type, so only their position in the
   * constructor separates host from guest. Swapping the two arguments compiles and silently
   * crosses the players.
   */
  private final Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider;

  private final Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider;

  /**
   * The video players pair the same way: host and guest are both IVideoPlayer, told apart only by
   * argument position.
   */
  private final Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider;

  private final Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider;

  private final Provider<IAudioStreamer> injectAudioStreamerProvider;

  private final Provider<IVideoStreamer> injectVideoStreamerProvider;

  public VccMediaProvider_MembersInjector(
      Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider,
      Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider,
      Provider<IAudioStreamer> injectAudioStreamerProvider,
      Provider<IVideoStreamer> injectVideoStreamerProvider) {
    this.injectAudioAgentHostPlayerProvider = injectAudioAgentHostPlayerProvider;
    this.injectAudioAgentGuestPlayerProvider = injectAudioAgentGuestPlayerProvider;
    this.injectVideoAgentHostPlayerProvider = injectVideoAgentHostPlayerProvider;
    this.injectVideoAgentGuestPlayerProvider = injectVideoAgentGuestPlayerProvider;
    this.injectAudioStreamerProvider = injectAudioStreamerProvider;
    this.injectVideoStreamerProvider = injectVideoStreamerProvider;
  }

  public static b_2<VccMediaProvider> create(
      Provider<IAudioPlayer> injectAudioAgentHostPlayerProvider,
      Provider<IAudioPlayer> injectAudioAgentGuestPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentHostPlayerProvider,
      Provider<IVideoPlayer> injectVideoAgentGuestPlayerProvider,
      Provider<IAudioStreamer> injectAudioStreamerProvider,
      Provider<IVideoStreamer> injectVideoStreamerProvider) {
    return new VccMediaProvider_MembersInjector(injectAudioAgentHostPlayerProvider, injectAudioAgentGuestPlayerProvider, injectVideoAgentHostPlayerProvider, injectVideoAgentGuestPlayerProvider, injectAudioStreamerProvider, injectVideoStreamerProvider);
  }

  @Named("audio_agent_guest_player")
  public static void injectInjectAudioAgentGuestPlayer(VccMediaProvider instance,
      IAudioPlayer injectAudioAgentGuestPlayer) {
    instance.injectAudioAgentGuestPlayer = injectAudioAgentGuestPlayer;
  }

  @Named("audio_agent_host_player")
  public static void injectInjectAudioAgentHostPlayer(VccMediaProvider instance,
      IAudioPlayer injectAudioAgentHostPlayer) {
    instance.injectAudioAgentHostPlayer = injectAudioAgentHostPlayer;
  }

  public static void injectInjectAudioStreamer(VccMediaProvider instance,
      IAudioStreamer injectAudioStreamer) {
    instance.injectAudioStreamer = injectAudioStreamer;
  }

  @Named("video_agent_guest_player")
  public static void injectInjectVideoAgentGuestPlayer(VccMediaProvider instance,
      IVideoPlayer injectVideoAgentGuestPlayer) {
    instance.injectVideoAgentGuestPlayer = injectVideoAgentGuestPlayer;
  }

  @Named("video_agent_host_player")
  public static void injectInjectVideoAgentHostPlayer(VccMediaProvider instance,
      IVideoPlayer injectVideoAgentHostPlayer) {
    instance.injectVideoAgentHostPlayer = injectVideoAgentHostPlayer;
  }

  public static void injectInjectVideoStreamer(VccMediaProvider instance,
      IVideoStreamer injectVideoStreamer) {
    instance.injectVideoStreamer = injectVideoStreamer;
  }

  @Override
  public void injectMembers(VccMediaProvider instance) {
    // The order is host audio, guest audio, host video, guest video, then the two streamers, and
    // each provider is asked once per call. If any get() throws, fields set earlier keep their new
    // values and later ones are left as they were, so a retry reassigns all six.
    injectInjectAudioAgentHostPlayer(instance, injectAudioAgentHostPlayerProvider.get());
    injectInjectAudioAgentGuestPlayer(instance, injectAudioAgentGuestPlayerProvider.get());
    injectInjectVideoAgentHostPlayer(instance, injectVideoAgentHostPlayerProvider.get());
    injectInjectVideoAgentGuestPlayer(instance, injectVideoAgentGuestPlayerProvider.get());
    injectInjectAudioStreamer(instance, injectAudioStreamerProvider.get());
    injectInjectVideoStreamer(instance, injectVideoStreamerProvider.get());
  }
}
