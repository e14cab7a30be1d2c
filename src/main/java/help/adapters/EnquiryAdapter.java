/*
 * Binds a list of ContactEntry items into RecyclerView rows inflated from a data-binding layout.
 * onCreateViewHolder inflates a row and wraps its binding in a holder. onBindViewHolder hands the
 * item and the shared HelpSupportViewModel3 to that binding, shows or hides the second-number view
 * according to the constructor flag, and wires the first-number view so a tap passes that row's
 * entry to viewModel.selectContact.
 */
package help.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpSupportViewModel3;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.HelpSupportEnquiryItemBinding;
import com.renvetro.mobile.pt3.starter.help_support.model.ContactEntry;

import java.util.List;

public class EnquiryAdapter extends RecyclerView.Adapter<EnquiryAdapter.EnquiryViewHolder> {


    /**
     * Kept by reference rather than copied, and must be non-null because getItemCount calls size()
     * on it directly.
     */
    private List<ContactEntry> items;
    private HelpSupportViewModel3 viewModel;
    /**
     * Applied on every bind instead of once, so both branches below are needed: a recycled row
     * keeps whatever visibility its previous bind gave it.
     */
    private boolean hideSecondNumber;

    public EnquiryAdapter(List<ContactEntry> items, HelpSupportViewModel3 viewModel, boolean hideSecondNumber) {
        this.items = items;
        this.viewModel = viewModel;
        this.hideSecondNumber = hideSecondNumber;
    }


    @Override
    public void onBindViewHolder(@NonNull EnquiryViewHolder holder, int position) {
        holder.bind(items.get(position), viewModel);
        if (hideSecondNumber) {
            holder.binding.secondNumber.setVisibility(View.GONE);
        } else {
            holder.binding.secondNumber.setVisibility(View.VISIBLE);
        }
        // The entry goes into the view's tag and the listener reads it back, so a tap reports the
        // entry most recently bound to this recycled view rather than the one captured when the
        // listener was first set.
        holder.binding.firstNumber.setTag(items.get(position));
        holder.binding.firstNumber.setOnClickListener(v -> {
            ContactEntry item = (ContactEntry) v.getTag();
            viewModel.selectContact(item);
        });
    }


    @NonNull
    @Override
    public EnquiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HelpSupportEnquiryItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.help_support_enquiry_item, parent, false);
        return new EnquiryViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class EnquiryViewHolder extends RecyclerView.ViewHolder {

        HelpSupportEnquiryItemBinding binding;

        EnquiryViewHolder(HelpSupportEnquiryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ContactEntry item, HelpSupportViewModel3 viewModel) {
            binding.setEnquiryItem(item);
            binding.setViewmodel(viewModel);
        }


    }

}
