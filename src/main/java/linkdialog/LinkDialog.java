/*
 * Builds its whole view in code at construction: a vertical LinearLayout holding the message, one
 * clickable TextView per link in list order, and a close row labelled with the platform cancel
 * string. The click handlers read the listener field when clicked, so a listener set after
 * construction still gets the events.
 */
package linkdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dialoglistener.LinkDialogListener;

/**
 * A dialog with a message, one row per link and a close row; clicks go to the listener.
 */
public class LinkDialog extends Dialog {

    /**
     * Null until setListener is called; clicks made while it is null are ignored.
     */
    private LinkDialogListener listener;

    public LinkDialog(Context context, List<String> links, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        // An empty list yields only the message and close rows; a null list throws here.
        for (String url : links) {
            TextView linkView = new TextView(context);
            linkView.setText(url);
            linkView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLinkSelected(url);
                }
            });
            layout.addView(linkView);
        }
        TextView closeView = new TextView(context);
        closeView.setText(android.R.string.cancel);
        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        layout.addView(closeView);
        setContentView(layout);
    }

    public void setListener(LinkDialogListener listener) {
        this.listener = listener;
    }
}
