/*
 * Base class for stream players that wraps the subclass's start, pause and stop hooks in a shared
 * lock, logging and state tracking. Each public operation locks stateSyncObject through a
 * CriticalSection, runs the hook, and logs any exception instead of rethrowing it. A new player
 * starts Stopped.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;

import timber.log.Timber;

public abstract class StreamPlayerBase implements AvStreamPlayer {

  private SyncObject stateSyncObject = new SyncObject("stateSyncObject");
  protected final IVideoSynchronizationLogic videoSynchronizationLogic;

  protected StreamPlayerBase(IVideoSynchronizationLogic videoSynchronizationLogic) {
    this.videoSynchronizationLogic = videoSynchronizationLogic;
    state = StreamState.Stopped;
  }

  protected StreamState state;

  @Override
  public StreamState getState() {
    return state;
  }

  @Override
  public void pause() {
    Timber.i("pause");
    // A new CriticalSection is made per call, but all of them use the same SyncObject, so pause,
    // start and stop exclude one another.
    CriticalSection cs = new CriticalSection(this.stateSyncObject);
    try {
      cs.lock();
      pauseImpl();
      // Reached only if pauseImpl returns normally; if pauseImpl throws, the previous state stays.
      setState(StreamState.Paused);
    } catch (Exception exception) {
      Timber.e(exception, "player pause error");
    } finally {
      cs.unlock();
    }
  }

  protected abstract void pauseImpl();

  /**
   * Public and unlocked, so it can change state without taking stateSyncObject.
   */
  public void setState(StreamState state) {
    Timber.i("setState, state: %s (current: %s)", state, this.state);
    this.state = state;
  }

  @Override
  public void start() {
    Timber.i("start %s", this.getClass().getSimpleName());
    CriticalSection cs = new CriticalSection(this.stateSyncObject);
    try {
      cs.lock();
      // start sets no state itself, so getState stays unchanged unless startImpl changes it.
      startImpl();

    } catch (Exception exception) {
      Timber.e(exception, "player start error");
    } finally {
      cs.unlock();
    }
  }

  protected abstract void startImpl();

  @Override
  public void stop() {
    Timber.i("stop");
    CriticalSection cs = new CriticalSection(this.stateSyncObject);
    try {
      cs.lock();
      // The state becomes Stopped before stopImpl runs, so it reads Stopped even if stopImpl then
      // throws.
      setState(StreamState.Stopped);
      stopImpl();
    } catch (Exception exception) {

      Timber.e(exception, "player stop error");
    } finally {
      cs.unlock();
    }
  }

  protected abstract void stopImpl();
}
