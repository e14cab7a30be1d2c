package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.LocaleBasedCalendarUtil;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiProfileLinkBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSectionBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that binds CitiRecyclerItem rows into several holder types. It reads only from
 * filteredList, which DefaultCitiFilter manages for Filterable. Across the items, -1 in a color,
 * icon or image field means "not set".
 */
public class CitiRecyclerAdaptor  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{

	private Context context;
	/**
	 * Starts at -1 and is replaced in every constructor by a theme lookup. setColorTo passes it to
	 * ContextCompat.getColor, so it must hold a color resource id.
	 */
	private int rightIconColor = -1;
	private int rightLodingIconColor = -1;
	private List<CitiRecyclerItem> dataItemsList;
	private List<CitiRecyclerItem> filteredList;
	private DefaultCitiFilter filter;
	CitiRecyclerViewClickListener citiRecyclerViewClickListener;
	CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener;
	CitiRecyclerAddNewClickListener addNewClickListener;
	CitiRecyclerModifierClickListener citiRecyclerModifierClickListener;
	CitiMoreButtonClickListener citiMoreButtonClickListener;
	CitiToolTipBtnClickListener citiTooltipBtnClickListener;
	CitiSectionBtnClickListener citiSectionBtnClickListener;

	public class ProductViewHolder extends CitiBaseViewHolder
	{

		TextView headline, sublineOne, bottomText;
		ImageView rightArrow;
		CardView bottomMsgView;
		ImageView rightIcon;

		ProductViewHolder(View itemView) {
			super(itemView);
			headline = itemView.findViewById(AppResources.ViewIds.pc_title);
			sublineOne = itemView.findViewById(AppResources.ViewIds.pc_amount);
			bottomMsgView = itemView.findViewById(AppResources.ViewIds.pc_bottomMsgView);
			bottomText = itemView.findViewById(AppResources.ViewIds.pc_bottomText);
			rightArrow = itemView.findViewById(AppResources.ViewIds.pc_right_arrow);
			rightIcon = itemView.findViewById(AppResources.ViewIds.pc_error_icon);
		}
	}

	public class ErrorViewHolder extends CitiBaseViewHolder
	{
		TextView headline, subline_two;
		ImageView rightArrow;

		ErrorViewHolder(View itemView) {
			super(itemView);
			headline = itemView.findViewById(AppResources.ViewIds.h_errText);
			subline_two = itemView.findViewById(AppResources.ViewIds.h_retryLink);
			rightArrow = itemView.findViewById(AppResources.ViewIds.citi_h_error_imagview);
		}
	}

	public class CreditCardsTransViewHolder extends CitiBaseViewHolder {
		TextView headline, subline_two;
		ImageView rightArrow;

		CreditCardsTransViewHolder(View itemView) {
			super(itemView);
			headline = itemView.findViewById(AppResources.ViewIds.headline);
			subline_two = itemView.findViewById(AppResources.ViewIds.subline_two);
			rightArrow = itemView.findViewById(AppResources.ViewIds.rightArrow);
		}
	}

	/**
	 * Extends RecyclerView.ViewHolder rather than CitiBaseViewHolder, so it cannot be passed to
	 * setItemViewClickListener and its rows get no click listener here.
	 */
	public class L3_DetailedType extends RecyclerView.ViewHolder {
		TextView headline, subline_one;

		L3_DetailedType(View itemView) {
			super(itemView);
			headline = itemView.findViewById(AppResources.ViewIds.headline);
			subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);
		}

