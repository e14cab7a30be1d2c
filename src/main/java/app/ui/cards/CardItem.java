/*
 * Holds the data for one card in a card-based list: a viewType plus whichever texts, flags,
 * indices, adapters and listeners that card needs. Each constructor fills one combination of
 * fields and leaves the rest at their defaults, which are null strings and listeners, false flags,
 * 0 for min, max and count, and -1 for the index fields. Readers must check for those defaults
 * rather than assume a field was set. Most fields are fixed after construction; only the editable,
 * highlighted, checked and description values and the two recycler lists have setters. Lists and
 * adapters are kept by reference, so later changes by the caller show through the getters.
 */
package app.ui.cards;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.renvetro.mobile.framework.ui.cpb.cuimagecard.CuImageCardNBO;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;
import com.renvetro.mobile.framework.ui.views.imageset.adaptors.ImageSetAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiMoreButtonClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.ImageSetAdapterViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OdyyseyButtonSnapHelper;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersRecyclerTouchListener;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardItem {

    /**
     * Image card entries from the (viewType, cardItems) constructor; null for every other
     * constructor.
     */
    private List<CuImageCardNBO.Item> cardItems;
    /**
     * Set by every constructor and never changed afterwards, so it is the one field every instance
     * carries.
     */
    private int viewType;
    private String title;
    private String subtitle;
    private String actionText;
    private View.OnClickListener clickListener;
    private int position = -1;
    private String primaryText;
    private List<CitiRecyclerDataItem> mRecyclerData;
    private List<CitiRecyclerItem> mRecyclerItems;
    private String code;
    private String description;
    private String note;
    private String footnote;
    private boolean isEditable;
    private boolean isHighlighted;
    private boolean isChecked;
    private String leadingText;
    /**
     * minValue and maxValue come only from the 15-argument constructor and are stored as given,
     * with no check that minValue is at most maxValue.
     */
    private double minValue = 0d;
    private String trailingText;
    private double maxValue = 0;
    private int selectedIndex = -1;
    private boolean isExpanded;
    private String hint;
    /**
     * rowIndex and colIndex are set only by the nine-argument constructor; -1 means no grid
     * position was given.
     */
    private int rowIndex = -1;
    private int colIndex = -1;
    private ArrayList<PieChartBean> pieChartData;
    private OffersRecyclerTouchListener.ClickListener offersListener;
    private ImageSetAdaptor imageSetAdapter;
    private ImageSetAdapterViewClickListener imageSetAdapterClickListener;
    private SwitchButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Stays -1 unless one of the constructors taking an itemIndex supplies it.
     */
    private int itemIndex = -1;
    private int pageIndex = -1;
    /**
     * startIndex and endIndex come only from the four-argument adapter constructor and stay -1
     * otherwise.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    /**
     * Set only by the long list constructor from its _count argument; 0 otherwise.
     */
    private int count;
    private CitiMoreButtonClickListener citiMoreButtonClickListener;
    private CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    /**
     * A single text; the long list constructor fills it from footerTitle, while its footer list
     * goes to tncData instead.
     */
    private String footer;
    private CitiRecyclerAdaptor recyclerAdaptor;
    private String tag;
    private String caption;
    /**
     * False unless the constructor taking isEnabled, isVisible and tag sets it.
     */
    private boolean isVisible;
    private ShimmerAdapter shimmer;
    /**
     * Besides its own constructor argument, the two image set constructors store their
     * isSnapHelper flag here, so for those items it carries that value.
     */
    private boolean isEnabled;
    private boolean isAccessible;
    private int spanCount = -1;

    private SpannableStringBuilder spannableString;
    /**
     * header and tncData are filled only by the long list constructor; getHeaderItems and
     * getFooterItems return them.
     */
    private List<CitiRecyclerDataItem> header;
    private List<CitiRecyclerDataItem> tncData;


    private String badgeText;
    private String badgeLabel;



    /**
     * Only viewType is set; the (viewType, clickListener, title, subTitle) constructor builds on
     * this one.
     */
    public CardItem(int viewType) {
        this.viewType = viewType;
    }

    public CardItem(int viewType, List<CuImageCardNBO.Item> cardItems) {
        this.viewType = viewType;
        this.cardItems = cardItems;
    }

    /**
     * Base of several chains: the constructors taking an itemIndex, the actionText constructor and
     * the code and description constructor all run it first.
     */
    public CardItem(int viewType, String title) {
        this.title = title;
        this.viewType = viewType;
    }

    public CardItem(int viewType, String title, int itemIndex) {
        this(viewType, title);
        this.itemIndex = itemIndex;
    }

    public CardItem(String actionText, int viewType, String title, String primaryText, String subtitle, boolean isHighlighted, View.OnClickListener onClickListener) {
        this(viewType, title);
        this.primaryText = primaryText;
        this.subtitle = subtitle;
        this.actionText = actionText;
        this.isHighlighted = isHighlighted;
        this.clickListener = onClickListener;
    }

    /**
     * Also the base of the four-argument range constructor.
     */
    public CardItem(int viewType, CitiRecyclerAdaptor recyclerAdaptorDescription) {
        this.recyclerAdaptor = recyclerAdaptorDescription;
        this.viewType = viewType;
    }

    /**
     * Chains to (viewType, recyclerAdaptor); startIndex and endIndex are stored as given, with no
     * check against each other or against the adapter size.
     */
    public CardItem(int viewType, CitiRecyclerAdaptor recyclerAdaptor, int startIndex, int endIndex) {
        this(viewType, recyclerAdaptor);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public CardItem(int viewType, String title, String code, String description, boolean isHighlighted) {
        this(viewType, title);
        this.code = code;
        this.description = description;
        this.isHighlighted = isHighlighted;
    }

    /**
     * The builder is kept by reference, so spans added to it later also appear through
     * getSpannableText.
     */
    public CardItem(int viewType, SpannableStringBuilder spannableString) {
        this.spannableString = spannableString;
        this.viewType = viewType;
    }

    public CardItem(int viewType, SpannableStringBuilder spannableString, boolean isHighlighted) {
        this.spannableString = spannableString;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
    }

    public CardItem(int viewType, String title, int itemIndex, View.OnClickListener clickListener) {
        this(viewType, title, itemIndex);
        this.clickListener = clickListener;
    }

    /**
     * Runs the (viewType, title, itemIndex) chain, which itself runs (viewType, title), so title
     * and itemIndex are set before the remaining fields.
     */
    public CardItem(int viewType, String title, int itemIndex, View.OnClickListener clickListener, boolean isHighlighted, String caption, String description) {
        this(viewType, title, itemIndex);
        this.clickListener = clickListener;
        this.isHighlighted = isHighlighted;
        this.caption = caption;
        this.description = description;
    }

    /**
     * Starts from the viewType-only constructor, so every field other than these four keeps its
     * default.
     */
    public CardItem(int viewType, View.OnClickListener clickListener, String title, String subTitle) {
        this(viewType);
        this.clickListener = clickListener;
        this.title = title;
        this.subtitle = subTitle;
    }

    /**
     * Sets every field it receives directly rather than chaining; fields it does not take, such as
     * subtitle and the listeners, stay null.
     */
    public CardItem(int viewType, String title, String code, String primaryText, String trailingText, String leadingText, double minValue, double maxValue, boolean isExpanded, String hint, boolean isChecked, boolean isEditable, boolean isHighlighted, String note, String footnote) {
        this.title = title;
        this.code = code;
        this.primaryText = primaryText;
        this.trailingText = trailingText;
        this.leadingText = leadingText;
        this.isExpanded = isExpanded;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.hint = hint;
        this.isChecked = isChecked;
        this.isEditable = isEditable;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
        this.note = note;
        this.footnote = footnote;
    }

    /**
     * The argument order differs from the (viewType, title, code, description, isHighlighted)
     * constructor: here the flag comes before description.
     */
    public CardItem(int viewType, String title, boolean isHighlighted, String description) {
        this.title = title;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
        this.description = description;
    }

    /**
     * isHighlighted is a Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public CardItem(int viewType, String title, String code, String badgeText, String badgeLabel, int itemIndex, Boolean isHighlighted, View.OnClickListener clickListener) {
        this.viewType = viewType;
        this.title = title;
        this.code = code;
        this.itemIndex = itemIndex;
        this.badgeText = badgeText;
        this.badgeLabel = badgeLabel;
        this.isHighlighted = isHighlighted;
        this.clickListener = clickListener;
    }

    /**
     * Takes colIndex before rowIndex, so callers must pass the column first; for example the
     * arguments 2 then 5 give column 2, row 5.
     */
    public CardItem(int viewType, String title, String code, String primaryText, String footer, int colIndex, int rowIndex, boolean isChecked, boolean isHighlighted) {
        this.title = title;
        this.code = code;
        this.primaryText = primaryText;
        this.footer = footer;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.isChecked = isChecked;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
    }

    /**
     * Keeps the checked state and its change listener; setChecked can update the state later.
     */
    public CardItem(int viewType, String title, SwitchButton.OnCheckedChangeListener onCheckedChangeListener, boolean isChecked, boolean isHighlighted) {
        this.title = title;
        this.isChecked = isChecked;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
    }

    public CardItem(int viewType, ArrayList<PieChartBean> pieChartData, String title, boolean isEditable, boolean isHighlighted) {
        this.pieChartData = pieChartData;
        this.title = title;
        this.isEditable = isEditable;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
    }

    /**
     * Sets isVisible, which every other constructor leaves false, along with isEnabled and tag.
     */
    public CardItem(int viewType, String primaryText, String subtitle, View.OnClickListener clickListener, boolean isEnabled, boolean isVisible, boolean isHighlighted, String tag) {
        this.primaryText = primaryText;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
        this.tag = tag;
    }

    /**
     * isSnapHelper is stored in isEnabled, so isEnabled() returns it for this item; both Boolean
     * arguments are unboxed, so null for either throws NullPointerException.
     */
    public CardItem(int viewType, ImageSetAdaptor imageSetAdapter, ImageSetAdapterViewClickListener imageSetAdapterViewClickListener, OdyyseyButtonSnapHelper snapHelper, Boolean isSnapHelper, Boolean isHighlighted) {
        this.imageSetAdapter = imageSetAdapter;
        this.imageSetAdapterClickListener = imageSetAdapterViewClickListener;
        this.snapHelper = snapHelper;
        this.viewType = viewType;
        this.isEnabled = isSnapHelper;
        this.isHighlighted = isHighlighted;
    }

    /**
     * Same as the previous constructor but keeps an offers click listener instead of an image set
     * click listener; an item only ever has one of the two set.
     */
    public CardItem(int viewType, ImageSetAdaptor imageSetAdapter, OffersRecyclerTouchListener.ClickListener offersListener, OdyyseyButtonSnapHelper snapHelper, Boolean isSnapHelper, Boolean isHighlighted) {
        this.imageSetAdapter = imageSetAdapter;
        this.offersListener = offersListener;
        this.snapHelper = snapHelper;
        this.viewType = viewType;
        this.isEnabled = isSnapHelper;
        this.isHighlighted = isHighlighted;
    }


    /**
     * Stores several arguments under other field names: the footer list goes to tncData,
     * footerTitle to footer, and subTitle to primaryText rather than subtitle, so read them back
     * with getFooterItems, getFooter and getPrimaryText. isHighlighted is unboxed, so null throws
     * NullPointerException.
     */
    public CardItem(int viewType, List<CitiRecyclerDataItem> header, List<CitiRecyclerDataItem> footer, String subTitle, String footerTitle, String title, int _count, Boolean isHighlighted, String tag, CitiMoreButtonClickListener citiMoreButtonClickListener, CitiRecyclerViewClickListener citiRecyclerViewClickListener, boolean isChecked, SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.header = header;
        this.count = _count;
        this.tncData = footer;
        this.citiMoreButtonClickListener = citiMoreButtonClickListener;
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;
        this.footer = footerTitle;
        this.primaryText = subTitle;
        this.title = title;
        this.viewType = viewType;
        this.isHighlighted = isHighlighted;
        this.tag = tag;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.isChecked = isChecked;
    }

    /**
     * Carries only a shimmer adapter besides viewType; every other field keeps its default.
     */
    public CardItem(int viewType, ShimmerAdapter shimmerAdapter) {
        this.shimmer = shimmerAdapter;
        this.viewType = viewType;
    }

    public String getPrimaryText() {
        return this.primaryText;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCode() {
        return this.code;
    }

    public ArrayList<PieChartBean> getPieChartData() {
        return pieChartData;
    }

    public String getDescription() {
        return this.description;
    }

    public String getNote() {
        return this.note;
    }

    public String getFootnote() {
        return this.footnote;
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    public void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getLeadingText() {
        return leadingText;
    }

    public String getTrailingText() {
        return trailingText;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public String getHint() {
        return hint;
    }

    public String getActionText() {
        return this.actionText;
    }

    public int getViewType() {
        return viewType;
    }

    public int getPosition() {
        return position;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public List<CuImageCardNBO.Item> getCardItems() {
        return cardItems;
    }

    public ImageSetAdaptor getImageSetAdapter() {
        return imageSetAdapter;
    }

    public ImageSetAdapterViewClickListener getImageSetClickListener() {
        return this.imageSetAdapterClickListener;
    }

    public OdyyseyButtonSnapHelper getSnapHelper() {
        return snapHelper;
    }

    public OffersRecyclerTouchListener.ClickListener getOfferClickListener() {
        return offersListener;
    }

    /**
     * Declared here rather than with the other fields; only the two image set constructors assign
     * it, so it is null for every other item.
     */
    private OdyyseyButtonSnapHelper snapHelper;

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getCount() {
        return count;
    }

    public CitiMoreButtonClickListener getMoreButtonListener() {
        return citiMoreButtonClickListener;
    }

    public CitiRecyclerViewClickListener getItemClickListener() {
        return citiRecyclerViewClickListener;
    }

    public String getTag() {
        return tag;
    }


    /**
     * Returns the footer text; the footer list of the long list constructor is returned by
     * getFooterItems instead.
     */
    public String getFooter() {
        return footer;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Null until setRecyclerItems is called; no constructor fills it.
     */
    public List<CitiRecyclerItem> getRecyclerItems() {
        return mRecyclerItems;
    }

    /**
     * Null until setRecyclerDataItems is called.
     */
    public List<CitiRecyclerDataItem> getRecyclerDataItems() {
        return mRecyclerData;
    }

    /**
     * Set by the two adapter constructors; null otherwise.
     */
    public CitiRecyclerAdaptor getRecyclerAdaptor() {
        return recyclerAdaptor;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setRecyclerItems(List<CitiRecyclerItem> recyclerItems) {
        this.mRecyclerItems = recyclerItems;
    }

    public void setRecyclerDataItems(List<CitiRecyclerDataItem> recyclerDataItems) {
        this.mRecyclerData = recyclerDataItems;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ShimmerAdapter getShimmerAdapter() {
        return shimmer;
    }

    /**
     * For items built by the image set constructors this is their isSnapHelper flag.
     */
    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isAccessible() {
        return isAccessible;
    }


    public SpannableStringBuilder getSpannableText() {
        return spannableString;
    }


    public List<CitiRecyclerDataItem> getHeaderItems() {
        return header;
    }


    /**
     * Returns tncData, the list passed as footer to the long list constructor.
     */
    public List<CitiRecyclerDataItem> getFooterItems() {
        return tncData;
    }

    public SwitchButton.OnCheckedChangeListener getCheckedChangeListener() {
        return onCheckedChangeListener;
    }

}
