/*
 * Shows CitiRecyclerItem rows with optional search-text highlighting, a tick for selected rows, a
 * spinner for loading rows and an optional right icon. The adapter keeps its own copy of the items
 * in filteredItems, and every bind, view type and count reads that copy. The items' selected and
 * loading flags are the state of record: holders set their views from them on bind and update them
 * when shown or hidden. A click changes the flags on the previously selected item and calls
 * notifyDataSetChanged. The tapped item then becomes selectedItem and is passed to the
 * CitiRecyclerViewClickListener.
 */
package app.offers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds a resource id resolved from a theme attribute, not a colour value; it is -1 when the
     * attribute does not resolve to a resource.
     */
    private    int                             selectedColor   = -1;
    /**
     * Colour resource id used by setColorTo to tint each holder's spinner; it is resolved in the
     * constructor, before any holder is created.
     */
    private    int                             loadingColor    = -1;
    private    List<CitiRecyclerItem>          items;
    /**
     * Default section name given to items that have none; see setSection.
     */
    private    String                          sectionName     = " ";
    /**
     * Starts as a single space, which trims to empty, so headlines are shown without highlighting.
     */
    private    String                          searchText;
    /**
     * Shallow copy of items made at construction, so later additions to or removals from the
     * passed list are not seen by this adapter.
     */
    private    List<CitiRecyclerItem>          filteredItems;
    /**
     * The item last bound as selected or last clicked; clicks use it to clear the previous
     * selection.
     */
    private    CitiRecyclerItem                selectedItem;
    private    Context                         context;
    private    CitiRecyclerViewClickListener   clickListener;

    public RecyclerItemAdapter(Context context, List<CitiRecyclerItem> items, CitiRecyclerViewClickListener  listener) {
        this.context      = context;
        this.items        = items;
        this.filteredItems= new ArrayList<CitiRecyclerItem>();
        this.filteredItems.addAll(items);
        this.clickListener = listener;
        // theme attributes for the highlight and progress bar colours
        this.selectedColor = getThemeBasedColor(2130969187);
        this.loadingColor  = getThemeBasedColor(2130969105);
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        this.searchText = " ";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item layout
        View view = LayoutInflater.from(context).inflate(2131558663, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContentViewHolder instances.
        // setItem must run before bindItem because the holder's show and hide methods read and
        // write the item.
        ContentViewHolder holder1 = (ContentViewHolder) holder;
        holder1.setItem(filteredItems.get(position));
        bindItem(holder1, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type only groups holders for recycling; onCreateViewHolder inflates the same
        // layout for every type.
        return  filteredItems.get(position).getListType();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if(filteredItems != null){
            size = filteredItems.size();
        }
        return size;
    }

    /**
     * Keeps a row's views and its item's selected and loading flags in step, so each show or hide
     * call changes both. The item must be set through setItem before any of these methods run.
     * Null views are skipped, so a layout may leave out the tick, unselected icon or spinner.
     */
    private abstract class BaseItemViewHolder extends RecyclerView.ViewHolder implements CitiViewHolder {

        ProgressBar progressView;
        ImageView   tickIcon;
        ImageView   unselectedIcon;
        CitiRecyclerItem item;

        public BaseItemViewHolder(View itemView) {
            super(itemView);
            itemView.setActivated(false);
        }
        @Override
        public void hideProgress() {
            // The flag is cleared even when the layout has no spinner.
            item.setLoading(false);
            if (progressView != null) {

                    progressView.setVisibility(View.GONE);

            }
        }

        @Override
        public void hideTickIcon() {
            // Unlike showUnselectedIcon, this hides the tick without showing the unselected icon.
            if (tickIcon != null) {
                    tickIcon.setVisibility(View.GONE);

            }
            itemView.setActivated(false);
            item.setSelected(false);
        }

        @Override
        public boolean isLoading() {
            return item.isLoading();
        }

        @Override
        public boolean isSelected() {
            return item.isSelected();
        }

        protected void setItem(CitiRecyclerItem  item) {
            this.item = item;
        }

        @Override
        public void showProgress() {
            item.setLoading(true);
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                // bringToFront keeps the spinner drawn above the row's other children.
                progressView.bringToFront();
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

            // The activated state and the item flag are set together, so a later rebind shows the
            // same selection.
            itemView.setActivated(true);
            item.setSelected(true);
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
            item.setSelected(false);
        }
    }

    public class ContentViewHolder extends BaseItemViewHolder {

        TextView  titleView;
        TextView  subtitleView;
        ImageView iconView;

        ContentViewHolder(View view) {

            super(view);

            titleView      = (TextView) view.findViewById(2131364148);
            subtitleView   = (TextView) view.findViewById(2131366556);
            progressView   = (ProgressBar) view.findViewById(com.renvetro.mobile.pt3.R.id.progressBar);
            tickIcon       = (ImageView) view.findViewById(2131363040);
            iconView       = (ImageView) view.findViewById(2131365946);


            // Tints the spinner once, when the holder is created, using the adapter's
            // loadingColor.
            setColorTo(progressView);
        }

        @Override
        public void setListContentDesc(String s) {

        }
    }

    private void bindItem(final ContentViewHolder holder, final int position) {

        final CitiRecyclerItem item = filteredItems.get(position);

        // setSection may write the default section name into the item itself.
        setSection(item);

        if(item.getHeadline() != null) {

            // Matching ignores case and any spaces around the search text.
            if(searchText.trim().length() > 0) {

                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    // Example: headline "Gold Card Card" with search text " card " trims to
                    // "card". It matches at 5 and 10, giving spans 5–9 and 10–14, and then indexOf
                    // from 11 returns -1 and the loop ends. Because each search restarts at
                    // indexFrom + 1, overlapping matches are marked too, such as "aa" at 0 and 1
                    // in "aaa".
                    int indexFrom = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    Spannable spannable = new SpannableStringBuilder(item.getHeadline());

                    // highlight every match of the search text in the headline
                    while(indexFrom > -1){

                        // Each match gets a new span object, because attaching the same span
                        // object again would only move it.
                        CustomTypefaceSpan span = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.titleView.getContext(), 2131296272));
                        spannable.setSpan(span, indexFrom, indexFrom + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        indexFrom = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), indexFrom + 1);
                    }

                    holder.titleView.setText(spannable);

                }else{
                    holder.titleView.setText(item.getHeadline());
                }
            }else{
                holder.titleView.setText(item.getHeadline());
            }
        }

        if(item.getSublineOne() != null){
            holder.subtitleView.setText(item.getSublineOne());
        }

        // Binding a selected item also makes it selectedItem, so the last selected row bound wins.
        if (item.isSelected()) {
            holder.showTickeIcon();
            selectedItem = item;
        } else {
            holder.hideTickIcon();
        }

        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        // -1 marks no icon; clearColorFilter drops any tint left from an earlier bind of this
        // recycled view.
        if(item.getRightIcon() != -1){
           holder.iconView.clearColorFilter();
           holder.iconView.setImageResource(item.getRightIcon());
           holder.iconView.setVisibility(View.VISIBLE);
        }else{
            holder.iconView.setVisibility(View.GONE);
        }

        // The listener is rebound on each bind so it captures this item and position; colours are
        // applied last so they override the headline text colour set above.
        bindClickListener(holder, item, position);
        setItemColor(holder.itemView, holder.titleView, item);
    }

    /**
     * A tap on a different item clears the previous selection's loading flag. It also clears that
     * item's selected flag, but only when the tapped item is not multi-selection. Each change
     * calls notifyDataSetChanged so every row rebinds from the flags. The item must be a
     * CitiRecyclerDataItem whenever a listener is set, because it is cast before being passed on.
     */
    private void bindClickListener(final BaseItemViewHolder  holder, final CitiRecyclerItem  item, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedItem != null && selectedItem != item){
                    selectedItem.setLoading(false);
                    notifyDataSetChanged();
                }

                if (selectedItem != null && !item.isMultiSelection() && selectedItem != item) {
                    selectedItem.setSelected(false);
                    notifyDataSetChanged();
                }

                selectedItem = item;

                if (clickListener != null) {
                    clickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
                }


            }
        });
    }

    private void setColorTo(ProgressBar progressBar){
        if(progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(loadingColor), PorterDuff.Mode.SRC_IN);
        }
    }
    /**
     * Looks up one attribute in the context theme and returns the resource id it points to, or -1;
     * the TypedArray is recycled right after reading.
     */
    private int getThemeBasedColor(int themeBasedColor){

        int[] attributes = new int[] { themeBasedColor };
        TypedArray array = context.obtainStyledAttributes(attributes);
        int color        = array.getResourceId(0, -1);
        array.recycle();

        return color;
    }

    /**
     * -1 in any of the item's colour or style fields means that property is left unchanged.
     */
    private void setItemColor(View  backGroundView, TextView headLine, CitiRecyclerItem  item){

        if(item.getTextColor() != -1){
            headLine.setTextColor(backGroundView.getResources().getColor(item.getTextColor()));
        }

        if(item.getBgColor() != -1){
            backGroundView.setBackgroundColor(backGroundView.getResources().getColor(item.getBgColor()));
        }

        // setTextAppearance can change the text colour, so the selected or normal headline colour
        // is applied again after it.
        if(item.getHeadlineStyle() != -1){
           headLine.setTextAppearance(item.getHeadlineStyle());
        }

        if(item.isSelected()){

            if(item.getHeadLineSelectedTextColor() != -1){
                headLine.setTextColor(backGroundView.getResources().getColor(item.getHeadLineSelectedTextColor()));
            }

        }else{

            if(item.getTextColor() != -1){
                headLine.setTextColor(backGroundView.getResources().getColor(item.getTextColor()));
            }
        }
    }

    /**
     * Items whose section name is null, empty or "NOT_A_SECTION_ITEM" in any case get the
     * adapter's default name, written into the item.
     */
    private void setSection(CitiRecyclerItem item) {
        if (item.getSectionName() == null ||
                item.getSectionName().equals("") ||
                item.getSectionName().equalsIgnoreCase("NOT_A_SECTION_ITEM")) {

            item.setSectionName(sectionName);
        }
    }

}
