/*
 * Shows a list of selectable rows in a RecyclerView, each inflated from one single-item layout and
 * filled from a CitiRecyclerItem. The constructor copies the given items into a working list.
 * onBindViewHolder attaches the item to its holder, then bindItem writes the headline (bolding
 * matches of the search text), the subline, tick, progress spinner, right icon, colours and click
 * handling. Selection and loading state live on the item objects: the holder's show/hide methods
 * flip those flags, and the adapter remembers the latest selected item in selectedItem so a click
 * on another row can clear it. Clicks go on to the supplied listener.
 */
package app.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.payment.AppResources;

import java.util.ArrayList;
import java.util.List;

public class CitiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Working list used for display; it holds the same item objects as sourceItems, so flag
     * changes made through either list show in both.
     */
    private List<CitiRecyclerItem> items;
    private List<CitiRecyclerItem> sourceItems;
    private CitiRecyclerViewClickListener clickListener;
    /**
     * Item last bound or clicked as selected; a later click on a different row clears its loading
     * flag and, for single selection, its selected flag.
     */
    private CitiRecyclerItem selectedItem;
    /**
     * Text to bold inside headlines; a value that trims to empty turns highlighting off.
     */
    private String searchText;
    private int pressedColor = -1;
    /**
     * Colour resource id resolved from the theme, or -1 when the theme defines none; pressedColor
     * is filled the same way.
     */
    private int activeColor = -1;
    /**
     * Fallback section name given to items that have none; see setSection.
     */
    private String sectionName = " ";

    public CitiRecyclerAdapter(Context context, List<CitiRecyclerItem> items, CitiRecyclerViewClickListener clickListener) {
        this.context = context;
        this.sourceItems = items;
        // A new list is filled from the source, so the adapter has its own container while the
        // item objects stay shared.
        this.items = new ArrayList();
        this.items.addAll(this.sourceItems);
        this.clickListener = clickListener;
        this.pressedColor = getThemeBasedColor(AppResources.attr.citiPressed);
        this.activeColor = getThemeBasedColor(AppResources.attr.citiActive);
        setHasStableIds(true);
        searchText = " ";
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so a row's id follows its position rather than the item shown
        // in it.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, whatever its view type, is inflated from the same single-item layout and
        // wrapped in an ItemViewHolder.
        View view = LayoutInflater.from(this.context).inflate(AppResources.layout.citi_list_layout_single_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The item must be attached before bindItem, because the holder's show/hide methods write
        // selection and loading flags onto its item.
        itemViewHolder.setItem(items.get(position));
        bindItem(itemViewHolder, position);
    }

    private void bindItem(ItemViewHolder holder, final int position) {
        final CitiRecyclerItem item = items.get(position);
        // Fills in a default section name on the item itself before binding.
        setSection(item);
        if (item.getHeadline() != null) {
            // Highlighting only runs for a non-blank search text; matching ignores case and any
            // spaces around the search text.
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndexToBeBold = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(item.getHeadline());
                    // Each pass bolds one match, then searches again one character after its
                    // start, so overlapping matches are found too. Example: headline "Main
                    // Account", search "a": lowercased indices 1 and 5 get bold spans 1–2 and 5–6,
                    // then indexOf returns -1 and the loop ends.
                    while (startIndexToBeBold > -1) {
                        spanBuilder.setSpan(
                                new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headlineView.getContext(), AppResources.font.interstatebold)),
                                startIndexToBeBold,
                                (startIndexToBeBold + searchText.trim().length()),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndexToBeBold = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndexToBeBold + 1);
                    }
                    holder.headlineView.setText(spanBuilder);
                } else {
                    holder.headlineView.setText(item.getHeadline());
                }
            } else {
                holder.headlineView.setText(item.getHeadline());
            }
        }
        if (item.getSublineOne() != null) {
            holder.sublineView.setText(item.getSublineOne());
        } else {
            // The subline is cleared rather than left alone, so a recycled row does not show the
            // previous item's subline.
            holder.sublineView.setText("");
        }

        // Binding a selected item also records it as selectedItem, so the adapter learns the
        // selection from the data as well as from clicks.
        if (item.isSelected()) {
            holder.showTickeIcon();
            selectedItem = item;
        } else {
            holder.hideTickIcon();
        }

        // showProgress and hideProgress also set the item's loading flag, keeping it in step with
        // the spinner.
        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        // -1 means no right icon; otherwise any tint is cleared before the drawable resource is
        // set.
        if (item.getRightIcon() != -1) {
            holder.rightIconView.clearColorFilter();
            holder.rightIconView.setImageResource(item.getRightIcon());
            holder.rightIconView.setVisibility(View.VISIBLE);
        } else {
            holder.rightIconView.setVisibility(View.GONE);
        }
        bindClickListener(holder, item, position);
        setItemColor(holder.itemView, holder.headlineView, item);
    }

    private void bindClickListener(final BaseViewHolder holder, final CitiRecyclerItem item, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Moving to a different row ends the previous row's loading state; the full
                // refresh redraws both rows.
                if (selectedItem != null && selectedItem != item) {
                    selectedItem.setLoading(false);
                    notifyDataSetChanged();
                }
                // The earlier item is deselected only when the clicked item does not allow
                // multi-selection; with multi-selection both stay ticked.
                if (selectedItem != null && !item.isMultiSelection() && selectedItem != item) {
                    selectedItem.setSelected(false);
                    notifyDataSetChanged();
                }
                // The clicked item becomes the remembered selection; its own selected flag is not
                // changed here.
                selectedItem = item;
                if (clickListener != null) {
                    // The item is cast to CitiRecyclerDataItem, so each clicked item must be one
                    // (ObjectDataItem is), or the click throws ClassCastException. position is the
                    // one captured at bind time.
                    clickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
                }
            }
        });
    }

    private void setColorTo(ProgressBar progressBar) {
        if (progressBar != null) {
            // activeColor holds a resource id, so it is turned into a colour value here before
            // tinting the spinner's indeterminate drawable.
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(activeColor), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void setItemColor(View itemView, TextView headline, CitiRecyclerItem item) {
        // In each colour field, -1 means not set and leaves the view as it is.
        if (item.getTextColor() != -1) {
            headline.setTextColor(itemView.getResources().getColor(item.getTextColor()));
        }

        if (item.getBgColor() != -1) {
            itemView.setBackgroundColor(itemView.getResources().getColor(item.getBgColor()));
        }

        // setTextAppearance can replace the text colour with the style's, which is why a colour is
        // applied again below, after it.
        if (item.getHeadlineStyle() != -1) {
            headline.setTextAppearance(item.getHeadlineStyle());
        }

        // Selected rows get the selected headline colour if one is set; unselected rows get the
        // normal text colour again.
        if (item.isSelected()) {
            if (item.getHeadLineSelectedTextColor() != -1) {
                headline.setTextColor(itemView.getResources().getColor(item.getHeadLineSelectedTextColor()));
            }
        } else if (item.getTextColor() != -1) {
            headline.setTextColor(itemView.getResources().getColor(item.getTextColor()));
        }
    }

    private void setSection(CitiRecyclerItem item) {
        // Null, empty or NOT_A_SECTION_ITEM in any case counts as no section; the item is changed
        // in place.
        if (item.getSectionName() == null || item.getSectionName().equals("") || item.getSectionName().equalsIgnoreCase("NOT_A_SECTION_ITEM"))
            item.setSectionName(sectionName);
    }

    /**
     * Resolves a theme attribute to the resource id it points at, returning -1 when the theme does
     * not define it; callers turn the id into a colour themselves. The TypedArray is recycled
     * before returning.
     */
    private int getThemeBasedColor(int attrRef) {
        int[] textSizeAttrs = new int[]{attrRef};
        TypedArray ta = context.obtainStyledAttributes(textSizeAttrs);
        int activeColor = ta.getResourceId(0, -1);
        ta.recycle();
        return activeColor;
    }

    /**
     * Each show/hide call updates the views and writes the matching flag onto the bound item.
     * setItem must be called first, since every method dereferences item; null views are skipped.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder implements CitiViewHolder {
        CitiRecyclerItem item;
        ProgressBar progressBar;
        ImageView tickIcon;
        ImageView unselectedIcon;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setActivated(false);
        }

        @Override
        public void hideProgress() {
            this.item.setLoading(false);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Unlike showUnselectedIcon, hiding the tick does not reveal the unselected icon.
         */
        @Override
        public void hideTickIcon() {
            if (tickIcon != null) {
                tickIcon.setVisibility(View.GONE);
            }
            itemView.setActivated(false);
            this.item.setSelected(false);
        }

        @Override
        public boolean isLoading() {
            return this.item.isLoading();
        }

        @Override
        public boolean isSelected() {
            return this.item.isSelected();
        }

        protected void setItem(CitiRecyclerItem item) {
            this.item = item;
        }

        @Override
        public void showProgress() {
            this.item.setLoading(true);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                // bringToFront keeps the spinner drawn above its sibling views in the row.
                progressBar.bringToFront();
            }
        }

        @Override
        public void showTickeIcon() {
            if (tickIcon != null) {
                tickIcon.setVisibility(View.VISIBLE);
            }
            if (unselectedIcon != null) {
                unselectedIcon.setVisibility(View.GONE);
            }
            itemView.setActivated(true);
            this.item.setSelected(true);
        }

        @Override
        public void showUnselectedIcon() {
            if (unselectedIcon != null) {
                unselectedIcon.setVisibility(View.VISIBLE);
            }

            if (tickIcon != null) {
                tickIcon.setVisibility(View.GONE);
            }
            itemView.setActivated(false);
            this.item.setSelected(false);
        }
    }

    /**
     * Looks up the row's views by id; unselectedIcon is not looked up here, so it stays null and
     * the base methods skip it.
     */
    public class ItemViewHolder extends BaseViewHolder {
        TextView headlineView, sublineView;
        ImageView rightIconView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            headlineView = itemView.findViewById(AppResources.ViewIds.headline);
            sublineView = itemView.findViewById(AppResources.ViewIds.subline_one);
            progressBar = itemView.findViewById(AppResources.ViewIds.progress_bar);
            tickIcon = itemView.findViewById(AppResources.ViewIds.contact_tick);
            rightIconView = itemView.findViewById(AppResources.ViewIds.rightArrow);
            // The spinner is tinted once, when the holder is created, not on each bind.
            setColorTo(progressBar);
        }

        @Override
        public void setListContentDesc(String desc) {
        }
    }
}
