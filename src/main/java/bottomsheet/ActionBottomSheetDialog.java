/*
 * Shows a bottom sheet built from a title, a message, a list of items and up to two buttons, with
 * an optional close action. The setters only store listeners, and configure reads them when it
 * inflates and binds the layout, so listeners must be set before configure. Calling configure
 * again rebuilds the content from the new values.
 */
package bottomsheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ActionBottomSheetDialog extends BottomSheetDialog {
    private String title;
    private String primaryButtonText;
    private String secondaryButtonText;
    private String message;
    private View.OnClickListener closeClickListener;
    private View.OnClickListener primaryButtonClickListener;
    private View.OnClickListener secondaryButtonClickListener;
    private List<CitiRecyclerItem> items;

    /**
     * The empty defaults make bindContent skip every text view, the list and both buttons until
     * configure supplies values.
     */
    public ActionBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.title = "";
        this.primaryButtonText = "";
        this.secondaryButtonText = "";
        this.message = "";
        items = new ArrayList<>();
    }

    /**
     * items must be non-null, because bindContent calls isEmpty on it. A null string and an empty
     * one behave the same, because TextUtils.isEmpty treats both as empty.
     */
    public void configure(String title,
                          String primaryButtonText,
                          String secondaryButtonText,
                          String message,
                          List<CitiRecyclerItem> items) {
        this.title = title;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        this.message = message;
        this.items = items;
        setContentView();
    }

    private void setContentView() {
        // A fresh view is inflated on every call, so earlier content and its bindings are replaced
        // rather than updated.
        View contentView = this.getLayoutInflater().inflate(R.layout.pt3_layout_bottom_sheet_dialog, null);
        bindContent(contentView);
        // This resolves to Dialog's setContentView(View), not to this class's no-argument method
        // of the same name.
        this.setContentView(contentView);
    }

    private void bindContent (View contentView) {
        // Each part is made visible only when it has content; otherwise its visibility stays as
        // the layout declares it.
        if (!TextUtils.isEmpty(this.title)) {
            TextView tv = contentView.findViewById(R.id.bottom_sheet_title);
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            TextView tv = contentView.findViewById(R.id.bottom_sheet_message);
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
        if (!this.items.isEmpty()) {
            RecyclerView recyclerView = contentView.findViewById(R.id.bottom_sheet_items);
            // With nested scrolling off, the list does not take part in nested scrolling with the
            // sheet that contains it.
            recyclerView.setNestedScrollingEnabled(false);
            // Binding and item clicks are routed to the static onBindItem and onItemClicked method
            // references.
            CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor
                    (
                            contentView.getContext(), this.items,
                            ActionBottomSheetDialog::onBindItem,
                            ActionBottomSheetDialog::onItemClicked
                    );
            recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            recyclerView.setAdapter(adapter);
        }
        if (!TextUtils.isEmpty(this.primaryButtonText)) {
            CitiButton btn = contentView.findViewById(R.id.bottom_sheet_primary_button);
            btn.setButtonText(primaryButtonText);
            btn.setVisibility(View.VISIBLE);
            // The listener is read at this moment, so a listener set after configure has no effect
            // until configure runs again.
            btn.setOnClickListener(this.primaryButtonClickListener);
        }
        if (!TextUtils.isEmpty(this.secondaryButtonText)) {
            CitiButton btn = contentView.findViewById(R.id.bottom_sheet_secondary_button);
            btn.setButtonText(secondaryButtonText);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this.secondaryButtonClickListener);
        }
        if (null != this.closeClickListener) {
            // The button is wired only if a close listener was already set at bind time, and its
            // clicks go through onCloseClicked.
            contentView.findViewById(R.id.bottomSheetCloseButton).setOnClickListener(this::onCloseClicked);
        }
    }

    private void onCloseClicked(View view) {
        // The sheet is dismissed before the caller's listener runs, and that listener receives the
        // close button's view.
        this.dismiss();
        this.closeClickListener.onClick(view);
    }

    private static void onItemClicked(View view, int i, CitiRecyclerItem citiRecyclerItem) {
    }

    private static void onBindItem(CitiViewHolder holder, View view, int i, CitiRecyclerDataItem recyclerData) {
    }

    public void setCloseButtonClickListener(View.OnClickListener closeButtonClickListener) {
        this.closeClickListener = closeButtonClickListener;
    }

    public void setPrimaryButtonClickListener(View.OnClickListener primaryButtonClickListener) {
        this.primaryButtonClickListener = primaryButtonClickListener;
    }

    public void setSecondaryButtonClickListener(View.OnClickListener secondaryButtonClickListener) {
        this.secondaryButtonClickListener = secondaryButtonClickListener;
    }
}
