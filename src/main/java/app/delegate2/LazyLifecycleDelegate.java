package app.delegate2;

import com.google.android.gms.common.internal.zac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

/**
 * Delays resolving its delegate and queues lifecycle calls until the delegate is available.
 *
 * @param <T> The type to use as the delegate.
 */
public abstract class LazyLifecycleDelegate<T extends LifecycleCallbacks> {
  /**
   * Handed to initDelegate on every request; when called back it stores the delegate and replays
   * the queue.
   */
  private final DelegateAction actionRunner = new PendingActionRunner(this);

  /** Non null if the delegate has been resolved. */
  private LifecycleCallbacks delegate;

  /** List of pending delegate actions since delegate was last reset. */
  private LinkedList pendingActions;

  /** Saved state added to info for pending actions. */
  private Bundle savedState;

  /**
   * Requests the delegate. Called each time an action is queued while the delegate is not yet
   * resolved.
   *
   * @param action action to run on the delegate.
   */
  protected abstract void initDelegate(DelegateAction<T> action);

  /**
   * Shows a message and, only when a resolution intent exists, a button; both come from one
   * availability code read from the context.
   */
  public static void populateErrorLayout(FrameLayout frameLayout) {
    com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();

    Context context = frameLayout.getContext();
    int googlePlayServicesAvailable = availability.isGooglePlayServicesAvailable(context);
    String errorMessage = zac.zad(context, googlePlayServicesAvailable);
    String errorResolution = zac.zac(context, googlePlayServicesAvailable);

    LinearLayout errorLayout = new LinearLayout(frameLayout.getContext());
    errorLayout.setOrientation(LinearLayout.VERTICAL);
    // -2 is WRAP_CONTENT for width and height.
    errorLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    frameLayout.addView(errorLayout);
    TextView errorTextView = new TextView(frameLayout.getContext());
    errorTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    errorTextView.setText(errorMessage);
    errorLayout.addView(errorTextView);
    Intent intent = availability.getErrorResolutionIntent(context, googlePlayServicesAvailable, null);
    if (intent != null) {
      Button errorButton = new Button(context);
      errorButton.setId(android.R.id.button1);
      errorButton.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
      errorButton.setText(errorResolution);
      errorLayout.addView(errorButton);
      errorButton.setOnClickListener(new StartActivityClickListener(context, intent));
    }
  }

  static LifecycleCallbacks peekDelegate(LazyLifecycleDelegate owner) {
    return owner.delegate;
  }

  static LinkedList peekPendingActions(LazyLifecycleDelegate owner) {
    return owner.pendingActions;
  }

  static void assignDelegate(LazyLifecycleDelegate owner, LifecycleCallbacks delegate) {
    owner.delegate = delegate;
  }

  /** Clears the saved state; the bundle argument is ignored. */
  static void clearSavedState(LazyLifecycleDelegate owner, Bundle bundle) {
    owner.savedState = null;
  }

  /** Returns the delegate. Will be null if the delegate has not yet been resolved. */
  public T getDelegate() {
    return (T) delegate;
  }

  /**
   * Shows an error layout for the given frame layout. 默认的实现是调用
   * populateErrorLayout，子类也可以继承后重载。
   *
   * @param frameLayout the frame layout passed in from onCreateView
   */
  protected void showErrorLayout(FrameLayout frameLayout) {
    populateErrorLayout(frameLayout);
  }

  /**
   * Only bundle2 is merged into the owner's saved state; bundle goes to the delegate unchanged.
   */
  public void onActivityCreated(Activity activity, Bundle bundle, Bundle bundle2) {
    queueAction(bundle2, new ActivityCreateAction(this, activity, bundle, bundle2));
  }

  public void onCreate(Bundle bundle) {
    queueAction(bundle, new SaveStateAction(this, bundle));
  }

  @ResultIgnorabilityUnspecified
  public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The frame is returned at once so the caller always gets a view; the delegate's view is
    // placed into it later.
    FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
    queueAction(bundle, new ViewCreateAction(this, frameLayout, layoutInflater, viewGroup, bundle));
    // Checked after queueing: if initDelegate resolved synchronously the action already filled the
    // frame; otherwise the error layout stays until ViewCreateAction clears it.
    if (delegate == null) {
      showErrorLayout(frameLayout);
    }
    return frameLayout;
  }

  public void onDestroy() {
    if (delegate != null) {
      delegate.onDestroy();
    } else {
      dropPendingActions(1);
    }
  }

  public void onDestroyView() {
    if (delegate != null) {
      delegate.onDestroyView();
    } else {
      dropPendingActions(2);
    }
  }

  public void onLowMemory() {
    if (delegate != null) {
      delegate.onLowMemory();
    }
  }

  public void onPause() {
    if (delegate != null) {
      delegate.onPause();
    } else {
      dropPendingActions(5);
    }
  }

  public void onResume() {
    queueAction(null, new ResumeAction(this));
  }

  /**
   * While unresolved, the bundles merged from earlier calls are handed back so they reach the next
   * creation.
   */
  public void onSaveInstanceState(Bundle bundle) {
    if (delegate != null) {
      delegate.onSaveInstanceState(bundle);
    } else if (savedState != null) {
      bundle.putAll(savedState);
    }
  }

  public void onStart() {
    queueAction(null, new StartAction(this));
  }

  public void onStop() {
    if (delegate != null) {
      delegate.onStop();
    } else {
      dropPendingActions(4);
    }
  }

  /** Drops trailing pending actions whose state is maxState or greater. */
  private final void dropPendingActions(int maxState) {
    // 从末尾删除状态不小于 maxState 的待执行操作
    while (!pendingActions.isEmpty() && ((PendingAction) pendingActions.getLast()).getState() >= maxState) {
      // Only the tail is trimmed, stopping at the first lower rank. Example: ranks [1, 2, 4] with
      // onDestroyView (limit 2) leave [1].
      pendingActions.removeLast();
    }
  }

  /** Runs the pending action or adds it to the queue */
  private final void queueAction(Bundle savedState, PendingAction action) {
    // A resolved delegate gets each call directly instead of through the queue.
    if (delegate != null) {
      action.invoke(delegate);
    } else {
      if (pendingActions == null) {
        pendingActions = new LinkedList();
      }
      pendingActions.add(action);
      if (savedState != null) {
        if (this.savedState == null) {
          // The first bundle is cloned so later putAll calls leave the caller's bundle alone;
          // later bundles overwrite keys with the same name.
          this.savedState = (Bundle) savedState.clone();
        } else {
          this.savedState.putAll(savedState);
        }
      }
      // Called for every queued action while unresolved, not just the first.
      initDelegate(actionRunner);
    }
  }
}
