/*
 * Renders HelpPrivacyDataItem rows from a data-binding layout and turns each row's tvhyperLink
 * view into a tappable link. The link is built from the item's link target and title.
 * onBindViewHolder first passes the item and the HelpPrivacyViewModel to the binding, then sets
 * the link text and its movement method directly on the view.
 */
package help.adapters;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpPrivacyViewModel;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.HelpPrivacyDataItemBinding;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem;

import java.util.List;

public class HelpPrivacyAdapter extends RecyclerView.Adapter<HelpPrivacyAdapter.PrivacyViewHolder> {


    /**
     * May be null: getItemCount reports zero rows in that case, so no bind ever indexes it.
     */
    private final List<HelpPrivacyDataItem> items;
    private final HelpPrivacyViewModel viewModel;

    public HelpPrivacyAdapter(List<HelpPrivacyDataItem> items, HelpPrivacyViewModel viewModel) {
        this.items = items;
        this.viewModel = viewModel;
    }


    @Override
    public void onBindViewHolder(@NonNull PrivacyViewHolder holder, int position) {
        holder.bind(items.get(position), viewModel);
        holder.binding.tvhyperLink.setClickable(true);
        // Without LinkMovementMethod the anchor would display as a link but taps on it would not
        // be dispatched to the span.
        holder.binding.tvhyperLink.setMovementMethod(LinkMovementMethod.getInstance());
        // For a link target L and title T, this produces <a href='L'>T</a>.
        String handlerMsg = "<a href='"+items.get(position).getTxtLink()+"'>"+items.get(position).getTxtLinkTitle()+"</a>";
        // fromHtml converts the anchor into a clickable URL span covering the title text.
        holder.binding.tvhyperLink.setText(Html.fromHtml(handlerMsg, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Delegates to the base implementation, which calls the two-argument onBindViewHolder, so
     * partial-update payloads still rebind the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull PrivacyViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    @NonNull
    @Override
    public PrivacyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HelpPrivacyDataItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.help_privacy_data_item, parent, false);
        return new PrivacyViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;

    }

    class PrivacyViewHolder extends RecyclerView.ViewHolder {

        HelpPrivacyDataItemBinding binding;

        PrivacyViewHolder(HelpPrivacyDataItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(HelpPrivacyDataItem item, HelpPrivacyViewModel viewModel) {
            binding.setGroupItem(item);
            binding.setViewModel(viewModel);
        }


    }

}
