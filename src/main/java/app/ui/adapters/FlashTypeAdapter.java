/*
 * Lists FlashTypeDrawerData entries as rows with a label, a check box and a divider, and reports
 * taps through OnItemSelectedListener. bindItem takes one of two paths. With accessibility on, the
 * child views are hidden from accessibility services, and the row root becomes one focusable,
 * clickable element whose description comes from accessibilityReadOut. Otherwise only the check
 * box handles taps. Both tap handlers mark the tapped entry checked in the shared flashTypes list
 * and then call the listener. The listener field is read at tap time, so setListener may be called
 * before or after binding.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTypeDrawerData;

import java.util.List;

import accessibility.AccessibilityManager2;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;

import kdkj.strings.StringIndexer;

public class FlashTypeAdapter extends BaseRecyclerAdapter<FlashTypeDrawerData> {
    private Context context6;
    private OnItemSelectedListener listener;
    /**
     * This is the same list handed to the superclass; bindItem and accessibilityReadOut read
     * entries from it by position rather than using the item argument.
     */
    List<FlashTypeDrawerData> flashTypes;
    private AccessibilityManager2 accessibilityHelper;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


    public FlashTypeAdapter(Context context, List<FlashTypeDrawerData> data, int itemView, AccessibilityManager2 accessibilityHelper) {
        super(context, data, itemView);
        this.context6 = context;
        this.flashTypes = data;
        this.accessibilityHelper = accessibilityHelper;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    protected void bindItem(ItemViewHolder holder, FlashTypeDrawerData item, final int position, List payloads) {

        // This local shadows the flashTypes list field, so list access in this method must go
        // through this.flashTypes or FlashTypeAdapter.this.flashTypes.
        final TextView flashTypes = (TextView) holder.getView(resources.getId(context6, StringIndexer._getString("3489")));
        final CheckBox checkBox = (CheckBox) holder.getView(resources.getId(context6, StringIndexer._getString("3490")));
        final View divider = holder.getView(resources.getId(context6, StringIndexer._getString("3491")));
        if (accessibilityHelper.isEnabled()) {
            final View holderRoot = holder.getView(resources.getId(context6, StringIndexer._getString("3492")));
            setImportantViewAccessibility(flashTypes);
            setImportantViewAccessibility(checkBox);
            setImportantViewAccessibility(divider);
            holderRoot.setFocusable(true);
            holderRoot.setContentDescription(accessibilityReadOut(position));
            holderRoot.setOnClickListener(selectItemClickListener(position));
        } else {
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FlashTypeAdapter.this.flashTypes.get(position).setChecked(true);
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }

                }
            });
        }
        flashTypes.setText(this.flashTypes.get(position).getTypeName());
        // Check state is set from the list entry on every bind, in both branches, so a recycled
        // row does not keep the previous row's state.
        if (this.flashTypes.get(position).isChecked()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The divider is hidden only under the last row.
        if (position == this.flashTypes.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the spoken row text from parts joined by one separator string. The first row uses
     * getHkidTextForAccessibility in place of its type name, the selected text is added only when
     * the entry is checked, and the button text always ends it. A checked entry reads name,
     * separator, selected text, separator, button text; an unchecked entry drops the middle pair.
     */
    private String accessibilityReadOut(int position) {
        FlashTypeDrawerData element = flashTypes.get(position);
        StringBuilder builder = new StringBuilder();

        builder.append(position == 0 ? element.getHkidTextForAccessibility() : element.getTypeName());
        if (element.isChecked()) {
            builder.append(StringIndexer._getString("3488"));
            builder.append(element.getSelectedText());
        }
        builder.append(StringIndexer._getString("3488"));
        builder.append(element.getButtonText());
        return builder.toString();
    }

    private View.OnClickListener selectItemClickListener(int position) {
        View.OnClickListener listener = (view) -> {
            // Only the tapped entry is set checked; this adapter changes no other entry's flag.
            flashTypes.get(position).setChecked(true);
            if (this.listener != null) {
                this.listener.onItemSelected(position);
            }
        };
        return listener;
    }

    // Hides the view and its children from accessibility services and clears its focus
    private void setImportantViewAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
    }
}
