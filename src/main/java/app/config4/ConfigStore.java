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
    /** The text of an over-the-air file in the app's web content folder, or null when it is absent. */
    String readFile(Context context, String fileName);
    /** The stored path of fileName in an over-the-air mapping file's JSON, or null when it is not mapped. */
    String getFilePath(String otaMappingJson, String fileName);
}
