/*
 * Fragment-style lifecycle calls that LazyLifecycleDelegate forwards to its delegate. The create,
 * start and resume calls are queued while the delegate is unresolved; the rest are forwarded only
 * once it exists.
 */
package app.delegate2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Callbacks used to forward fragment lifecycle events. */
public interface LifecycleCallbacks {
  /**
   * LazyLifecycleDelegate merges bundle2, not bundle, into its pending saved state.
   */
  void onActivityCreated(Activity activity, Bundle bundle, Bundle bundle2);

  void onCreate(Bundle bundle);

  View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

  void onDestroy();

  void onDestroyView();

  void onLowMemory();

  void onPause();

  void onResume();

  void onSaveInstanceState(Bundle bundle);

  void onStart();

  void onStop();
}
