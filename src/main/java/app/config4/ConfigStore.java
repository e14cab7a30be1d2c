package app.config4;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

/**
 * No implementation here; the methods taking a Context expect the caller to pass one in.
 */
public interface ConfigStore {
    void initialize(Context context);
    String getDefaultValue(String string, String defaultValue);
    void clearCache(Context context);
    void reset();
    void refresh(Context context);
    Observable<Boolean> observeLoginState();
    String getStringResource(Context context, String id);
}
