/*
 * Shows a non-cancelable selection dialog and reports the choice, or the header's right action,
 * through a SelectionListener. showList and showMap inflate a fresh binding and store their
 * arguments on the shared instance. setupRecyclerView then configures the header and chooses the
 * map adapter when optionMap is non-null, otherwise the list adapter. Finally showDialog hosts the
 * bound view in a dialog fragment. Every click handler dismisses the dialog and then clears
 * dialog, binding and listener, so later clicks do nothing until the next show call.
 */
package app.review.selection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutConfirmReviewSelectionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description singleton that shows a selection dialog built from a list of options or an option map. The entry equal to the selected value is flagged as selected.
 */
public class ReviewSelectionDialog
{
    /**
     * One shared instance serves every caller, so each show call overwrites the listener, options,
     * title and selection left by the one before. Closing the dialog releases the binding, dialog
     * and listener.
     */
    private static final ReviewSelectionDialog INSTANCE = new ReviewSelectionDialog();

    /**
     * Inflated anew by each show call and nulled when a handler closes the dialog;
     * setupRecyclerView and showDialog read it, so they must run after inflation.
     */
    private LayoutConfirmReviewSelectionBinding binding;

    /**
     * One list reused by both builders: each build clears and refills it, and the adapter receives
     * this same list object.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private List<String> options;
    private Map<String, String> optionMap;

    private SelectionListener listener;
    private CitiDialogFragment dialog;
    private String title;
    private String rightActionText;
    private String selectedValue;


    private ReviewSelectionDialog()
    {

    }

    private CitiRecyclerAdaptor createListAdapter(Context context)
    {
        return new CitiRecyclerAdaptor(context, buildListItems(), this::onListItemClicked);
    }

    private CitiRecyclerAdaptor createMapAdapter(Context context)
    {
        return new CitiRecyclerAdaptor(context, buildMapItems(), this::onMapItemClicked);
    }


    public static ReviewSelectionDialog getInstance()
    {
        return INSTANCE;
    }

    private List<CitiRecyclerItem> buildListItems()
    {
        items.clear();

        if (options != null)
        {
            for (String option : options)
            {
                // TextUtils.equals is null-safe. With options ["A", "B"] and selectedValue "B",
                // only the second item is flagged; a null selection flags only null options.
                items.add(new CitiRecyclerDataItem(6, option, "", "", "", "", -1, -1, TextUtils.equals(option, selectedValue), false));
            }
        }

        return items;
    }

    private List<CitiRecyclerItem> buildMapItems()
    {
        items.clear();

        if (optionMap != null)
        {
            // Item order follows the map's iteration order, which a LinkedHashMap keeps as
            // insertion order. Selection is matched against keys, not values.
            for (Map.Entry<String, String> entry : optionMap.entrySet())
            {
                items.add(new CitiRecyclerDataItem(4, entry.getKey(), entry.getValue(), "", "", "", -1, -1, TextUtils.equals(entry.getKey(), selectedValue), false));
            }
        }

        return items;
    }

    private void showDialog(Activity activity)
    {
        // Without a FragmentActivity there is no support fragment manager, so nothing is shown and
        // the fields set by the show call stay as they are.
        if (!(activity instanceof FragmentActivity))
        {
            return;
        }

        dialog = new CitiDialogFragment();
        dialog.setContentView(((FragmentActivity) activity).getSupportFragmentManager(), binding.getRoot());
        dialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // Not cancelable, so closing is left to the item and right-action handlers, which also
        // release state.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setupRecyclerView(Context context)
    {
        binding.header.getHeaderLeftActionIcon().setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();

        if (itemAnimator instanceof g_2)
        {
            ((g_2) itemAnimator).S(false);
        }

        binding.header.setRightTextOnClickListener(this::onRightActionClicked);
        binding.header.setHeaderTitleText(title);
        binding.header.setHeaderRightActionText(rightActionText);

        // A non-null optionMap selects the map builder and handler; otherwise items come from
        // options.
        binding.recyclerView.setAdapter(optionMap != null ? createMapAdapter(context) : createListAdapter(context));
    }

    private void onListItemClicked(CitiViewHolder citiViewHolder, View itemView, int position, CitiRecyclerDataItem citiRecyclerItem)
    {
        // dialog is null once state is released, so a click arriving after the dialog has closed
        // is ignored.
        if (dialog == null)
        {
            return;
        }

        citiViewHolder.showTickeIcon();

        // A position of -1 (RecyclerView's NO_POSITION) or an index past the end of options skips
        // the listener, but the dialog still closes.
        if (position != -1 && options != null && options.size() > position)
        {
            listener.onItemSelected(position, options.get(position));
        }

        // Dismiss first, because releaseDialogState drops the only reference to the dialog.
        dialog.dismiss();
        releaseDialogState();
    }

    private void onMapItemClicked(CitiViewHolder citiViewHolder, View itemView, int position, CitiRecyclerDataItem citiRecyclerItem)
    {
        if (dialog == null)
        {
            return;
        }

        citiViewHolder.showTickeIcon();

        // No bounds check here; the reported string is the clicked item's headline.
        listener.onItemSelected(position, citiRecyclerItem.getHeadline());

        dialog.dismiss();
        releaseDialogState();
    }

    private void onRightActionClicked(View view)
    {
        if (dialog == null)
        {
            return;
        }

        listener.onActionClicked();

        dialog.dismiss();
        releaseDialogState();
    }

    /**
     * options, optionMap, title, rightActionText, selectedValue and items persist until a later
     * show call sets them.
     */
    private void releaseDialogState()
    {
        dialog = null;
        binding = null;
        listener = null;
    }

    /**
     * Order matters: the binding and fields are set before setupRecyclerView reads title,
     * rightActionText, options and selectedValue. That runs before showDialog hosts the binding's
     * root view.
     */
    public void showList(Activity activity, String selectedOption, List<String> options, String title, String actionText, SelectionListener listener)
    {
        binding = LayoutConfirmReviewSelectionBinding.inflate(activity.getLayoutInflater(), null);

        this.listener = listener;
        this.selectedValue = selectedOption;
        this.options = options;
        // the instance is shared, so drop a map left over from an earlier showMap call
        this.optionMap = null;
        this.title = title;
        this.rightActionText = actionText;

        setupRecyclerView(activity);

        showDialog(activity);
    }

    /**
     * Same sequence as showList, for a map; options from an earlier showList are left in place and
     * go unused while optionMap is non-null.
     */
    public void showMap(Activity activity, String selectedOption, Map<String, String> optionMap, String title, String rightActionText, SelectionListener listener)
    {
        binding = LayoutConfirmReviewSelectionBinding.inflate(activity.getLayoutInflater(), null);

        this.listener = listener;
        this.selectedValue = selectedOption;
        this.optionMap = optionMap;
        this.title = title;
        this.rightActionText = rightActionText;

        setupRecyclerView(activity);

        showDialog(activity);
    }

    public interface SelectionListener
    {
        void onItemSelected(int position, String option);

        void onActionClicked();
    }
}
