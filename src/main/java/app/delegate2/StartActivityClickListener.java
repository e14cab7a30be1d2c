/*
 * Click handler for the error-resolution button built by populateErrorLayout. It launches the
 * stored intent from the stored context.
 */
package app.delegate2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import kdkj.strings.StringIndexer;

final class StartActivityClickListener implements View.OnClickListener {
    final Context context;
    final Intent intent;

    StartActivityClickListener(Context context, Intent intent) {
        super();
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            Log.e(StringIndexer._getString("5903"),
                    StringIndexer._getString("5904"),
                    e);
        }

    }
}
