package help.adapters;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpQuestionsViewModel;
import app.help.HelpSupportViewModel;
import app.help.HelpSupportViewModel2;
import app.text3.TextCallback;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.HelpSupportQuestionItemBinding;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Question list that can be narrowed by a text query. Which constructor is used decides the
 * listener that receives taps.
 */
public class HelpQuestionAdapter extends RecyclerView.Adapter<HelpQuestionAdapter.QuestionViewHolder> implements Filterable {

    private List<HelpQuestionItem> allItems;
    private List<HelpQuestionItem> filteredItems;
    private QueryFilter filter;
    private HelpQuestionsViewModel clickListener;
    private HelpSupportViewModel2 selectListener;
    private boolean filtering = false;
    private HelpSupportViewModel callback;


    /**
     * <p>The query we used when searching the questions, used to
     * highlight the matches when binding</p>
     */
    private String query = "";


    /**
     * <p>Listener for filtering events</p>
     */
    private TextCallback filterListener;

    /**
     * <p>Filter result we send to the search text change listener
     * once we are done filtering</p>
     */
    private FilterResult filterResult;


    /**
     * allItems is kept by reference, and filteredItems is a separate copy, so filtering can replace
     * it without touching the source. items must be non-null.
     */
    public HelpQuestionAdapter(List<HelpQuestionItem> items, HelpQuestionsViewModel clickListener) {
        this.allItems = items;
        filter = new QueryFilter(this);
        this.clickListener = clickListener;
        filteredItems = new ArrayList<>();
        filteredItems.addAll(allItems);
    }

    public HelpQuestionAdapter(List<HelpQuestionItem> items, HelpSupportViewModel2 clickListener) {
        this.allItems = items;
        filter = new QueryFilter(this);
        selectListener = clickListener;
        filteredItems = new ArrayList<>();
        filteredItems.addAll(allItems);
    }


