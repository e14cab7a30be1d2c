/*
 * Turns a list of card items into rows of twenty-four view types, each type chosen by the code the
 * item reports. onCreateViewHolder inflates the layout for a type and wraps it in a holder that
 * looks up its child views once. onBindViewHolder then stores the item on that holder and calls
 * the matching bind method, which shows or hides each child according to whether the item's texts,
 * resource ids, listeners or nested adapters are set. Most bind methods end by painting the row
 * background from the item, and a few also apply a text color and text appearance. Context, dark
 * mode, theme name and the loaded fonts are shared by every bind, and all of them are set in the
 * constructor.
 */
package app.ui.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.format.FormatUtils;
import app.common.format.PortfolioSpanFormatter;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.cpb.cuimagecard.CuImageCardNBOVertical;
import com.renvetro.mobile.framework.ui.cpb.cuimagecard.NBOVERTICALITEMDECORVARIENT;
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags;
import com.renvetro.mobile.framework.ui.views.CUErrorMessage;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.framework.ui.views.chart.widget.gradietgrid.CitiGradientGrid;
import com.renvetro.mobile.framework.ui.views.donut.AssetsLegendView;
import com.renvetro.mobile.framework.ui.views.donut.PaletteUtil;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersRecyclerTouchListener;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

/** Adapter that binds card items of many view types, each with its own row layout. */
public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Rows in display order. The adapter keeps its own list and copies the caller's elements into
   * it, so later changes to the caller's list are not seen until setDataItemsList is called again.
   */
  private List<CardItem> items = new ArrayList<>();
  /**
   * Set by onCardClick to the item whose row was last tapped. Only rows wired through
   * bindClickListener update it.
   */
  private CardItem selectedItem;
  /**
   * Told about row taps by onCardClick. It may be null, in which case a tap only updates
   * selectedItem.
   */
  private ItemClickListener itemClickListener;
  /**
   * Theme name that bindBackground switches on. The constructor always replaces this starting
   * value with its theme argument.
   */
  private String themeName = "CITI_BLUE";
  /**
   * Used to inflate rows, to read colors, drawables, dimensions and fonts, and to build nested
   * layout managers and adapters.
   */
  private Context context;
  /**
   * Chooses between two fixed options in two places: the palette array for the pie legend and the
   * text color of the label-pair subtitle.
   */
  private boolean darkMode = false;
  /**
   * Loaded once by initFonts and used by bindTextImage in the typeface span of its title.
   */
  private Typeface fontBold;
  private Typeface fontRegular;
  /**
   * Loaded once by initFonts and used by bindButtonText in the typeface span of its title.
   */
  private Typeface fontMedium;

  /**
   * Shows the image card only when the item has card entries, handing them to the card together
   * with the divider-line decoration variant. Without entries the whole card is gone. Unlike most
   * rows, this one leaves the row background as it is.
   */
  private void bindImageCard(ImageCardViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getCardItems() != null) {
      holder.getCard().setVisibility(View.VISIBLE);
      holder.getCard().items(currentItem.getCardItems());
      holder.getCard().setItemDecorVarient(NBOVERTICALITEMDECORVARIENT.NBO_WITH_DIVIDER_LINE);
    } else {
      holder.getCard().setVisibility(View.GONE);
    }
  }

  /**
   * Sends taps on both the root and the footer to the same item listener, loads the image from the
   * drawable resource id held in itemIndex, and sets the title. No visibility changes or
   * background painting happen here. The annotation silences the lint warning about loading
   * drawables through Resources.
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  private void bindTaggedItem(TaggedViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    holder.getRoot().setOnClickListener(currentItem.getClickListener());

    holder.getImage().setImageDrawable(context.getResources().getDrawable(currentItem.getItemIndex()));
    holder.getTitle().setText(currentItem.getTitle());
    holder.getFooter().setOnClickListener(currentItem.getClickListener());
  }

  /**
   * The title, subtitle and footer views are shown together only when the item's title, primary
   * text and subtitle are all non-empty. Otherwise all three are hidden, so the card never shows a
   * partial set. The mapping is crosswise: primary text goes into the subtitle view and the item's
   * subtitle into the footer view.
   */
  private void bindCardItem(CardViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (!TextUtils.isEmpty(currentItem.getTitle()) && !TextUtils.isEmpty(currentItem.getPrimaryText()) && !TextUtils.isEmpty(currentItem.getSubtitle())) {
      holder.getTitle().setVisibility(View.VISIBLE);
      holder.getSubtitle().setVisibility(View.VISIBLE);
      holder.getFooter().setVisibility(View.VISIBLE);

      holder.getTitle().setText(currentItem.getTitle());
      holder.getSubtitle().setText(currentItem.getPrimaryText());
      holder.getFooter().setText(currentItem.getSubtitle());

      // For accessible items both upper texts become focusable, so a screen reader stops on each
      // of them, and the footer is announced with the item's action text instead of its visible
      // text.
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
        holder.getSubtitle().setFocusable(true);
        holder.getFooter().setContentDescription(currentItem.getActionText());
      }
    } else {
      holder.getTitle().setVisibility(View.GONE);
      holder.getSubtitle().setVisibility(View.GONE);
      holder.getFooter().setVisibility(View.GONE);
    }

    if (currentItem.getClickListener() != null) {
      holder.getCard().setOnClickListener(currentItem.getClickListener());
    }

    // The background is painted first, then any color and appearance overrides are applied, to the
    // title view only.
    setItemBackground(holder.itemView, items.get(position));
    applyTextStyle(holder.itemView, holder.getTitle(), currentItem);
  }

  /**
   * A null title and an empty title are treated the same way. The row-wide click listener is
   * attached only when there is a title to show.
   */
  private void bindIconText(IconTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      holder.getTitle().setText(currentItem.getTitle());
      // A description is added through the accessibility helper only when the item is accessible
      // and has a non-empty description.
      if (currentItem.isAccessible() && !TextUtils.isEmpty(currentItem.getDescription())) {
        AccessibilityManager.addAccessInfoContentDesc(holder.getTitle(), currentItem.getDescription());
      }

      if (currentItem.getClickListener() != null) {
        holder.itemView.setOnClickListener(currentItem.getClickListener());
      }
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    // itemIndex holds a drawable resource id here, and -1 means no icon. For example, -1 hides the
    // icon, while any other value loads that image and makes the icon visible.
    if (currentItem.getItemIndex() != -1) {
      holder.getIcon().setImageResource(currentItem.getItemIndex());
      holder.getIcon().setVisibility(View.VISIBLE);
    } else {
      holder.getIcon().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
    applyTextStyle(holder.itemView, holder.getTitle(), currentItem);
  }

  /**
   * The code line can only appear under a shown title. An item with a code but no title hides both
   * views.
   */
  private void bindPairText(PairTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (!TextUtils.isEmpty(currentItem.getTitle())) {
      holder.getTitle().setVisibility(View.VISIBLE);
      holder.getTitle().setText(currentItem.getTitle());

      // For accessible items the title is focusable and is spoken as the item's description rather
      // than its visible text.
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
        holder.getTitle().setContentDescription(currentItem.getDescription());
      }
      if (!TextUtils.isEmpty(currentItem.getCode())) {
        holder.getSubtitle().setVisibility(View.VISIBLE);
        if (currentItem.isAccessible()) holder.getSubtitle().setFocusable(true);
        holder.getSubtitle().setText(currentItem.getCode());
      } else {
        holder.getSubtitle().setVisibility(View.GONE);
      }
    } else {
      holder.getTitle().setVisibility(View.GONE);
      holder.getSubtitle().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
    applyTextStyle(holder.itemView, holder.getTitle(), currentItem);
  }

  /**
   * Puts the item's shimmer adapter into the nested list, or hides the list when there is none.
   */
  private void bindNestedList(RecyclerViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getShimmerAdapter() != null) {
      // A new vertical layout manager is built on every bind and replaces whatever the recycled
      // holder's list had before.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      RecyclerView.ItemAnimator animator = holder.getRecycler().getItemAnimator();
      // Turning off change animations stops the default animator from cross-fading rows when the
      // nested adapter reports changed items, so refreshed rows update in place.
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }

      holder.getRecycler().setLayoutManager(layoutManager);
      holder.getRecycler().setAdapter(currentItem.getShimmerAdapter());
      holder.getRecycler().setVisibility(View.VISIBLE);
      // With nested scrolling off, the inner list does not run its own nested scroll and leaves
      // scroll gestures to the outer list.
      holder.getRecycler().setNestedScrollingEnabled(false);
    } else {
      holder.getRecycler().setVisibility(View.GONE);
    }
  }

  /**
   * Works like bindNestedList but uses the item's recycler adapter, and also sizes a header spacer
   * above the list and a divider below it.
   */
  private void bindNestedListWithDividers(NestedListViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getRecyclerAdaptor() != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      RecyclerView.ItemAnimator animator = holder.getRecycler().getItemAnimator();
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }

      holder.getRecycler().setLayoutManager(layoutManager);
      holder.getRecycler().setAdapter(currentItem.getRecyclerAdaptor());
      holder.getRecycler().setVisibility(View.VISIBLE);
      holder.getRecycler().setNestedScrollingEnabled(false);
    } else {
      holder.getRecycler().setVisibility(View.GONE);
    }

    // startIndex and endIndex are dimension resource ids, with -1 meaning absent. The pixel size
    // of the dimension is truncated to an int and written straight into the view's layout height,
    // so a dimension of 12.75 px gives a height of 12.
    if (currentItem.getStartIndex() != -1) {
      holder.getHeader().setVisibility(View.VISIBLE);
      holder.getHeader().getLayoutParams().height = (int) context.getResources().getDimension(currentItem.getStartIndex());
    } else {
      holder.getHeader().setVisibility(View.GONE);
    }

    if (currentItem.getEndIndex() != -1) {
      holder.getDivider().setVisibility(View.VISIBLE);
      holder.getDivider().getLayoutParams().height = (int) context.getResources().getDimension(currentItem.getEndIndex());
    } else {
      holder.getDivider().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * Theme names listed in the cases map to fixed background colors, and each pair of labels that
   * falls through together shares one color. Any other name falls back to the item's own
   * background through setItemBackground, the same path most other rows use.
   */
  private void bindBackground(BackgroundViewHolder holder, int position) {
    switch (themeName) {
      case "CITI_BLUE":
      case "CITI_BIZ_BLUE":
        holder.itemView.setBackgroundColor(context.getResources().getColor(2131100931));
        break;
      case "CITI_BIZ_GOLD":
      case "CITI_GOLD":
        holder.itemView.setBackgroundColor(context.getResources().getColor(2131100933));
        break;
      case "CITI_CPC":
        holder.itemView.setBackgroundColor(context.getResources().getColor(2131100932));
        break;
      case "CITI_PRIORITY":
        holder.itemView.setBackgroundColor(context.getResources().getColor(2131100934));
        break;
      default:
        setItemBackground(holder.itemView, items.get(position));
        break;
    }
  }

  /**
   * Rebuilds the item's two row lists for the section list. recyclerItems receives the rows to
   * show, and recyclerDataItems receives the overflow. Both lists are created on first use and are
   * cleared and refilled in place afterwards, so the same list objects stay with the item across
   * calls.
   */
  private void fillRecyclerItems(CardItem currentItem, boolean isChecked) {
    if (currentItem.getRecyclerItems() == null) {
      currentItem.setRecyclerItems(new ArrayList<>());
    }

    if (currentItem.getRecyclerDataItems() == null) {
      currentItem.setRecyclerDataItems(new ArrayList<>());
    }

    currentItem.getRecyclerItems().clear();
    currentItem.getRecyclerDataItems().clear();

    // A checked switch takes its rows from the footer items and an unchecked one from the header
    // items.
    List<CitiRecyclerDataItem> sourceList = isChecked ? currentItem.getFooterItems() : currentItem.getHeaderItems();

    // The shown rows are capped at count, and the excess is counted. Example: 5 source rows and a
    // count of 3 give listSize 3 and moreCount 2. 2 rows and a count of 3 give listSize 2 and
    // moreCount 0. 5 rows and a count of 0 give listSize 0, so all 5 overflow.
    int listSize = sourceList.size() > currentItem.getCount() ? currentItem.getCount() : sourceList.size();
    int moreCount = sourceList.size() > currentItem.getCount() ? (sourceList.size() - currentItem.getCount()) : 0;

    // subList is only a view of the source list; addAll copies its elements into recyclerItems.
    currentItem.getRecyclerItems().addAll(sourceList.subList(0, listSize));

    // The section row's text is the overflow count, a space and the item's primary text, so 2 and
    // "more" give "2 more". The footer text and the overflow list travel with that row.
    if (moreCount > 0) {
      currentItem.getRecyclerDataItems().addAll(sourceList.subList(listSize, sourceList.size()));

      // Rows beyond the visible count collapse into a single "more" section row (type 27)
      if (currentItem.isAccessible()) {
        // Accessible items use the constructor that also takes an empty first string and the
        // item's tag. The remaining arguments are the same as in the other branch.
        currentItem.getRecyclerItems().add(new CitiRecyclerSectionItem(
            "",
            currentItem.getTag(),
            27,
            String.format("%s %s", String.valueOf(moreCount), currentItem.getPrimaryText()),
            currentItem.getFooter(),
            currentItem.getRecyclerDataItems()));
      } else {
        currentItem.getRecyclerItems().add(new CitiRecyclerSectionItem(
            27,
            String.format("%s %s", String.valueOf(moreCount), currentItem.getPrimaryText()),
            currentItem.getFooter(),
            currentItem.getRecyclerDataItems()));
      }
    }
  }

  /**
   * Records the tapped item as selected before the listener is told. The listener receives the
   * holder, its root view, the item and the position captured when the row was bound.
   */
  private void onCardClick(CardItem item, RecyclerView.ViewHolder holder, int position, View view) {
    selectedItem = item;
    if (itemClickListener != null) {
      itemClickListener.onItemClick(holder, holder.itemView, position, item);
    }
  }

  /**
   * Runs when the section switch flips. If the holder already has an adapter, the item's rows are
   * rebuilt from the footer items (on) or the header items (off) and pushed to that adapter. After
   * that, the item's own listener is called, with no null check, so every item bound to this row
   * type needs one.
   */
  private void onSwitchCheckedChanged(SwitchListViewHolder holder, CardItem currentItem, SwitchButton view, boolean isChecked) {
    if (holder.getAdapter() != null) {
      fillRecyclerItems(currentItem, isChecked);
      holder.getAdapter().setDataItemsList(currentItem.getRecyclerItems());
    }

    currentItem.getCheckedChangeListener().onCheckedChanged(view, isChecked);
  }

  /**
   * selectedIndex holds a color resource id, and -1 selects a fixed default color instead.
   */
  private void setItemBackground(View view, CardItem currentItem) {
    if (currentItem.getSelectedIndex() != -1) {
      view.setBackgroundColor(view.getResources().getColor(currentItem.getSelectedIndex()));
    } else {
      view.setBackgroundColor(view.getResources().getColor(2131100036));
    }
  }

  /**
   * pageIndex holds a color resource for the text and position holds a text appearance style
   * resource, and either one is skipped at -1. The appearance is applied second, so a style that
   * defines its own text color overrides the color set just before it.
   */
  private void applyTextStyle(View view, TextView holder, CardItem currentItem) {
    if (currentItem.getPageIndex() != -1) {
      holder.setTextColor(view.getResources().getColor(currentItem.getPageIndex()));
    }

    if (currentItem.getPosition() != -1) {
      holder.setTextAppearance(currentItem.getPosition());
    }
  }

  /**
   * Loads the fonts once at construction. The bind methods that build typeface spans read these
   * fields, so this must run after context is assigned.
   */
  private void initFonts() {
    fontBold = ResourcesCompat.getFont(context, 2131296275);
    fontRegular = ResourcesCompat.getFont(context, 2131296274);
    fontMedium = ResourcesCompat.getFont(context, 2131296272);
  }

  /**
   * The lambda captures the item and the position from bind time, so a tap reports where the row
   * sat when it was last bound.
   */
  private void bindClickListener(RecyclerView.ViewHolder holder, CardItem currentItem, int position) {
    holder.itemView.setOnClickListener(view -> onCardClick(currentItem, holder, position, view));
  }

  /**
   * The legend is drawn only when pie data is present. Sweep angles are computed on the data
   * itself, using the pie view's divider angle, before the data is handed to the legend.
   */
  private void bindLegend(LegendViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getPieChartData() != null && !currentItem.getPieChartData().isEmpty()) {
      holder.getLegend().setVisibility(View.VISIBLE);
      FormatUtils.computePieSweepAngles(currentItem.getPieChartData(), holder.getLegend().getPieView().getDividerAngle());
      holder.getLegend().setmDatas(currentItem.getPieChartData());

      // One gradient color per slice is built from a dark or a light palette resource array,
      // chosen by darkMode. Three slices, for example, ask for a list of three colors. A null
      // result leaves the legend's current colors in place.
      int[] colors = darkMode
          ? PaletteUtil.getGradientList(currentItem.getPieChartData().size(), context.getResources().getIntArray(2130903052))
          : PaletteUtil.getGradientList(currentItem.getPieChartData().size(), context.getResources().getIntArray(2130903042));

      if (colors != null) {
        holder.getLegend().setColors(colors);
      }

      // The center text is set only for a non-empty title.
      if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
        holder.getLegend().setCenterText(currentItem.getTitle());
      }

      // For accessible items the container itself is made unfocusable and taken out of the
      // accessibility tree. IMPORTANT_FOR_ACCESSIBILITY_NO still leaves its children reachable.
      if (currentItem.isAccessible()) {
        holder.getContainer().setFocusable(false);
        holder.getContainer().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
      }
    }

    // For this row type, the editable flag only toggles the separator line.
    if (currentItem.isEditable()) {
      holder.getSeparator().setVisibility(View.VISIBLE);
    } else {
      holder.getSeparator().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * The error message is shown only when the title is non-null. The text, icon and a fixed text
   * color value are all set before showErrorMessage is called. Accessible items get a focusable
   * container and a spoken description built from the title and the description.
   */
  private void bindError(ErrorViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null) {
      holder.getContainer().setVisibility(View.VISIBLE);
      holder.getErrorMessage().setErrorText(currentItem.getTitle());
      holder.getErrorMessage().setErrorIcon(context.getResources().getDrawable(2131232938));
      holder.getErrorMessage().setErrorTextColor(2131100593);
      holder.getErrorMessage().showErrorMessage();

      if (currentItem.isAccessible()) {
        holder.getContainer().setFocusable(true);
        holder.getErrorMessage().setAccessibilityContentDesc(currentItem.getTitle(), currentItem.getDescription());
      }
      holder.getDivider().setVisibility(View.VISIBLE);
    } else {
      holder.getContainer().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, currentItem);
  }

  /**
   * The nested list is shown only when header items exist. The switch header has its own, stricter
   * test further down.
   */
  private void bindSwitchList(SwitchListViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getHeaderItems() != null && !currentItem.getHeaderItems().isEmpty()) {
      holder.getRecycler().setVisibility(View.VISIBLE);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      RecyclerView.ItemAnimator animator = holder.getRecycler().getItemAnimator();
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }

      // The layout manager is installed before the cached adapter is attached, and it replaces any
      // manager from an earlier bind.
      holder.getRecycler().setLayoutManager(layoutManager);

      // The adapter is built once per holder, from the item bound at that time, and then cached.
      // Later binds refill it from the item being bound, and toggles refill it through
      // onSwitchCheckedChanged.
      if (holder.getAdapter() == null) {
        fillRecyclerItems(currentItem, currentItem.isChecked());
        holder.setAdapter(new CitiRecyclerAdaptor(
            context,
            currentItem.getRecyclerItems(),
            currentItem.getMoreButtonListener(),
            currentItem.getItemClickListener()));
      } else {
        fillRecyclerItems(currentItem, currentItem.isChecked());
        holder.getAdapter().setDataItemsList(currentItem.getRecyclerItems());
      }

      // The holder's single adapter is attached again on every bind, whichever branch filled it.
      holder.getRecycler().setAdapter(holder.getAdapter());
    } else {
      holder.getRecycler().setVisibility(View.GONE);
    }

    // All six conditions must hold for the title, switch and divider to show. For example, an item
    // with every text and both lists but a count of -1 shows its nested list without the switch
    // header.
    if (currentItem.getHeaderItems() != null && !currentItem.getHeaderItems().isEmpty()
        && currentItem.getFooterItems() != null && !currentItem.getFooterItems().isEmpty()
        && currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")
        && currentItem.getPrimaryText() != null && !currentItem.getPrimaryText().equalsIgnoreCase("")
        && currentItem.getFooter() != null && !currentItem.getFooter().equalsIgnoreCase("")
        && currentItem.getCount() != -1) {
      holder.getTitle().setVisibility(View.VISIBLE);
      holder.getSwitch().setVisibility(View.VISIBLE);
      holder.getDivider().setVisibility(View.VISIBLE);

      holder.getTitle().setText(currentItem.getTitle());
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
      }
      // The switch state is restored from the item before the new listener is installed. If this
      // change is reported, it goes only to the listener left by the holder's previous bind.
      holder.getSwitch().getSwitch().setChecked(currentItem.isChecked());
      holder.getSwitch().setOnCheckedChangeListener((view, isChecked) -> {
        // holder.item is set by onBindViewHolder before this method runs. The guard therefore
        // makes a listener from an earlier bind do nothing once the holder shows another item, so
        // only the item on screen has its rows refilled.
        if (holder.item == currentItem) {
          onSwitchCheckedChanged(holder, currentItem, view, isChecked);
        }
      });
    } else {
      holder.getTitle().setVisibility(View.GONE);
      holder.getSwitch().setVisibility(View.GONE);
      holder.getDivider().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * The primary text goes into the title view and the subtitle into the subtitle view. The badge
   * and footer are driven by flags alone.
   */
  private void bindLabelPair(TwoTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getPrimaryText() != null && !currentItem.getPrimaryText().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
      }
      holder.getTitle().setText(currentItem.getPrimaryText());
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    if (currentItem.getSubtitle() != null && !currentItem.getSubtitle().equalsIgnoreCase("")) {
      holder.getSubtitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        // %S upper-cases each value, so the spoken description is the subtitle and the tag in
        // capitals: "edit" and "card" give "EDIT CARD".
        holder.getSubtitle().setContentDescription(String.format("%S %S", currentItem.getSubtitle(), currentItem.getTag()));
        holder.getSubtitle().setFocusable(true);
      }

      // The subtitle color follows darkMode, and each option is a fixed color resource.
      holder.getSubtitle().setTextColor(context.getResources().getColor(darkMode ? 2131099926 : 2131099827));
      holder.getSubtitle().setText(currentItem.getSubtitle());

      if (currentItem.getClickListener() != null) {
        holder.getSubtitle().setOnClickListener(currentItem.getClickListener());
      }
    } else {
      holder.getSubtitle().setVisibility(View.GONE);
    }

    // isEnabled controls the badge and isVisible the footer, independently of whether any text is
    // shown.
    if (currentItem.isEnabled()) {
      holder.getBadge().setVisibility(View.VISIBLE);
    } else {
      holder.getBadge().setVisibility(View.GONE);
    }

    if (currentItem.isVisible()) {
      holder.getFooter().setVisibility(View.VISIBLE);
    } else {
      holder.getFooter().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, currentItem);
  }

  /**
   * The horizontal offers list is shown when the item has both an image-set adapter and an offer
   * listener, or when it has an image-set click listener on its own.
   */
  private void bindOffers(OffersViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if ((currentItem.getImageSetAdapter() != null && currentItem.getOfferClickListener() != null)
        || currentItem.getImageSetClickListener() != null) {
      holder.getRecycler().setVisibility(View.VISIBLE);

      // The list runs horizontally and is not reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
      RecyclerView.ItemAnimator animator = holder.getRecycler().getItemAnimator();
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }

      holder.getRecycler().setLayoutManager(layoutManager);
      holder.getRecycler().setAdapter(currentItem.getImageSetAdapter());
      holder.getRecycler().setNestedScrollingEnabled(false);

      // The item's snap helper, when present, is attached to this holder's list on each bind.
      if (currentItem.getSnapHelper() != null) {
        currentItem.getSnapHelper().attachToRecyclerView(holder.getRecycler());
      }

      // Non-accessible items with an offer listener get a touch listener on the list. Any listener
      // from a previous bind is removed first, so exactly one is attached, and it reports to the
      // current item's offer listener. Accessible items, and items without an offer listener, have
      // the old touch listener removed and forgotten instead.
      if (!currentItem.isAccessible() && currentItem.getOfferClickListener() != null) {
        if (holder.getTouchListener() == null) {
          holder.setTouchListener(new OffersRecyclerTouchListener(context, holder.getRecycler(), currentItem.getOfferClickListener()));
          holder.getRecycler().addOnItemTouchListener(holder.getTouchListener());
        } else {
          holder.getRecycler().removeOnItemTouchListener(holder.getTouchListener());
          holder.setTouchListener(new OffersRecyclerTouchListener(context, holder.getRecycler(), currentItem.getOfferClickListener()));
          holder.getRecycler().addOnItemTouchListener(holder.getTouchListener());
        }
      } else if (holder.getTouchListener() != null) {
        holder.getRecycler().removeOnItemTouchListener(holder.getTouchListener());
        holder.setTouchListener(null);
      }
    } else {
      holder.getRecycler().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));

    // The footer follows isEnabled even when the list itself is hidden.
    if (currentItem.isEnabled()) {
      holder.getFooter().setVisibility(View.VISIBLE);
    } else {
      holder.getFooter().setVisibility(View.GONE);
    }
  }

  /**
   * Shows the item's spannable text as it is. Null or zero-length text hides the title.
   */
  private void bindText(TextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getSpannableText() != null && currentItem.getSpannableText().length() > 0) {
      holder.getTitle().setVisibility(View.VISIBLE);
      holder.getTitle().setText(currentItem.getSpannableText());
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * All four texts must be non-empty for the grid to show. The title and code become the two
   * labels, and the primary text and footer become the two values.
   */
  private void bindGradientGrid(GradientGridViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")
        && currentItem.getCode() != null && !currentItem.getCode().equalsIgnoreCase("")
        && currentItem.getPrimaryText() != null && !currentItem.getPrimaryText().equalsIgnoreCase("")
        && currentItem.getFooter() != null && !currentItem.getFooter().equalsIgnoreCase("")) {
      holder.getGrid().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getGrid().setFocusable(true);
      }

      holder.getGrid().setLabelOneText(currentItem.getTitle());
      holder.getGrid().setLabelTwoText(currentItem.getCode());
      holder.getGrid().setValueOneText(currentItem.getPrimaryText());
      holder.getGrid().setValueTwoText(currentItem.getFooter());
    } else {
      holder.getGrid().setVisibility(View.GONE);
    }

    // Only checked items touch the point: it is switched on and placed at the item's row and
    // column indices.
    if (currentItem.isChecked()) {
      holder.getGrid().setDisplayPoint(currentItem.isChecked());
      holder.getGrid().setGridFigure(currentItem.getRowIndex(), currentItem.getColIndex());
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * Links in the text respond to taps through LinkMovementMethod only for non-accessible items.
   * Accessible items instead make the text focusable for a screen reader.
   */
  private void bindLinkText(SingleTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getSpannableText() != null && currentItem.getSpannableText().length() > 0) {
      holder.getText().setVisibility(View.VISIBLE);
      holder.getText().setText(currentItem.getSpannableText());
      if (!currentItem.isAccessible()) {
        holder.getText().setMovementMethod(LinkMovementMethod.getInstance());
      } else {
        holder.getText().setFocusable(true);
      }
    } else {
      holder.getText().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * Sets the title and hands the item's change listener straight to the inner switch. This row
   * leaves its background unpainted.
   */
  private void bindSwitch(SwitchViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
      }

      holder.getTitle().setText(currentItem.getTitle());
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    if (currentItem.getCheckedChangeListener() != null) {
      holder.getSwitch().getSwitch().setOnCheckedChangeListener(currentItem.getCheckedChangeListener());
    }

    // The switch is checked from the item only once, after which editable is set to true. An item
    // that is checked and not editable gets its switch set and its flag flipped. A second bind
    // then sees editable as true and skips this step.
    if (currentItem.isChecked() && !currentItem.isEditable()) {
      holder.getSwitch().getSwitch().setChecked(currentItem.isChecked());
      currentItem.setEditable(true);
    }
  }

  /**
   * Header text always gets LinkMovementMethod, so clickable spans in it respond to taps whether
   * or not the item is accessible.
   */
  private void bindHeader(HeaderViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem != null && currentItem.getSpannableText() != null && currentItem.getSpannableText().length() > 0) {
      holder.getText().setVisibility(View.VISIBLE);
      holder.getText().setText(currentItem.getSpannableText());
      holder.getText().setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      holder.getText().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * For accessible items the title is focusable and uses the item's description when one is set,
   * while the icon is described by the item's caption.
   */
  private void bindTextImage(TextImageViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
        if (!TextUtils.isEmpty(currentItem.getDescription())) {
          holder.getTitle().setContentDescription(currentItem.getDescription());
        }
      }

      SpannableStringBuilder builder = new SpannableStringBuilder();
      // The title is upper-cased in the default locale, then given the bold face and a fixed color
      // across its whole length, from 0 to its length. Exclusive-exclusive means text inserted at
      // either edge would not pick up these spans.
      SpannableString mTemp = new SpannableString(currentItem.getTitle().toUpperCase());
      mTemp.setSpan(new CustomTypefaceSpan(fontBold), 0, mTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTemp.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099937)), 0, mTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(mTemp);

      holder.getTitle().setText(builder);
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    // itemIndex is the icon's drawable resource id, and -1 hides the icon. The item's click
    // listener goes on the icon alone, not on the whole row.
    if (currentItem.getItemIndex() != -1) {
      holder.getIcon().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getIcon().setContentDescription(currentItem.getCaption());
      }

      holder.getIcon().setImageDrawable(context.getResources().getDrawable(currentItem.getItemIndex()));

      if (currentItem.getClickListener() != null) {
        holder.getIcon().setOnClickListener(currentItem.getClickListener());
      }
    } else {
      holder.getIcon().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * Builds a detail row of up to six texts and a divider, each shown only when its data or flag is
   * set. It ends by routing row taps to the adapter's listener.
   */
  private void bindDetails(DetailTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getTitle().setFocusable(true);
      }

      holder.getTitle().setText(currentItem.getTitle());
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    // The code is shown as the subtitle, and for accessible items the footnote, when non-empty,
    // becomes its spoken text.
    if (currentItem.getCode() != null && !currentItem.getCode().equalsIgnoreCase("")) {
      holder.getSubtitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getSubtitle().setFocusable(true);
        if (!TextUtils.isEmpty(currentItem.getFootnote())) {
          holder.getSubtitle().setContentDescription(currentItem.getFootnote());
        }
      }

      holder.getSubtitle().setText(currentItem.getCode());
    } else {
      holder.getSubtitle().setVisibility(View.GONE);
    }

    if (currentItem.getPrimaryText() != null && !currentItem.getPrimaryText().equalsIgnoreCase("")) {
      holder.getAmount().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getAmount().setFocusable(true);
      }

      holder.getAmount().setText(currentItem.getPrimaryText());
    } else {
      holder.getAmount().setVisibility(View.GONE);
    }

    // The caption needs both the leading and the trailing text. isChecked then picks the leading
    // one, and otherwise the trailing one.
    if (currentItem.getTrailingText() != null && !currentItem.getTrailingText().equalsIgnoreCase("")
        && currentItem.getLeadingText() != null && !currentItem.getLeadingText().equalsIgnoreCase("")) {
      holder.getCaption().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getCaption().setFocusable(true);
      }

      if (currentItem.isChecked()) {
        holder.getCaption().setText(currentItem.getLeadingText());
      } else {
        holder.getCaption().setText(currentItem.getTrailingText());
      }
    } else {
      holder.getCaption().setVisibility(View.GONE);
    }

    // The note is shown only for expanded items. It holds the minimum value when the item is
    // checked and the maximum otherwise, each formatted as a percent span.
    if (currentItem.isExpanded()) {
      holder.getNote().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getNote().setFocusable(true);
      }

      SpannableStringBuilder builder = new SpannableStringBuilder();

      if (currentItem.isChecked()) {
        holder.getNote().setText(PortfolioSpanFormatter.buildPercentSpan(context, currentItem.getMinValue()));
        // The spoken description is the same percent span turned into a plain string with its
        // whitespace removed.
        if (currentItem.isAccessible()) {
          holder.getNote().setContentDescription(FormatUtils.removeWhitespace(
              PortfolioSpanFormatter.buildPercentSpan(context, currentItem.getMinValue()).toString()));
        }
      } else {
        holder.getNote().setText(PortfolioSpanFormatter.buildPercentSpan(context, currentItem.getMaxValue()));
        if (currentItem.isAccessible()) {
          holder.getNote().setContentDescription(FormatUtils.removeWhitespace(
              PortfolioSpanFormatter.buildPercentSpan(context, currentItem.getMaxValue()).toString()));
        }
      }
    } else {
      holder.getNote().setVisibility(View.GONE);
    }

    // The hint is the visible footnote, and for accessible items the note, when non-empty, is what
    // gets spoken.
    if (currentItem.getHint() != null && !currentItem.getHint().equalsIgnoreCase("")) {
      holder.getFootnote().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getFootnote().setFocusable(true);
        if (!TextUtils.isEmpty(currentItem.getNote())) {
          holder.getFootnote().setContentDescription(currentItem.getNote());
        }
      }

      holder.getFootnote().setText(currentItem.getHint());
    } else {
      holder.getFootnote().setVisibility(View.GONE);
    }

    // For this row type, the editable flag only toggles the divider.
    if (currentItem.isEditable()) {
      holder.getDivider().setVisibility(View.VISIBLE);
    } else {
      holder.getDivider().setVisibility(View.GONE);
    }

    // For accessible items the row root is neither focusable nor important, so a screen reader
    // moves through the focusable children one by one instead of the row as a whole.
    if (currentItem.isAccessible() && holder.itemView != null) {
      holder.itemView.setFocusable(false);
      holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    setItemBackground(holder.itemView, items.get(position));
    // This is the only bind method that sends whole-row taps through onCardClick to the adapter's
    // listener.
    bindClickListener(holder, items.get(position), position);
  }

  /**
   * Shows a label from the title and a value from the primary text, each hidden when null or empty
   * and each focusable for accessible items.
   */
  private void bindLabelPairSimple(LabelPairViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getLabel().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getLabel().setFocusable(true);
      }

      holder.getLabel().setText(currentItem.getTitle());
    } else {
      holder.getLabel().setVisibility(View.GONE);
    }

    if (currentItem.getPrimaryText() != null && !currentItem.getPrimaryText().equalsIgnoreCase("")) {
      holder.getValue().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getValue().setFocusable(true);
      }
      holder.getValue().setText(currentItem.getPrimaryText());
    } else {
      holder.getValue().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, currentItem);
  }

  /**
   * The container shows only when the listener, title and subtitle are all non-null. Empty strings
   * still pass this test, unlike most rows here. Only the subtitle responds to taps.
   */
  private void bindRelative(RelativeTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getClickListener() != null && currentItem.getTitle() != null && currentItem.getSubtitle() != null) {
      holder.getContainer().setVisibility(View.VISIBLE);

      holder.getSubtitle().setOnClickListener(currentItem.getClickListener());
      holder.getSubtitle().setText(currentItem.getSubtitle());
      holder.getTitle().setText(currentItem.getTitle());
    } else {
      holder.getContainer().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, currentItem);
  }

  private void bindLabel(LabelViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    // For accessible items the label is marked important for accessibility and spoken as the
    // item's description. Its click listener is attached only when one is set.
    if (!TextUtils.isEmpty(currentItem.getTitle())) {
      holder.getLabel().setVisibility(View.VISIBLE);
      holder.getLabel().setText(currentItem.getTitle());

      if (currentItem.isAccessible()) {
        holder.getLabel().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.getLabel().setContentDescription(currentItem.getDescription());
      }
      if (currentItem.getClickListener() != null) {
        holder.getLabel().setOnClickListener(currentItem.getClickListener());
      }
    } else {
      holder.getLabel().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
    // The background is painted first, then any color and appearance overrides are applied to the
    // label.
    applyTextStyle(holder.itemView, holder.getLabel(), currentItem);
  }

  /**
   * The title is drawn in the medium face with a fixed color across its whole length. The icon is
   * loaded from itemIndex, with -1 hiding it.
   */
  private void bindButtonText(ButtonTextViewHolder holder, int position) {
    CardItem currentItem = items.get(position);

    if (currentItem.getTitle() != null && !currentItem.getTitle().equalsIgnoreCase("")) {
      holder.getTitle().setVisibility(View.VISIBLE);
      if (currentItem.isAccessible()) {
        holder.getTitle().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (!TextUtils.isEmpty(currentItem.getDescription())) {
          holder.getTitle().setContentDescription(currentItem.getDescription());
        }
      }

      SpannableStringBuilder builder = new SpannableStringBuilder();
      SpannableString mTemp = new SpannableString(currentItem.getTitle());
      mTemp.setSpan(new CustomTypefaceSpan(fontMedium), 0, mTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTemp.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099934)), 0, mTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(mTemp);

      holder.getTitle().setText(builder);
    } else {
      holder.getTitle().setVisibility(View.GONE);
    }

    if (currentItem.getItemIndex() != -1) {
      holder.getIcon().setVisibility(View.VISIBLE);
      // For accessible items the icon is spoken as the item's caption and given a "Button" role
      // text through the accessibility helper.
      if (currentItem.isAccessible()) {
        holder.getIcon().setContentDescription(currentItem.getCaption());
        AccessibilityManager.addAccessInfoRoleDesc(holder.getIcon(), "Button");
      }

      holder.getIcon().setImageDrawable(context.getResources().getDrawable(currentItem.getItemIndex()));

      if (currentItem.getClickListener() != null) {
        holder.getIcon().setOnClickListener(currentItem.getClickListener());
      }
    } else {
      holder.getIcon().setVisibility(View.GONE);
    }

    setItemBackground(holder.itemView, items.get(position));
  }

  /**
   * Replaces the contents of the adapter's own list in place and rebinds every row. The list
   * object itself never changes.
   */
  public void setDataItemsList(List<CardItem> list) {
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public long getItemId(int i) {
    // The id is simply the position, so with stable ids enabled an id belongs to a slot in the
    // list and not to a particular item.
    return i;
  }

  @Override
  public int getItemViewType(int position) {
    // The item's own code picks the row type, and it must be one of the codes handled by
    // onCreateViewHolder.
    return items.get(position).getViewType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    // -1 is RecyclerView.NO_POSITION. Returning early avoids reading items at that index.
    if (i == -1) return;

    // The row root is tagged with its position, so anything holding the view can read the position
    // it was last bound at.
    holder.itemView.setTag(i);

    // Each case first stores the item on the holder and then binds it. The switch-list listener
    // guard relies on that order. 9004 and 9014 use the same layout but different holders and bind
    // methods.
    switch (holder.getItemViewType()) {
      case 9002:
        IconTextViewHolder iconTextHolder = (IconTextViewHolder) holder;
        iconTextHolder.setItem(items.get(i));
        bindIconText(iconTextHolder, i);
        break;

      case 9017:
        CardViewHolder cardHolder = (CardViewHolder) holder;
        cardHolder.setItem(items.get(i));
        bindCardItem(cardHolder, i);
        break;

      case 9024:
        TaggedViewHolder taggedHolder = (TaggedViewHolder) holder;
        taggedHolder.setItem(items.get(i));
        bindTaggedItem(taggedHolder, i);
        break;

      case 9018:
        ImageCardViewHolder imageCardHolder = (ImageCardViewHolder) holder;
        imageCardHolder.setItem(items.get(i));
        bindImageCard(imageCardHolder, i);
        break;

      case 9006:
        LegendViewHolder legendHolder = (LegendViewHolder) holder;
        legendHolder.setItem(items.get(i));
        bindLegend(legendHolder, i);
        break;

      case 9023:
        ErrorViewHolder errorHolder = (ErrorViewHolder) holder;
        errorHolder.setItem(items.get(i));
        bindError(errorHolder, i);
        break;

      case 9015:
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.setItem(items.get(i));
        bindHeader(headerHolder, i);
        break;

      case 9007:
        SwitchListViewHolder switchListHolder = (SwitchListViewHolder) holder;
        switchListHolder.setItem(items.get(i));
        bindSwitchList(switchListHolder, i);
        break;

      case 9008:
        TextViewHolder textHolder = (TextViewHolder) holder;
        textHolder.setItem(items.get(i));
        bindText(textHolder, i);
        break;

      case 9011:
        GradientGridViewHolder gradientGridHolder = (GradientGridViewHolder) holder;
        gradientGridHolder.setItem(items.get(i));
        bindGradientGrid(gradientGridHolder, i);
        break;

      case 9003:
        TwoTextViewHolder twoTextHolder = (TwoTextViewHolder) holder;
        twoTextHolder.setItem(items.get(i));
        bindLabelPair(twoTextHolder, i);
        break;

      case 9005:
        OffersViewHolder offersHolder = (OffersViewHolder) holder;
        offersHolder.setItem(items.get(i));
        bindOffers(offersHolder, i);
        break;

      case 9020:
        LabelViewHolder labelHolder = (LabelViewHolder) holder;
        labelHolder.setItem(items.get(i));
        bindLabel(labelHolder, i);
        break;

      case 9021:
        LabelPairViewHolder labelPairHolder = (LabelPairViewHolder) holder;
        labelPairHolder.setItem(items.get(i));
        bindLabelPairSimple(labelPairHolder, i);
        break;

      case 9009:
        TextImageViewHolder textImageHolder = (TextImageViewHolder) holder;
        textImageHolder.setItem(items.get(i));
        bindTextImage(textImageHolder, i);
        break;

      case 9010:
        DetailTextViewHolder detailTextHolder = (DetailTextViewHolder) holder;
        detailTextHolder.setItem(items.get(i));
        bindDetails(detailTextHolder, i);
        break;

      case 9022:
        RelativeTextViewHolder relativeTextHolder = (RelativeTextViewHolder) holder;
        relativeTextHolder.setItem(items.get(i));
        bindRelative(relativeTextHolder, i);
        break;

      case 9004:
        NestedListViewHolder nestedListHolder = (NestedListViewHolder) holder;
        nestedListHolder.setItem(items.get(i));
        bindNestedListWithDividers(nestedListHolder, i);
        break;

      case 9012:
        SingleTextViewHolder singleTextHolder = (SingleTextViewHolder) holder;
        singleTextHolder.setItem(items.get(i));
        bindLinkText(singleTextHolder, i);
        break;

      case 9013:
        SwitchViewHolder switchHolder = (SwitchViewHolder) holder;
        switchHolder.setItem(items.get(i));
        bindSwitch(switchHolder, i);
        break;

      case 9014:
        RecyclerViewHolder recyclerHolder = (RecyclerViewHolder) holder;
        recyclerHolder.setItem(items.get(i));
        bindNestedList(recyclerHolder, i);
        break;

      case 9001:
        BackgroundViewHolder backgroundHolder = (BackgroundViewHolder) holder;
        backgroundHolder.setItem(items.get(i));
        bindBackground(backgroundHolder, i);
        break;

      case 9016:
        PairTextViewHolder pairTextHolder = (PairTextViewHolder) holder;
        pairTextHolder.setItem(items.get(i));
        bindPairText(pairTextHolder, i);
        break;

      case 9019:
        ButtonTextViewHolder buttonTextHolder = (ButtonTextViewHolder) holder;
        buttonTextHolder.setItem(items.get(i));
        bindButtonText(buttonTextHolder, i);
        break;

      // Codes not listed above are bound as background rows.
      default:
        BackgroundViewHolder defaultBackgroundHolder = (BackgroundViewHolder) holder;
        defaultBackgroundHolder.setItem(items.get(i));
        bindBackground(defaultBackgroundHolder, i);
        break;
    }
  }

  /**
   * Inflates the layout for the view type into the parent without attaching it, because
   * RecyclerView attaches rows itself, and wraps it in the matching holder. View types not listed
   * here return null.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View layout;
    LayoutInflater inflater = LayoutInflater.from(context);
    RecyclerView.ViewHolder viewHolder = null;

    switch (i) {
      case 9002:
        layout = inflater.inflate(2131559121, viewGroup, false);
        viewHolder = new IconTextViewHolder(layout);
        break;

      case 9017:
        layout = inflater.inflate(2131559120, viewGroup, false);
        viewHolder = new CardViewHolder(layout);
        break;

      case 9024:
        layout = inflater.inflate(2131559104, viewGroup, false);
        viewHolder = new TaggedViewHolder(layout);
        break;

      case 9018:
        layout = inflater.inflate(2131559115, viewGroup, false);
        viewHolder = new ImageCardViewHolder(layout);
        break;

      case 9006:
        layout = inflater.inflate(2131559102, viewGroup, false);
        viewHolder = new LegendViewHolder(layout);
        break;

      case 9023:
        layout = inflater.inflate(2131558541, viewGroup, false);
        viewHolder = new ErrorViewHolder(layout);
        break;

      case 9015:
        layout = inflater.inflate(2131559116, viewGroup, false);
        viewHolder = new HeaderViewHolder(layout);
        break;

      case 9007:
        layout = inflater.inflate(2131559105, viewGroup, false);
        viewHolder = new SwitchListViewHolder(layout);
        break;

      case 9008:
        layout = inflater.inflate(2131559111, viewGroup, false);
        viewHolder = new TextViewHolder(layout);
        break;

      case 9011:
        layout = inflater.inflate(2131559103, viewGroup, false);
        viewHolder = new GradientGridViewHolder(layout);
        break;

      case 9003:
        layout = inflater.inflate(2131559106, viewGroup, false);
        viewHolder = new TwoTextViewHolder(layout);
        break;

      case 9005:
        layout = inflater.inflate(2131559108, viewGroup, false);
        viewHolder = new OffersViewHolder(layout);
        break;

      case 9020:
        layout = inflater.inflate(2131559113, viewGroup, false);
        viewHolder = new LabelViewHolder(layout);
        break;

      case 9021:
        layout = inflater.inflate(2131559112, viewGroup, false);
        viewHolder = new LabelPairViewHolder(layout);
        break;

      case 9009:
        layout = inflater.inflate(2131559117, viewGroup, false);
        viewHolder = new TextImageViewHolder(layout);
        break;

      case 9010:
        layout = inflater.inflate(2131559118, viewGroup, false);
        viewHolder = new DetailTextViewHolder(layout);
        break;

      case 9022:
        layout = inflater.inflate(2131559376, viewGroup, false);
        viewHolder = new RelativeTextViewHolder(layout);
        break;

      case 9004:
        layout = inflater.inflate(2131559107, viewGroup, false);
        viewHolder = new NestedListViewHolder(layout);
        break;

      case 9012:
        layout = inflater.inflate(2131559109, viewGroup, false);
        viewHolder = new SingleTextViewHolder(layout);
        break;

      case 9013:
        layout = inflater.inflate(2131559122, viewGroup, false);
        viewHolder = new SwitchViewHolder(layout);
        break;

      // Same layout as 9004, but this holder only looks up the nested list inside it.
      case 9014:
        layout = inflater.inflate(2131559107, viewGroup, false);
        viewHolder = new RecyclerViewHolder(layout);
        break;

      case 9001:
        layout = inflater.inflate(2131559123, viewGroup, false);
        viewHolder = new BackgroundViewHolder(layout);
        break;

      case 9016:
        layout = inflater.inflate(2131559119, viewGroup, false);
        viewHolder = new PairTextViewHolder(layout);
        break;

      case 9019:
        layout = inflater.inflate(2131559114, viewGroup, false);
        viewHolder = new ButtonTextViewHolder(layout);
        break;

      default:
        return null;
    }

    return viewHolder;
  }

  /** Base row holder that keeps the item it was last bound to. */
  private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * The item this holder was last bound to. onBindViewHolder sets it through setItem before each
     * bind method runs, and bindSwitchList compares against it.
     */
    CardItem item;

    BaseViewHolder(View itemView) {
      super(itemView);
      // Every row starts out not activated.
      itemView.setActivated(false);
    }

    protected void setItem(CardItem item) {
      this.item = item;
    }
  }

  /**
   * Holds only the row root, which bindBackground paints.
   */
  public class BackgroundViewHolder extends BaseViewHolder {

    BackgroundViewHolder(View itemView) {
      super(itemView);
    }
  }

  public class IconTextViewHolder extends BaseViewHolder {

    private TextView title;
    private ImageView icon;

    IconTextViewHolder(View itemView) {
      super(itemView);

      // These ids are also looked up by other holders in their own layouts, and each holder looks
      // them up only once, at creation.
      title = itemView.findViewById(R.id.itemTitleText);
      icon = itemView.findViewById(R.id.itemIconText_icon);
    }

    TextView getTitle() {
      return title;
    }

    ImageView getIcon() {
      return icon;
    }
  }

  public class CardViewHolder extends BaseViewHolder {

    private TextView title;
    private TextView subtitle;
    private TextView footer;
    private CardView card;

    CardViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemCard_title);
      subtitle = itemView.findViewById(R.id.itemCard_subtitle);
      footer = itemView.findViewById(R.id.itemCard_footer);
      card = itemView.findViewById(R.id.itemCard_card);
    }

    TextView getSubtitle() {
      return subtitle;
    }

    TextView getTitle() {
      return title;
    }

    CardView getCard() {
      return card;
    }

    TextView getFooter() {
      return footer;
    }
  }

  public class TaggedViewHolder extends BaseViewHolder {

    private ConstraintLayout root;
    private RelativeLayout container;
    private ImageView image;
    private TextView title;
    private TextView subtitle;
    private ConstraintLayout footer;
    private CuTags tags;

    TaggedViewHolder(View itemView) {
      super(itemView);

      // The container, subtitle and tags are looked up here but are only kept in the holder.
      root = itemView.findViewById(R.id.itemTagged_root);
      container = itemView.findViewById(R.id.itemTagged_container);
      image = itemView.findViewById(R.id.itemTagged_image);
      title = itemView.findViewById(R.id.itemTagged_title);
      subtitle = itemView.findViewById(R.id.itemTagged_subtitle);
      footer = itemView.findViewById(R.id.itemTagged_footer);
      tags = itemView.findViewById(R.id.itemTagged_tags);
    }

    TextView getTitle() {
      return title;
    }

    ConstraintLayout getFooter() {
      return footer;
    }

    ImageView getImage() {
      return image;
    }

    ConstraintLayout getRoot() {
      return root;
    }
  }

  public class ImageCardViewHolder extends BaseViewHolder {

    private CuImageCardNBOVertical card;

    ImageCardViewHolder(View itemView) {
      super(itemView);

      card = itemView.findViewById(R.id.itemImageCard_card);
    }

    CuImageCardNBOVertical getCard() {
      return card;
    }
  }

  public class LegendViewHolder extends BaseViewHolder {

    private AssetsLegendView legend;
    private View separator;
    private ConstraintLayout container;

    LegendViewHolder(View itemView) {
      super(itemView);

      // The separator is looked up by the shared divider id, which several layouts here also use.
      legend = itemView.findViewById(R.id.itemPie_legend);
      separator = itemView.findViewById(R.id.itemDivider);
      container = itemView.findViewById(R.id.itemPie_container);
    }

    AssetsLegendView getLegend() {
      return legend;
    }

    ConstraintLayout getContainer() {
      return container;
    }

    View getSeparator() {
      return separator;
    }
  }

  public class ErrorViewHolder extends BaseViewHolder {

    private CUErrorMessage errorMessage;
    private View divider;
    private RelativeLayout container;

    ErrorViewHolder(View itemView) {
      super(itemView);

      // The error view, its divider and its container are found once. bindError hides only the
      // container when there is no title.
      errorMessage = itemView.findViewById(R.id.itemError_message);
      divider = itemView.findViewById(R.id.itemError_divider);
      container = itemView.findViewById(R.id.itemError_container);
    }

    View getDivider() {
      return divider;
    }

    CUErrorMessage getErrorMessage() {
      return errorMessage;
    }

    RelativeLayout getContainer() {
      return container;
    }
  }

  public class HeaderViewHolder extends BaseViewHolder {

    private TextView text;

    HeaderViewHolder(View itemView) {
      super(itemView);

      text = itemView.findViewById(R.id.itemHeader_text);
    }

    TextView getText() {
      return text;
    }
  }

  public class SwitchListViewHolder extends BaseViewHolder {

    private RecyclerView recycler;
    private View divider;
    private TextView title;
    private CitiSwitch switchView;
    /**
     * Cached nested adapter, created on the first bind that has header items and refilled on every
     * bind and toggle after that.
     */
    private CitiRecyclerAdaptor adapter;

    SwitchListViewHolder(View itemView) {
      super(itemView);

      recycler = itemView.findViewById(R.id.itemSwitchList_list);
      divider = itemView.findViewById(R.id.itemDivider);
      title = itemView.findViewById(R.id.itemSwitchList_title);
      switchView = itemView.findViewById(R.id.itemSwitchList_switch);
    }

    CitiRecyclerAdaptor getAdapter() {
      return adapter;
    }

    CitiSwitch getSwitch() {
      return switchView;
    }

    TextView getTitle() {
      return title;
    }

    RecyclerView getRecycler() {
      return recycler;
    }

    View getDivider() {
      return divider;
    }

    /**
     * Called once per holder, by the first bindSwitchList that finds no cached adapter.
     */
    public void setAdapter(CitiRecyclerAdaptor adapter) {
      this.adapter = adapter;
    }
  }

  public class TextViewHolder extends BaseViewHolder {

    private TextView title;

    TextViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemText_title);
    }

    TextView getTitle() {
      return title;
    }
  }

  public class TextImageViewHolder extends BaseViewHolder {

    private TextView title;
    private ImageView icon;

    TextImageViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemTextImage_title);
      icon = itemView.findViewById(R.id.itemTextImage_icon);
    }

    TextView getTitle() {
      return title;
    }

    ImageView getIcon() {
      return icon;
    }
  }

  public class GradientGridViewHolder extends BaseViewHolder {

    private CitiGradientGrid grid;

    GradientGridViewHolder(View itemView) {
      super(itemView);

      grid = itemView.findViewById(R.id.itemGradient_grid);
    }

    CitiGradientGrid getGrid() {
      return grid;
    }
  }

  public class TwoTextViewHolder extends BaseViewHolder {

    private TextView title;
    private TextView subtitle;
    private View badge;
    private View footer;

    TwoTextViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemLabelPair_title);
      subtitle = itemView.findViewById(R.id.itemLabelPair_subtitle);
      badge = itemView.findViewById(R.id.itemLabelPair_badge);
      footer = itemView.findViewById(R.id.itemLabelPair_footer);
    }

    View getFooter() {
      return footer;
    }

    TextView getTitle() {
      return title;
    }

    TextView getSubtitle() {
      return subtitle;
    }

    View getBadge() {
      return badge;
    }
  }

  public class OffersViewHolder extends BaseViewHolder {

    private RecyclerView recycler;
    /**
     * The touch listener currently attached to the list, remembered so the next bind can remove it
     * before adding another.
     */
    private OffersRecyclerTouchListener touchListener;
    private View footer;

    OffersViewHolder(View itemView) {
      super(itemView);

      recycler = itemView.findViewById(R.id.itemOffers_recycler);
      footer = itemView.findViewById(R.id.itemOffers_footer);
    }

    RecyclerView getRecycler() {
      return recycler;
    }

    OffersRecyclerTouchListener getTouchListener() {
      return touchListener;
    }

    View getFooter() {
      return footer;
    }

    /**
     * Set to null when an accessible item, or one without an offer listener, is bound.
     */
    public void setTouchListener(OffersRecyclerTouchListener touchListener) {
      this.touchListener = touchListener;
    }
  }

  public class LabelViewHolder extends BaseViewHolder {

    private TextView label;

    LabelViewHolder(View itemView) {
      super(itemView);

      label = itemView.findViewById(R.id.itemLabel_label);
    }

    TextView getLabel() {
      return label;
    }
  }

  public class LabelPairViewHolder extends BaseViewHolder {

    private TextView label;
    private TextView value;

    LabelPairViewHolder(View itemView) {
      super(itemView);

      label = itemView.findViewById(R.id.itemLabelPairSimple_label);
      // The value uses the same id as the single-text layout's text view.
      value = itemView.findViewById(R.id.itemValueText);
    }

    TextView getValue() {
      return value;
    }

    TextView getLabel() {
      return label;
    }
  }

  public class RelativeTextViewHolder extends BaseViewHolder {

    private TextView title;
    private TextView subtitle;
    private RelativeLayout container;

    RelativeTextViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemRelative_title);
      subtitle = itemView.findViewById(R.id.itemRelative_subtitle);
      container = itemView.findViewById(R.id.itemRelative_container);
    }

    RelativeLayout getContainer() {
      return container;
    }

    TextView getTitle() {
      return title;
    }

    TextView getSubtitle() {
      return subtitle;
    }
  }

  public class DetailTextViewHolder extends BaseViewHolder {

    private TextView title;
    private TextView amount;
    private TextView subtitle;
    private TextView caption;
    private TextView footnote;
    private TextView note;
    private View divider;

    DetailTextViewHolder(View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.itemDetail_title);
      amount = itemView.findViewById(R.id.itemDetail_amount);
      subtitle = itemView.findViewById(R.id.itemDetail_subtitle);
      caption = itemView.findViewById(R.id.itemDetail_caption);
      note = itemView.findViewById(R.id.itemDetail_note);
      footnote = itemView.findViewById(R.id.itemDetail_footnote);
      // The divider is looked up by the shared divider id, and bindDetails toggles it with the
      // editable flag.
      divider = itemView.findViewById(R.id.itemDivider);
    }

    TextView getFootnote() {
      return footnote;
    }

    TextView getCaption() {
      return caption;
    }

    TextView getAmount() {
      return amount;
    }

    TextView getNote() {
      return note;
    }

    TextView getSubtitle() {
      return subtitle;
    }

    TextView getTitle() {
      return title;
    }

    public View getDivider() {
      return divider;
    }
  }

  public class NestedListViewHolder extends BaseViewHolder {

    private RecyclerView recycler;
    private View header;
    private View divider;

    NestedListViewHolder(View itemView) {
      super(itemView);

      // The header and divider are spacers whose heights bindNestedListWithDividers sets from
      // dimension resources.
      recycler = itemView.findViewById(R.id.itemNestedList_list);
      header = itemView.findViewById(R.id.itemNestedList_header);
      divider = itemView.findViewById(R.id.itemNestedList_divider);
    }

    View getDivider() {
      return divider;
    }

    RecyclerView getRecycler() {
      return recycler;
    }

    View getHeader() {
      return header;
    }
  }

  public class SingleTextViewHolder extends BaseViewHolder {

    private TextView text;

    SingleTextViewHolder(View itemView) {
      super(itemView);

      text = itemView.findViewById(R.id.itemValueText);
    }

    TextView getText() {
      return text;
    }
  }

  public class SwitchViewHolder extends BaseViewHolder {

    private TextView title;
    private CitiSwitch switchView;

    SwitchViewHolder(View itemView) {
      super(itemView);

      // The title reuses the switch-list title id, while the switch has its own id.
      title = itemView.findViewById(R.id.itemSwitchList_title);
      switchView = itemView.findViewById(R.id.itemSwitch_switch);
    }

    CitiSwitch getSwitch() {
      return switchView;
    }

    TextView getTitle() {
      return title;
    }
  }

  public class RecyclerViewHolder extends BaseViewHolder {

    private RecyclerView recycler;

    RecyclerViewHolder(View itemView) {
      super(itemView);

      // Same list id as the nested-list holder, because both holders use the same layout.
      recycler = itemView.findViewById(R.id.itemNestedList_list);
    }

    RecyclerView getRecycler() {
      return recycler;
    }
  }

  public class PairTextViewHolder extends BaseViewHolder {

    private TextView title;
    private TextView subtitle;

    PairTextViewHolder(View itemView) {
      super(itemView);

      // The title shares its id with the icon-text holder, and the subtitle shows the item's code.
      title = itemView.findViewById(R.id.itemTitleText);
      subtitle = itemView.findViewById(R.id.itemTextLinkText_subtitle);
    }

    TextView getTitle() {
      return title;
    }

    TextView getSubtitle() {
      return subtitle;
    }
  }

  public class ButtonTextViewHolder extends BaseViewHolder {

    private TextView title;
    private ImageView icon;

    ButtonTextViewHolder(View itemView) {
      super(itemView);

      // These are the same ids as the text-image holder, in a separate layout.
      title = itemView.findViewById(R.id.itemTextImage_title);
      icon = itemView.findViewById(R.id.itemTextImage_icon);
    }

    TextView getTitle() {
      return title;
    }

    ImageView getIcon() {
      return icon;
    }
  }

  /**
   * Copies the list, stores the settings and enables stable ids. setHasStableIds throws once the
   * adapter has observers, so it has to run here, before the adapter is attached to a list.
   * initFonts reads context, so it runs after context is stored.
   */
  public CardListAdapter(Context context, List<CardItem> list, boolean darkMode, String theme, ItemClickListener listener) {
    this.context = context;
    this.items.addAll(list);
    this.itemClickListener = listener;
    this.darkMode = darkMode;
    this.themeName = theme;
    setHasStableIds(true);
    initFonts();
  }
}