		/************* Accessibility ************/
		public void setListContentDesc(String contentDesc) {
			if (AccessibilityManager.getAccessibilityEnabled()) {
				itemView.setContentDescription(contentDesc);
			}
		}
	}

	public class WeekCalendarViewHolder extends CitiBaseViewHolder {
		TextView weekDayText, weekDateText;
		View weekDateCard;

		public WeekCalendarViewHolder(View itemView) {
			super(itemView);
			weekDayText = itemView.findViewById(AppResources.ViewIds.citiWeekCalendarDay);
			weekDateText = itemView.findViewById(AppResources.ViewIds.citiWeekCalendarDate);
			weekDateCard = itemView.findViewById(AppResources.ViewIds.citiWeekCalendarDateCard);
		}
	}


	/**
	 * Like L3_DetailedType, this holder is not a CitiBaseViewHolder, so its rows get no click
	 * listener here.
	 */
	public class NotificationsViewHolder extends RecyclerView.ViewHolder {
		TextView headerTxtview, countTextView;

		public NotificationsViewHolder(View itemView) {
			super(itemView);
			headerTxtview = itemView.findViewById(AppResources.ViewIds.tv_headline);
			countTextView = itemView.findViewById(AppResources.ViewIds.tv_notifications);
		}

		/************* Accessibility ************/
		public void setListContentDesc(String contentDesc) {
			// Sets the description unconditionally. updateNotificationsViewHolder checks the
			// accessibility flag before calling it.
			itemView.setContentDescription(contentDesc);
		}
	}

	LocaleBasedCalendarUtil util = LocaleBasedCalendarUtil.getLocaleBasedCalendarUtil();


	public void updateProductViewHolder(ProductViewHolder holder, int position)
	{
		// The position indexes filteredList, so with a filter applied it can differ from the
		// item's index in dataItemsList.
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		// Regular part followed by the styled part, or whichever of the two is present
		CharSequence charSequence;
		if (item.getHeadlineStyled() != null && item.getHeadlineStyled().length() > 0) {
			if( item.getHeadlineRegular()!=null &&  item.getHeadlineRegular().length()>0)
			{
				// The trailing space separates the two parts, e.g. "Checking" and "1234" become
				// "Checking 1234". If both parts are null or empty, the headline is set from
				// getHeadlineRegular, which may be null.
				SpannableStringBuilder s1= new SpannableStringBuilder(item.getHeadlineRegular()+" ");
				SpannableStringBuilder	 s2 = new SpannableStringBuilder(item.getHeadlineStyled());

				charSequence =s1.append(s2);
			}
			else {
				charSequence = item.getHeadlineStyled();
			}
		}else
		{
			charSequence = item.getHeadlineRegular();
		}

		holder.headline.setText(charSequence);

		if( item.getHeadlineColor()!=-1)
		{
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()) ) ;
		}

		holder.sublineOne.setText(item.getSublineOne());

		if(item.getMsgIcon()!=-1) {
			// A reused holder may still carry a color filter from an earlier binding, so it is
			// cleared before the new icon is shown.
			holder.rightIcon.clearColorFilter();
			holder.rightIcon.setImageResource(item.getMsgIcon());
			holder.rightIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightIcon.setVisibility(View.GONE);
		}

		if(item.getArrowIcon()!=-1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getArrowIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightArrow.setVisibility(View.GONE);
		}
		// Without item colors, the bottom message falls back to citiTxtRed text on a citiLightRed
		// card.
		if(item.getBottomMsg()!=null && !item.getBottomMsg().equals("")) {

			holder.bottomText.setText(item.getBottomMsg());
			if(item.getBottomMsgColor() != -1) {
				holder.bottomText.setTextColor(ContextCompat.getColor(context,
						item.getBottomMsgColor()));
			}else
			{
				holder.bottomText.setTextColor(ContextCompat.getColor(context,
						AppResources.color.citiTxtRed));
			}

			if(item.getBottomMsgBgColor()!= -1) {
				holder.bottomMsgView.setCardBackgroundColor(ContextCompat.getColor(context, item.getBottomMsgBgColor()));
			}else
			{
				holder.bottomMsgView.setCardBackgroundColor(ContextCompat.getColor(context, AppResources.color.citiLightRed));
			}
			holder.bottomMsgView.setVisibility(View.VISIBLE);
		}
		else {
			holder.bottomMsgView.setVisibility(View.GONE);
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);

		setItemColor(holder.itemView, holder. headline, item);
	}

	public void updateErrorViewHolder(ErrorViewHolder holder, int position)
	{
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);
		holder.headline.setText(item.getHeadline());
		if((item.getSublineTwo()!=null && !item.getSublineTwo().equalsIgnoreCase("")) )
		{
			holder.subline_two.setVisibility(View.VISIBLE);
			holder.subline_two.setText(item.getSublineTwo());
		}
		else {
			holder.subline_two.setVisibility(View.GONE);
		}

		if(item.getRightIcon()!=-1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getRightIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightArrow.setVisibility(View.GONE);
		}

		if( item.getHeadlineColor()!=-1)
		{
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()) ) ;
		}

		if( item.getSubLineTwoColor()!=-1)
		{
			holder.subline_two.setTextColor(ContextCompat.getColor(context,
					item.getSubLineTwoColor()));
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);
	}

	public void updateL3_CreditCardsTransViewHolder(CreditCardsTransViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		CharSequence charSequence = getSpannableTextFor(item);

		holder.headline.setText(charSequence);
		if (item.getCardsImg() != -1) {
			holder.headline.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, item.getCardsImg()), null);
		} else {
			// Passing zeros removes any right-hand image left on this reused view by an earlier
			// item.
			holder.headline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// Needed so clickable spans in the headline text react to taps; without it, links in the
		// span text are shown but inert.
		holder.headline.setMovementMethod(LinkMovementMethod.getInstance());
		if ((item.getSublineTwo() != null && !item.getSublineTwo().equalsIgnoreCase(""))) {
			holder.subline_two.setVisibility(View.VISIBLE);
			holder.subline_two.setText(item.getSublineTwo());
		} else {
			holder.subline_two.setVisibility(View.GONE);
		}

		if (item.getRightIcon() != -1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getRightIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		} else {
			holder.rightArrow.setVisibility(View.GONE);
		}

		if (item.getHeadlineColor() != -1) {
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()));
		}

		if (item.getSubLineTwoColor() != -1) {
			holder.subline_two.setTextColor(ContextCompat.getColor(context,
					item.getSubLineTwoColor()));
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);
	}

	public void updateL3_DetailedTypeViewHolder(L3_DetailedType holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		// A null or empty headline or subline leaves that text view as it is.
		if (item.getHeadline() != null && !item.getHeadline().equalsIgnoreCase("")) {
			holder.headline.setText(item.getHeadline());
		}

		if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
			holder.subline_one.setText(item.getSublineOne());
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
	}

	public void updateNotificationsViewHolder(NotificationsViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);

		setSection(item);

		if (item.getHeadline() != null && !item.getHeadline().equals("")) {
			holder.headerTxtview.setText(item.getHeadline());
		}

		if (item.getSublineOne() != null && !item.getSublineOne().equals("")) {
			holder.countTextView.setVisibility(View.VISIBLE);
			holder.countTextView.setText(item.getSublineOne());
		} else {
			holder.countTextView.setVisibility(View.GONE);
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
	}

	public void updateWeekCalendarViewHolder(WeekCalendarViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		// With no date, both text views keep whatever they showed before.
		if(item.getDate()!= null) {
			int day = item.getDate().getDay();
			// The names array is read at day + 1, so it needs one leading slot before the first
			// weekday. The name is upper-cased and cut to three characters, e.g. "Monday" becomes
			// "MON". substring(0, 3) throws if a name is shorter than three characters.
			holder.weekDayText.setText(util.getWeekDayNames()[day + 1].toUpperCase().substring(0, 3));
			// Day of month as plain text, e.g. 7 becomes "7".
			String date = item.getDate().getDate() + "";
			holder.weekDateText.setText(date);
		}

		// Each branch sets both the text color and the card background, so a reused holder is
		// fully reset whichever way the state goes.
		if (item.isSelected()) {
			holder.weekDateText.setTextColor(ContextCompat.getColor(holder.weekDateText.getContext(), AppResources.color.citiWhite));
			holder.weekDateCard.setBackground(ContextCompat.getDrawable(holder.weekDateCard.getContext(),  AppResources.drawable.selected_date));
		} else {
			holder.weekDateText.setTextColor(ContextCompat.getColor(holder.weekDayText.getContext(),
					AppResources.color.mfa_digits_color));
			holder.weekDateCard.setBackgroundColor(ContextCompat.getColor(holder.weekDateCard.getContext(),  AppResources.color.citiWhite));
		}
		setItemViewClickListener(holder, item, position);

	}

	/**
	 * SRC_IN keeps the drawable's shape and paints it in rightIconColor. The filter is set on the
	 * drawable itself, not on the ImageView.
	 */
	private void setColorTo(ImageView imageView) {
		if (imageView != null) {
			imageView.getDrawable().
					setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context,
							rightIconColor), PorterDuff.Mode.SRC_IN));
		}
	}

	/**
	 * Click order: clear loading on the previous item, deselect it for single selection, record
	 * this item as last, call the listener, then set this item's selection. The listener therefore
	 * sees the selection state from before the click. position is the value captured at bind time.
	 */
	private void setItemViewClickListener(final CitiBaseViewHolder holder, final CitiRecyclerItem item, final int position, final TextView selectionText) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clear loading state of the previously clicked item
				if((CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != null)
						&& (CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != item))
				{
					CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this).setLoading(false);
					notifyDataSetChanged();
				}

				// Single selection: deselect the previously clicked item
				if((CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != null) && !item.isMultiSelection()
						&& (CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != item))
				{
					CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this).setSelected(false);
					notifyDataSetChanged();
				}

				CitiRecyclerAdaptor.setLastCitiRecyclerItem(CitiRecyclerAdaptor.this, item);

				if(citiRecyclerViewClickListener!=null) {
					// The item is cast to CitiRecyclerDataItem, so a registered listener requires
					// every clickable item to be one; otherwise the click throws
					// ClassCastException.
					citiRecyclerViewClickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
				}

				// The item ends up selected only when a selection text view was supplied;
				// otherwise the click clears its selection.
				if(null != selectionText)
				{
					item.setSelected(true);
				}else
				{
					item.setSelected(false);
				}


			}
		});
	}

	/**
	 * All constructors share the same setup and differ only in which listeners they keep;
	 * listeners not passed stay null. Several overloads have the same parameter count and the same
	 * leading types, so a literal null in a listener slot is ambiguous and needs a cast.
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		// filteredList is a new list holding the same item objects. Later additions to or removals
		// from the caller's list do not appear until the filter rebuilds filteredList, but changes
		// to the items themselves are seen.
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiProfileLinkBtnClickListener = citiProfileLinkBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		// With stable ids on, getItemId must give each item a distinct id that stays the same
		// across data changes; otherwise RecyclerView may reuse the wrong rows or animate them
		// incorrectly.
		this.setHasStableIds(true);
		initFonts();
	}

	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener,
							   CitiToolTipBtnClickListener citiTooltipBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiTooltipBtnClickListener = citiTooltipBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener,
							   CitiRecyclerModifierClickListener citiRecyclerModifierClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiRecyclerModifierClickListener = citiRecyclerModifierClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	public	CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
								CitiRecyclerViewClickListener popUpItemClickHandler,
								CitiRecyclerModifierClickListener citiRecyclerModifierClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiRecyclerModifierClickListener = citiRecyclerModifierClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Here the more-button listener comes before the row click listener, unlike the other
	 * overloads.
	 */
	public	CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
								CitiMoreButtonClickListener citiMoreButtonClickListener,
								CitiRecyclerViewClickListener popUpItemClickHandler
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiMoreButtonClickListener = citiMoreButtonClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiSectionBtnClickListener citiSectionBtnClickListener,
							   CitiToolTipBtnClickListener citiTooltipBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiSectionBtnClickListener = citiSectionBtnClickListener;
		this.citiTooltipBtnClickListener = citiTooltipBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}
}