    public HelpQuestionAdapter(List<HelpQuestionItem> items, HelpSupportViewModel callback) {
        this.allItems = items;
        filter = new QueryFilter(this);
        this.callback = callback;
        filteredItems = new ArrayList<>();
        filteredItems.addAll(allItems);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * Filters questions by label and records the query so matches can be bolded when rows are
     * bound.
     */
    public class QueryFilter extends Filter {

        private HelpQuestionAdapter adapter;

        /**
         * The item most recently added to the matches during the current pass.
         */
        private HelpQuestionItem lastMatch;

        private QueryFilter(HelpQuestionAdapter adapter) {
            this.adapter = adapter;
        }

        private void refresh() {
            this.adapter.notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // Runs on the Filter's worker thread and builds a new list; filteredItems is replaced on the main thread.
            filtering = true;
            List<HelpQuestionItem> matches = new ArrayList<>();

            lastMatch = null;
            FilterResults results = new FilterResults();

            // An empty query restores the full list, and the result count stays 0.
            if (charSequence.length() == 0) {
                matches.addAll(allItems);
            } else {

                for (int i = 0; i < allItems.size(); i++) {
                    HelpQuestionItem item = allItems.get(i);
                    if (item != null) {
                        // Case-insensitive substring match on the label with a trimmed query. For
                        // example, " card " matches "Credit Card limit". Null or empty labels
                        // never match.
                        if (!StringUtils.isNullOrEmpty(item.getLabel()) && item.getLabel().toLowerCase().contains(charSequence.toString().toLowerCase().trim())) {
                            matches.add(item);
                            lastMatch = item;
                            results.count++;
                        }
                    } else if (item != null && lastMatch != null) {
                        matches.remove(lastMatch);
                        matches.add(item);
                        lastMatch = item;
                    } else {
                        matches.add(item);
                        lastMatch = item;
                    }
                }
            }

            System.out.println("Filtered Result : " + matches.size());

            // This list becomes the one the adapter binds from once it is published.
            results.values = matches;

            //Ensure we track the query
            query = charSequence.toString();

            return results;
        }

        @Override
        protected void publishResults(final CharSequence charSequence, FilterResults filterResults) {

            // search assigns filterListener and filterResult together, so a non-null listener
            // means there is a result holder.
            if (filterListener != null) {
                filterResult.setCount(filterResults.count);
                filterResult.setValues((List<HelpQuestionItem>) filterResults.values);
                filterListener.onText(charSequence, filterResult);
            }

            // The refresh is posted to the main looper, so it runs after the listener callback
            // returns.
            final List<HelpQuestionItem> newItems = (List<HelpQuestionItem>) filterResults.values;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> {
                filteredItems = newItems;
                refresh();
            });
        }

    }


    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Guards against positions past the end of filteredItems.
        if (position < filteredItems.size()) {
            HelpQuestionItem item = filteredItems.get(position);
            holder.bind(item);
            if (item.getLabel()!=null) {
                // Every occurrence gets bolded. The search resumes at index + 1, so overlapping
                // matches count too. For example, "pin" in "PIN and pinpad" bolds 0..3 and 8..11.
                if (query.trim().length() > 0) {
                    if (item.getLabel().toLowerCase().contains(query.trim().toLowerCase())) {
                        int index = item.getLabel().toLowerCase().indexOf(query.trim().toLowerCase());
                        SpannableStringBuilder spanBuffer = new SpannableStringBuilder(item.getLabel());
                        while (index > -1) {
                            final CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.binding.questionId.getContext(), R.font.sns_pro_display_bold));
                            spanBuffer.setSpan(boldSpan, index, index + query.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            index = item.getLabel().toLowerCase().indexOf(query.trim().toLowerCase(), index + 1);
                        }
                        holder.binding.questionId.setText(spanBuffer);
                    } else {
                        holder.binding.questionId.setText(item.getLabel());
                    }
                } else {
                    holder.binding.questionId.setText(item.getLabel());
                }
            }
            holder.binding.questionId.setTag(item);
            // Taps go to selectListener first, then clickListener, and otherwise to callback.
            holder.binding.questionId.setOnClickListener(v -> {
                HelpQuestionItem questionItem = (HelpQuestionItem) v.getTag();
                if (selectListener != null) {
                    selectListener.onQuestionSelected(questionItem);
                } else if (clickListener != null) {
                    clickListener.onQuestionSelected(questionItem);
                } else {
                    callback.selectQuestion(questionItem);
                }
            });
        }
    }

    /**
     * <p>Starts a search for the query on the question items with the given the callback to deliver the
     * results</p>
     *
     * @param query    The query to search for.
     * @param listener the listener to receive the search result.
     */
    public void search(String query, TextCallback listener) {

        // Each search gets a new result holder and replaces the previous listener.
        this.filterResult = new FilterResult(0, null);
        this.filterListener = listener;
        getFilter().filter(query);
    }


    @Override
    public long getItemId(int position) {
        // The ids equal positions, so they change whenever filtering changes the list.
        return position;
    }

    @Override
    public int getItemCount() {
        return filteredItems != null ? filteredItems.size() : 0;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HelpSupportQuestionItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.help_support_question_item, parent, false);
        return new QuestionViewHolder(itemBinding);
    }

    /**
     * Replaces both lists without notifying the adapter, so the caller must trigger a refresh. The
     * stored query stays in place and is still used for highlighting. Listeners set by a
     * constructor are kept.
     */
    public void updateItems(List<HelpQuestionItem> items, HelpSupportViewModel callback) {
        allItems = items;
        this.callback = callback;
        filteredItems = new ArrayList<>();
        filteredItems.addAll(allItems);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        HelpSupportQuestionItemBinding binding;

        QuestionViewHolder(HelpSupportQuestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(HelpQuestionItem item) {
            if (allItems != null && !allItems.isEmpty()) {
                // -1 is RecyclerView.NO_POSITION. The divider is hidden on the row at the last
                // index of allItems.
                if(getAdapterPosition() != -1 && getAdapterPosition() == (allItems.size()-1)) {
                    binding.helpQuestionDivider.setVisibility(View.GONE);
                } else {
                    binding.helpQuestionDivider.setVisibility(View.VISIBLE);
                }
            }
            binding.setQuestionItem(item);
        }


    }

    /**
     * This is the filtered result we return from searching the adapter
     *
     */
    public class FilterResult {

        /**
         * <p>
         * The count of the objects
         * </p>
         */
        private int count;

        /**
         * <p>
         * The list of values we return when searching
         * </p>
         */
        private List<HelpQuestionItem> values;

        /**
         * <p>Creates the search result.</p>
         *
         * @param count  the count to return with the filter result
         * @param values the values in the result
         */
        public FilterResult(int count, List<HelpQuestionItem> values) {
            this.count = count;
            this.values = values;
        }

        /**
         * <p>
         * Returns the result count
         * </p>
         *
         * @return the count returned in the result
         */
        public int getCount() {
            return count;
        }

        /**
         * <p>Setter for the values</p>
         *
         * @param values the values to return
         */
        public void setValues(List<HelpQuestionItem> values) {
            this.values = values;
        }

        /**
         * <p>Setter for the count</p>
         *
         * @param count the count to return
         */
        public void setCount(int count) {
            this.count = count;
        }

    }

}
