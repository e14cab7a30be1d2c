/*
 * Shows HelpGroupItem entries as RecyclerView rows built from a data-binding layout. On each bind,
 * the row's binding gets its item and the HelpGroupsViewModel. A tap on the row's categoryItem
 * view then calls listener.selectGroup with that row's item. The list is held by reference, so
 * getItemCount follows its current size.
 */
package help.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpGroupsViewModel;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.HelpSupportCategoryItemBinding;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;

import java.util.List;

public class HelpCategoryAdapter extends RecyclerView.Adapter<HelpCategoryAdapter.CategoryViewHolder> {


    private List<HelpGroupItem> items;
    /**
     * Serves as the binding's view-model variable and as the receiver of group selections.
     */
    private HelpGroupsViewModel listener;

    public HelpCategoryAdapter(List<HelpGroupItem> items, HelpGroupsViewModel listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
        // Re-tagged on every bind so that the click lambda reads the item currently shown, even
        // after the view is recycled for another position.
        holder.binding.categoryItem.setTag(items.get(position));
        holder.binding.categoryItem.setOnClickListener(v -> {
            HelpGroupItem item = (HelpGroupItem) v.getTag();
            listener.selectGroup(item);
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HelpSupportCategoryItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.help_support_category_item, parent, false);
        return new CategoryViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        HelpSupportCategoryItemBinding binding;

        CategoryViewHolder(HelpSupportCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(HelpGroupItem item, HelpGroupsViewModel viewModel) {
            binding.setGroupItem(item);
            binding.setViewModel(viewModel);
        }


    }

}
