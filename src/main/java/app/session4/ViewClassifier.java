/*
 * Declares queries that decide whether views can be recorded or are sensitive, pick an engine for
 * a view and find a view at given coordinates.
 */
package app.session4;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface ViewClassifier {

    boolean isRecordable(View view);

    boolean isSensitive(View view);

    boolean canRecord(Context context);

    com.soltefen.mobile.external.plugins.engines.BaseExternalEngine getEngine(View view);

    View findViewAt(Map<String, Object> hitCritera, float x, float y);


}
