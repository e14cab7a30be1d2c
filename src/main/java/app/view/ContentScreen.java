/*
 * Contract for a screen that observes its lifecycle. It supplies its titles, source, content and a
 * navigation Completable, and accepts content and loading updates.
 */
package app.view;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.rxjava3.core.Completable;

import org.json.JSONObject;

public interface ContentScreen extends LifecycleObserver {
    void hideProgress();
    String getSubtitle();
    String getScreenTitle();
    JSONObject getContent();
    String getSource();
    Completable getNavigator();
    void showContent(JSONObject content);
    void setLoading(boolean isLoading);
}
