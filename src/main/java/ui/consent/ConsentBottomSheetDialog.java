/*
 * Shows a bottom sheet with a message and two buttons whose texts come from a two-level string
 * map, looked up by section and key. The constructor inflates the layout, finds the views, wires
 * clicks and fills texts in one pass. The first button passes consentKey to the listener's
 * showMessage and the second calls onRefresh; the listener is attached later through setListener.
 */
package ui.consent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import app.callbacks.LocatorCallback;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ConsentBottomSheetDialog extends BottomSheetDialog {
    private LocatorCallback listener;
    private TextView messageView;
    private CitiButton firstButton;
    private CitiButton secondButton;
    private ObservableMap<String, ObservableMap<String, String>> strings;
    private String consentKey;

    public ConsentBottomSheetDialog(Context context, ObservableMap<String, ObservableMap<String, String>> strings, String consentKey) {
        super(context, 2132018272);
        // Both are assigned before inflating, because bindViews reads strings through bindTexts
        // during construction.
        this.strings = strings;
        this.consentKey = consentKey;


        View view = getLayoutInflater().inflate(2131559225, null);
        bindViews(view);
        setContentView(view);
    }

    /**
     * Gives the first button's label, not the message; each text uses its own section and key
     * pair.
     */
    private String showDetails() {
        return lookupString(StringIndexer._getString("4636"), StringIndexer._getString("4637"));
    }

    private String getSecondaryText() {
        return lookupString(StringIndexer._getString("4638"), StringIndexer._getString("4639"));
    }

    private String getPrimaryText() {
        return lookupString(StringIndexer._getString("4640"), StringIndexer._getString("4641"));
    }

    private void bindClickListeners() {
        firstButton.setOnClickListener(this::onFirstButtonClicked);
        secondButton.setOnClickListener(this::onSecondButtonClicked);
    }

    private void bindTexts() {

        // Text is set only when the lookup is non-empty, so an empty or null stored value leaves
        // whatever the inflated layout shows.
        if (!TextUtils.isEmpty(getPrimaryText())) {
            messageView.setText(getPrimaryText());
        }

        if (!TextUtils.isEmpty(showDetails())) {
            firstButton.setButtonText(showDetails());
        }

        if (!TextUtils.isEmpty(getSecondaryText())) {
            secondButton.setButtonText(getSecondaryText());
        }
    }

    private void bindViews(View view) {
        messageView = view.findViewById(R.id.textView);
        firstButton = view.findViewById(R.id.primaryButton);
        secondButton = view.findViewById(R.id.secondaryButton);

        // Clicks before setListener is called do nothing, as both handlers check for a null
        // listener.
        bindClickListeners();
        bindTexts();

    }

    private void onFirstButtonClicked(View view) {
        if (listener != null) {
            listener.showMessage(consentKey);
        }
    }

    private void onSecondButtonClicked(View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public String lookupString(String section, String key) {
        // Checking the section first avoids calling containsKey on a missing inner map; a key
        // present with a null value returns null.
        if (strings.containsKey(section) && strings.get(section).containsKey(key)) {
            return strings.get(section).get(key);
        }

        // Any missing section or key yields this constant instead of null.
        return Constants.UiStringConstants.missingContent;
    }

    public void setListener(LocatorCallback listener){
        this.listener = listener;
    }
}
