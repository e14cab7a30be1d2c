/*
 * Turns a list of CUOffersModel items into a mixed RecyclerView list of balance, offer, loan,
 * brand and payment cards. Each item's listType picks both the layout and holder built in
 * onCreateViewHolder and the binder run from onBindViewHolder, so the two if-chains and the
 * companion constants must stay in step. Binders copy optional text and images onto the holder's
 * views, reading null text and -1 resource, icon or color ids as "absent", and load remote images
 * with Glide over any local resource. The constructor used decides which of two listener kinds
 * gets clicks, and payment items carry a progress value that taps and updateListItem change before
 * a rebind.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.StringUtils
import com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners.CitiOffersInnerCellClickListener
import com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners.CitiPaymentInnerCellClickListener
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel

/**
 * One adapter serves every card type; the holder classes are inner so their init and click code
 * can read the adapter's height, width, scaleType and listeners.
 */
class CUOffersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Used for inflation, Glide requests, colors and drawables. Every constructor sets it, so the
     * lateinit property is always set before RecyclerView calls in.
     */
    private lateinit var context: Context
    /**
     * The current list, kept as the reference that was passed in. updateListItem and the payment
     * click handler change items in place through it, so the caller's model objects see those
     * progress changes too.
     */
    private lateinit var rewardsDinnerModel: List<CUOffersModel>
    /**
     * Receiver for whole-card taps and the exclusive-deal button. Only the first two constructors
     * set it; when it is null, those taps do nothing.
     */
    private var citiRecyclerViewClickListener: CitiOffersInnerCellClickListener? = null
    /**
     * Receiver for payment-card taps and for the "loaded" notice sent while binding. Only the last
     * two constructors set it, so at most one of the two listeners is ever set on an adapter.
     */
    private var citiPaymentRecyclerViewClickListener: CitiPaymentInnerCellClickListener? = null
    /**
     * Fixed height for the spend/unlock enjoy text, stored as returned by
     * DisplayUtils.getDpFromInt. The default 0 makes that text wrap its content instead.
     */
    private var contentHeight = 0
    /**
     * Written into each payment card's layout params when its holder is created. Constructors that
     * take no height leave it at 0, and that 0 is applied as is.
     */
    private var height:Int = 0
    /**
     * Same as height, for the payment card's width. It stays 0 when a constructor without sizes is
     * used.
     */
    private var width:Int = 0
    /**
     * Scale type for the payment image, used only when the holder is at adapter position 0. When
     * it is null, that image falls back to CENTER_INSIDE.
     */
    internal var scaleType: ImageView.ScaleType? = null


    /**
     * Offers variant with no card size. Payment cards built by this adapter get 0 for both height
     * and width. A bare null listener argument would match this constructor and no other
     * three-argument one, so it resolves without ambiguity.
     */
    constructor(context: Context, rewardsDinnerModel: List<CUOffersModel>, citiRecyclerViewClickListener: CitiOffersInnerCellClickListener?) {
        this.context = context
        this.rewardsDinnerModel = rewardsDinnerModel
        this.citiRecyclerViewClickListener=citiRecyclerViewClickListener
    }

    /**
     * Offers variant with a payment card size. A literal null listener here is ambiguous with the
     * payment constructor of the same shape, so callers must give the null a type.
     */
    constructor(context: Context, rewardsDinnerModel: List<CUOffersModel>, citiRecyclerViewClickListener: CitiOffersInnerCellClickListener?, height: Int, width: Int) {
        this.context = context
        this.rewardsDinnerModel = rewardsDinnerModel
        this.citiRecyclerViewClickListener=citiRecyclerViewClickListener
        this.height = height
        this.width = width
    }

    /**
     * Payment variant. The parameter shares its name with the offers one but is stored in the
     * payment listener field, which sends clicks through setPaymentImageItemClickListener and
     * leaves whole-card taps on other types with no receiver.
     */
    constructor(context: Context, rewardsDinnerModel: List<CUOffersModel>, citiRecyclerViewClickListener: CitiPaymentInnerCellClickListener?, height: Int, width: Int) {
        this.context = context
        this.rewardsDinnerModel = rewardsDinnerModel
        this.citiPaymentRecyclerViewClickListener=citiRecyclerViewClickListener
        this.height = height
        this.width = width
    }

    /**
     * Payment variant that also sets the scale type used for the payment image at position 0.
     */
    constructor(context: Context, rewardsDinnerModel: List<CUOffersModel>, citiRecyclerViewClickListener: CitiPaymentInnerCellClickListener?, height: Int, width: Int, scaleType: ImageView.ScaleType?) {
        this.context = context
        this.rewardsDinnerModel = rewardsDinnerModel
        this.citiPaymentRecyclerViewClickListener=citiRecyclerViewClickListener
        this.height = height
        this.width = width
        this.scaleType = scaleType
    }

    /**
     * The view type is the model's own listType, with no mapping. A value that is not one of the
     * companion constants gets a miles layout in onCreateViewHolder but is bound by no branch in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return rewardsDinnerModel.get(position).listType
    }

    /**
     * The id is just the position, so an id follows the slot and not the item when the list is
     * replaced or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * The count follows the list that is held at the time, which updateList replaces.
     */
    override fun getItemCount(): Int {
        return if (rewardsDinnerModel != null) rewardsDinnerModel.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's view type, which RecyclerView kept from onCreateViewHolder.
        // Each cast below holds only if the create branch for the same constant built that holder
        // class; a mismatch throws ClassCastException. A type that matches no branch leaves the
        // recycled holder as it was.
        val viewType = holder.getItemViewType()
        if(viewType == CU_REWARDS_BALANCE_CARD_VIEW)
        {
            UpdateMilesViewHolder(holder as MilesViewHolder, position)
        }
        else if (viewType == CU_CWP_CARD_VIEW) {
            UpdateDinnerViewHolder(holder as DinnerViewHolder, position)
        }
        else if(viewType == CU_OFFERS_CARD_VIEW)
        {
            UpdateOfferAroundUViewHolder(holder as OffersAroundUViewHolder , position)
        }
        else if(viewType == CU_OFFERS_LOAN_CARD_VIEW)
        {
            UpdateOfferLoanViewHolder(holder as OffersLoanViewHolder , position)
        }
        else if(viewType == CU_LATEST_ADDITION_VIEW)
        {
            // The binder function shares its name with the holder class. Kotlin picks the function
            // here because of its (holder, Int) arguments, while the one-View call in
            // onCreateViewHolder builds the holder.
            UpdateLatestAdditionViewHolder(holder as UpdateLatestAdditionViewHolder , position)
        }
        else if(viewType == CU_SHOW_WITH_POINT_VIEW)
        {
            // Same name sharing as above: with two arguments this calls the binder function, not
            // the holder constructor.
            UpdataShowWithPointsViewHolder(holder as UpdataShowWithPointsViewHolder, position)
        }
        else if(viewType == CU_EXPLORE_BRANDS_VIEW)
        {
            // The binder name is spelled "Update" and the holder class "Updata", so these two do
            // not share a name.
            UpdateExploreBrandsViewHolder(holder as UpdataExploreBrandsViewHolder, position)
        }
        else if(viewType == CU_REWARDS_BALANCE_CARD_VIEW_MULTI)
        {
            UpdateMultiMilesViewHolder(holder as MultiMilesViewHolder, position)
        }
        else if(viewType == CU_OFFER_LIST_VIEW)
        {
            UpdateOfferListViewHolder(holder as OfferListViewHolder, position)

        }
        else if(viewType == CU_OFFERS_EXCLUSIVE_DEALS_VIEW)
        {
           UpdateExclusiveDealsViewHolder(holder as OffersExclusiveDealsViewHolder, position)
        }
        else if(viewType == CU_PAYMENT_VIEW)
        {
            UpdatepaymentListViewHolder(holder as PaymentListViewHolder, position)
        }
        else if(viewType == CU_SPEND_UNLOCK_CARD_VIEW)
        {
            UpdateRewardsSpendUnlockListViewHolder(holder as RewardsSpendUnlockListViewHolder, position)
        }
    }

    /**
     * Builds the layout and holder for one view type. Each layout is inflated with the parent but
     * not attached (false), so it gets the parent's layout params and RecyclerView attaches it
     * later. The branch order differs from onBindViewHolder, but each constant maps to the holder
     * its binder casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Inflates with the adapter's stored context, not with parent.context, so the styling
        // comes from the context given to the constructor.
        val inflater = LayoutInflater.from(context)
        val view: View
        if(viewType == CU_REWARDS_BALANCE_CARD_VIEW)
        {
            view = inflater.inflate(AppResources.layout.rewards_miles, parent, false)
            viewHolder = MilesViewHolder(view)
        }
        else if (viewType == CU_CWP_CARD_VIEW) {
            view = inflater.inflate(AppResources.layout.rewards_dinner_item, parent, false)
            viewHolder = DinnerViewHolder(view)
        }
        else if(viewType == CU_OFFERS_CARD_VIEW)
        {
            view = inflater.inflate(AppResources.layout.offeraroundu, parent, false)
            viewHolder = OffersAroundUViewHolder(view)
        }
        else if(viewType == CU_OFFERS_LOAN_CARD_VIEW)
        {
            view = inflater.inflate(AppResources.layout.offers_loan_item_type_four, parent, false)
            viewHolder = OffersLoanViewHolder(view)
        }
        else if(viewType == CU_REWARDS_BALANCE_CARD_VIEW_MULTI)
        {
            view = inflater.inflate(AppResources.layout.rewards_miles_multi, parent, false)
            viewHolder = MultiMilesViewHolder(view)
        }
        else if(viewType == CU_OFFERS_EXCLUSIVE_DEALS_VIEW)
        {
            view = inflater.inflate(AppResources.layout.offers_exclusive_deals, parent, false)
            viewHolder = OffersExclusiveDealsViewHolder(view)
        }
        else if(viewType == CU_LATEST_ADDITION_VIEW)
        {
            view = inflater.inflate(AppResources.layout.rewards_latest_addition_item, parent, false)
            viewHolder = UpdateLatestAdditionViewHolder(view)
        }
        else if(viewType == CU_SHOW_WITH_POINT_VIEW)
        {
            view = inflater.inflate(AppResources.layout.rewards_show_with_point_item, parent, false)
            viewHolder = UpdataShowWithPointsViewHolder(view)
        }
        else if(viewType == CU_EXPLORE_BRANDS_VIEW)
        {
            view = inflater.inflate(AppResources.layout.rewards_explore_brand_item, parent, false)
            viewHolder = UpdataExploreBrandsViewHolder(view)
        }
        else if(viewType == CU_OFFER_LIST_VIEW)
        {
            view = inflater.inflate(AppResources.layout.recyclerview_reward_item, parent, false)
            viewHolder = OfferListViewHolder(view)
        }
        else if(viewType == CU_PAYMENT_VIEW)
        {
            // The new PaymentListViewHolder sizes its card in its init block, so height and width
            // must already hold their final values at this point.
            view = inflater.inflate(AppResources.layout.payment_image_addition_item, parent, false)
            viewHolder = PaymentListViewHolder(view)
        }
        else if(viewType == CU_SPEND_UNLOCK_CARD_VIEW)
        {
            view = inflater.inflate(AppResources.layout.rewards_spend_enjoy_unlock_list, parent, false)
            viewHolder = RewardsSpendUnlockListViewHolder(view)
        }
        else
        {
            view = inflater.inflate(AppResources.layout.rewards_miles, parent, false)
            viewHolder = MilesViewHolder(view)
        }

        return viewHolder
    }

    /**
     * Stores the converted height for enjoyText in spend/unlock cards. It triggers no refresh, so
     * it only changes binds that happen afterwards. For example, call it before the list is shown
     * or together with updateList. Passing 0 restores wrap-content only if the conversion returns
     * 0.
     */
    fun setContentHeight(heightInDp:Int) {
        contentHeight = DisplayUtils.getDpFromInt(context,heightInDp)
    }

    /**
     * Swaps the whole list reference and rebinds every visible row. Per-item change animations are
     * lost because notifyDataSetChanged reports no detail.
     */
    fun updateList(appList: List<CUOffersModel>) {
        rewardsDinnerModel = appList
        notifyDataSetChanged()
    }

    /**
     * Copies only progress from the given model onto the stored item at that position, then
     * rebinds that one row so UpdatepaymentListViewHolder redraws the loader or retry overlay. The
     * position must be inside the list, or get throws. When called from the payment tap handler,
     * appList is the stored item itself.
     */
    fun updateListItem(appList: CUOffersModel,position:Int) {
        rewardsDinnerModel.get(position).setProgress(appList.progress)
        notifyItemChanged(position)
    }

    /**
     * Holder for the dining-style card. Each findViewById is typed by the property, so a layout
     * whose ids point at other view classes fails with ClassCastException when the holder is
     * created.
     */
    inner class DinnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var bgIcon: ImageView = view.findViewById(AppResources.ViewIds.dinnerParentLL)
        internal var headerText: TextView = view.findViewById(AppResources.ViewIds.headerTxt)
        internal var subHeader: TextView = view.findViewById(AppResources.ViewIds.subheaderText)
        internal var subLineTwo: TextView = view.findViewById(AppResources.ViewIds.subline_twoText)
        internal var heartIcon: ImageView = view.findViewById(AppResources.ViewIds.favouriteIcon)
        internal var cardView: CardView = view.findViewById(AppResources.ViewIds.offersCardview)
    }

    /**
     * Holder for the nearby-offer card. The location icon is filled from the model's save icon.
     */
    inner class OffersAroundUViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var offerTextView: TextView = view.findViewById(AppResources.ViewIds.textOffer)
        internal var offerLocationTextView: TextView = view.findViewById(AppResources.ViewIds.textlocation)
        internal var offerCtaTextView : TextView = view.findViewById(AppResources.ViewIds.offerCTA)
        internal var imageViewOffer: ImageView = view.findViewById(AppResources.ViewIds.imageViewCard)
        internal var locationImageView: ImageView = view.findViewById(AppResources.ViewIds.loca)
    }

    /**
     * Holder for the loan card. subLineTwo is the call-to-action view, and heartIcon takes both
     * the save icon and the remote sub icon.
     */
    inner class OffersLoanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var bgIcon: ImageView = view.findViewById(AppResources.ViewIds.backgroundView)
        internal var headerText: TextView = view.findViewById(AppResources.ViewIds.offer_loans_header_textView)
        internal var subHeader: TextView = view.findViewById(AppResources.ViewIds.offers_repaymentText)
        internal var subLineTwo: TextView = view.findViewById(AppResources.ViewIds.offers_loans_cta_Btn)
        internal var heartIcon: ImageView = view.findViewById(AppResources.ViewIds.offers_headerIcon)
        internal var cardView: CardView = view.findViewById(AppResources.ViewIds.offers_loans_card_view_type_four)
    }

    /**
     * Holder for the single balance card. milesBottomBtn takes the model's string builder text.
     */
    inner class MilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var milesIcon: ImageView = view.findViewById(AppResources.ViewIds.milesIcon)
        internal var milesCardText: TextView = view.findViewById(AppResources.ViewIds.milesCardTxt)
        internal var milesTextView: TextView = view.findViewById(AppResources.ViewIds.milesTxt)
        internal var milesBottomBtn: TextView = view.findViewById(AppResources.ViewIds.milesBottomBtn)
    }

    /**
     * Holder for the balance card with up to three rows. separator_item1 sits before row 2 and
     * separator_item2 before row 3, and UpdateMultiMilesViewHolder shows each one only when the
     * row after it is shown.
     */
    inner class MultiMilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var milesIcon: ImageView = view.findViewById(AppResources.ViewIds.milesIcon)
        internal var milesCardText: TextView = view.findViewById(AppResources.ViewIds.milesCardTxt)
        internal var milesTextView: TextView = view.findViewById(AppResources.ViewIds.milesTxt)
        internal var balLayout1 : LinearLayout = view.findViewById(AppResources.ViewIds.bal_item1)
        internal var balTitle1 : TextView = view.findViewById(AppResources.ViewIds.bal_tile1)
        internal var balpoints1 : TextView = view.findViewById(AppResources.ViewIds.bal_pts1)
        internal var balSeprator1  :View = view.findViewById(AppResources.ViewIds.separator_item1)

        internal var balLayout2 : LinearLayout = view.findViewById(AppResources.ViewIds.bal_item2)
        internal var balTitle2 : TextView = view.findViewById(AppResources.ViewIds.bal_tile2)
        internal var balpoints2 : TextView = view.findViewById(AppResources.ViewIds.bal_pts2)
        internal var balSeprator2  :View = view.findViewById(AppResources.ViewIds.separator_item2)

        internal var balLayout3 : LinearLayout = view.findViewById(AppResources.ViewIds.bal_item3)
        internal var balTitle3 : TextView = view.findViewById(AppResources.ViewIds.bal_tile3)
        internal var balpoints3 : TextView = view.findViewById(AppResources.ViewIds.bal_pts3)
    }

    /**
     * Holder for the exclusive-deal card. Its binder only ever sets these views to VISIBLE, so any
     * view it does not fill keeps whatever visibility it already has.
     */
    inner class OffersExclusiveDealsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var title_tag : TextView = view.findViewById(AppResources.ViewIds.title_tag)
        internal var header_text : TextView = view.findViewById(AppResources.ViewIds.headline)
        internal var subline_text : TextView = view.findViewById(AppResources.ViewIds.subline)
        internal var subline2_text : TextView = view.findViewById(AppResources.ViewIds.subline_two)
        internal var get_btn : TextView = view.findViewById(AppResources.ViewIds.get_btn)
        internal var header_img : ImageView = view.findViewById(AppResources.ViewIds.head_img)
        internal var loansCardView  : CardView = view.findViewById(AppResources.ViewIds.loans_card_view_type_two)
    }

    /**
     * Holder for the spend/enjoy unlock card. The header image and join icon are filled only
     * through Glide.
     */
    inner class RewardsSpendUnlockListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var headerBgImg  : ImageView = view.findViewById(AppResources.ViewIds.rewards_spend_headerImg)
        internal var headerTextBtn : TextView = view.findViewById(AppResources.ViewIds.rewards_spend_header_textViewBtn)
        internal var spendText : TextView = view.findViewById(AppResources.ViewIds.rewards_spend_pointsText)
        internal var enjoyText : TextView = view.findViewById(AppResources.ViewIds.rewards_enjoy_pointsText)
        internal var joinIcon : ImageView = view.findViewById(AppResources.ViewIds.rewards_spend_join_sub_icon)
        internal var joinText : TextView = view.findViewById(AppResources.ViewIds.rewards_spend_join_sub_text)
    }

    /**
     * Holder for the offer list row. buttonText takes the model's sub icon URL field as text, and
     * subLineTwo's background takes a color.
     */
    inner class OfferListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var itemImage: ImageView = view.findViewById(AppResources.ViewIds.item_image)
        internal var headerText: TextView = view.findViewById(AppResources.ViewIds.item_title)
        internal var subHeader: TextView = view.findViewById(AppResources.ViewIds.item_subline)
        internal var subLineTwo: TextView = view.findViewById(AppResources.ViewIds.item_subline_tag)
        internal var buttonText : TextView = view.findViewById(AppResources.ViewIds.item_button_text)
    }

    /**
     * Holder for the payment image card, with one overlay layer that shows either a spinner or a
     * retry row, chosen from the item's progress.
     */
    inner class PaymentListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var itemImage: ImageView = view.findViewById(AppResources.ViewIds.backgroundView)
        internal var cardView: CardView = view.findViewById(AppResources.ViewIds.offersCardview)
        internal var progress_layout: FrameLayout = view.findViewById(AppResources.ViewIds.progress_lyt)
        internal var loader: ProgressBar = view.findViewById(AppResources.ViewIds.progress_loader)
        internal var retryLayout: LinearLayout = view.findViewById(AppResources.ViewIds.retrylyt)
        internal var retryLoader: ImageView = view.findViewById(AppResources.ViewIds.retry_loader)
        internal var retryBtn: TextView = view.findViewById(AppResources.ViewIds.retry_btn)

        /**
         * Runs once per created holder, before any bind. It writes the adapter's height and width
         * straight into the card's existing layout params, so the layout must give the CardView
         * params. Cards that are already built keep their size.
         */
        init {
            cardView.getLayoutParams().height = height
            cardView.getLayoutParams().width = width
            cardView.requestFocus()
        }
    }

    /**
     * Holder for the brand tile, a single icon image.
     */
    inner class UpdataExploreBrandsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var iconImage: ImageView = view.findViewById(AppResources.ViewIds.iconImage)
    }

    /**
     * Holder for the latest-addition card. Its binder toggles every view both ways, so a reused
     * holder shows nothing left over from an earlier item.
     */
    inner class UpdateLatestAdditionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var backgroundView: ImageView = view.findViewById(AppResources.ViewIds.backgroundView)
        internal var headerText: TextView = view.findViewById(AppResources.ViewIds.headerText)
        internal var contentText: TextView = view.findViewById(AppResources.ViewIds.contentText)
        internal var loansBtn: TextView = view.findViewById(AppResources.ViewIds.loansBtn)
    }

    /**
     * Holder for the show-with-points row. showBtn and the description-plus-arrow pair take turns,
     * depending on whether the item has button text.
     */
    inner class UpdataShowWithPointsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var outerLayout: LinearLayout = view.findViewById(AppResources.ViewIds.outerLayout)
        internal var iconImage: ImageView = view.findViewById(AppResources.ViewIds.iconImage)
        internal var contentText: TextView = view.findViewById(AppResources.ViewIds.contentText)
        internal var contenDesText: TextView = view.findViewById(AppResources.ViewIds.contenDesText)
        internal var rightArrowImg: ImageView = view.findViewById(AppResources.ViewIds.rightArrowImg)
        internal var showBtn: TextView = view.findViewById(AppResources.ViewIds.showBtn)
    }

    /**
     * These values must match CUOffersModel.listType. Some are var, so they can be reassigned at
     * runtime; onCreateViewHolder and onBindViewHolder both read them when they run.
     */
    companion object {
        val CU_REWARDS_BALANCE_CARD_VIEW = 1
        val CU_CWP_CARD_VIEW = 2
        val CU_OFFERS_CARD_VIEW = 3
        val CU_OFFERS_LOAN_CARD_VIEW = 4
        val CU_REWARDS_BALANCE_CARD_VIEW_MULTI = 5
        val CU_OFFERS_EXCLUSIVE_DEALS_VIEW = 6
        var CU_LATEST_ADDITION_VIEW = 7
        var CU_SHOW_WITH_POINT_VIEW = 8
        var CU_EXPLORE_BRANDS_VIEW = 9
        var CU_OFFER_LIST_VIEW = 10
        var CU_PAYMENT_VIEW = 11
        val CU_SPEND_UNLOCK_CARD_VIEW = 12
    }

    /**
     * Fills the single balance card. A null text or a -1 icon skips that view, so a reused holder
     * keeps the value from the item it showed before.
     */
    private fun UpdateMilesViewHolder(viewHolder: MilesViewHolder, position: Int)
    {
        val milesdataItemsList = rewardsDinnerModel.get(position)
        if(milesdataItemsList.getHeadLine() != null)
        {
            viewHolder.milesCardText.setText(milesdataItemsList.getHeadLine())
        }
        if(milesdataItemsList.getSubLine() != null)
        {
            viewHolder.milesTextView.setText(milesdataItemsList.getSubLine())
        }
        if(milesdataItemsList.getCardViewBg() != -1)
        {
            viewHolder.milesIcon.setImageResource(milesdataItemsList.getCardViewBg())
        }
        // The string builder is a CharSequence, so any spans set in it are kept on the button
        // text.
        if(milesdataItemsList.getStringBuilder() != null)
        {
            viewHolder.milesBottomBtn.setText(milesdataItemsList.getStringBuilder())
        }

        // Hooks up the whole-card tap to the offers listener with this item and its bind-time
        // position.
        setItemClickListener(viewHolder,milesdataItemsList,position)
    }

    /**
     * Fills the dining card. Text is written only when it is non-null. The background is chosen in
     * three layers: the resource, then the bitmap cached on the model, then the URL image that
     * Glide loads.
     */
    private fun UpdateDinnerViewHolder(viewHolder: DinnerViewHolder, position: Int)
    {

        // Toggle state is local to this bind. Every rebind starts it at false and resets the icon
        // to the save icon, so a selected heart is not kept across scrolling or refresh.
        var isClick = false
        val dinnerdataItemsList = rewardsDinnerModel.get(position)
        if(dinnerdataItemsList.getHeadLine() != null)
        {
            viewHolder.headerText.setText(dinnerdataItemsList.getHeadLine())
        }
        if(dinnerdataItemsList.getSubLine() != null)
        {
            viewHolder.subHeader.setText(dinnerdataItemsList.getSubLine())
        }
        if(dinnerdataItemsList.getSubLineTwo() != null)
        {
            viewHolder.subLineTwo.setText(dinnerdataItemsList.getSubLineTwo())
        }
        // Example: with save icon A and selected icon B, the first tap shows B and the second
        // shows A again. A -1 save icon hides the heart and sets no click handler on it.
        if (dinnerdataItemsList.getSaveIcon() != -1) {
            viewHolder.heartIcon.visibility = View.VISIBLE
            viewHolder.heartIcon.setImageResource(dinnerdataItemsList.getSaveIcon())
            // toggles between the saved and the unsaved icon
            viewHolder.heartIcon.setOnClickListener {
                if (!isClick) {
                    isClick = true
                    if (dinnerdataItemsList.selectedSaveIcon != -1) {
                        viewHolder.heartIcon.setImageResource(dinnerdataItemsList.getSelectedSaveIcon())
                    }
                } else {
                    isClick = false
                    if (dinnerdataItemsList.getSaveIcon() != -1) {
                        viewHolder.heartIcon.setImageResource(dinnerdataItemsList.getSaveIcon())
                    }
                }
                // This reinstalls the whole-card click handler and does not call the listener, so
                // a heart tap itself reports nothing.
                setItemClickListener(viewHolder,dinnerdataItemsList,position)
            }

        }
        else
        {
            viewHolder.heartIcon.visibility = View.GONE
        }
        if(dinnerdataItemsList.getCardViewBg() != -1)
        {
            viewHolder.bgIcon.setImageResource(dinnerdataItemsList.getCardViewBg())
            viewHolder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
        }
        // A bitmap saved by an earlier Glide load is shown right away and replaces the resource
        // image until the new load finishes.
        if (dinnerdataItemsList.cardBitmap != null) {
            viewHolder.bgIcon.setImageBitmap(dinnerdataItemsList.cardBitmap)
            viewHolder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
        }
        if (!StringUtils.isNullOrEmpty(dinnerdataItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(dinnerdataItemsList.getCardViewBg())
            // The loaded drawable is shown and, when it is a BitmapDrawable, its bitmap is stored
            // on the model, so later binds of the same item start from that bitmap.
            Glide.with(context).load(dinnerdataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.bgIcon) {
                override fun setResource(resource: Drawable?) {
                    if (resource is BitmapDrawable) {
                        dinnerdataItemsList.setCardBitmap(resource.bitmap)
                    }
                    viewHolder.bgIcon.setImageDrawable(resource)
                    viewHolder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
                }
            })
        }

        setItemClickListener(viewHolder,dinnerdataItemsList,position)
    }

    /**
     * Fills the nearby-offer card. Text and icons are written only when present and never hidden,
     * and a card URL replaces the resource image once Glide delivers it.
     */
    private fun UpdateOfferAroundUViewHolder(viewHolder: OffersAroundUViewHolder ,position: Int)
    {
            val offersAroundUDataItemsList = rewardsDinnerModel.get(position)
            if(offersAroundUDataItemsList.getHeadLine() != null)
            {
                viewHolder.offerTextView.setText(offersAroundUDataItemsList.getHeadLine())
            }
            if(offersAroundUDataItemsList.getSubLine() != null)
            {
                viewHolder.offerLocationTextView.setText(offersAroundUDataItemsList.getSubLine())
            }
            if(offersAroundUDataItemsList.getSubLineTwo() != null)
            {
                viewHolder.offerCtaTextView.setText(offersAroundUDataItemsList.getSubLineTwo())
            }
            if(offersAroundUDataItemsList.getCardViewBg() != -1)
            {
                viewHolder.imageViewOffer.setImageResource(offersAroundUDataItemsList.getCardViewBg())
            }
            if(offersAroundUDataItemsList.getSaveIcon() != -1)
            {
                viewHolder.locationImageView.setImageResource(offersAroundUDataItemsList.getSaveIcon())
            }
            // The placeholder is the same resource id used for the background, so the local image
            // stays in place while the remote one loads.
            if (!StringUtils.isNullOrEmpty(offersAroundUDataItemsList.getCardUrl())) {
                val requestOptions = RequestOptions()
                requestOptions.placeholder(offersAroundUDataItemsList.getCardViewBg())
                Glide.with(context).load(offersAroundUDataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.imageViewOffer) {
                    override fun setResource(resource: Drawable?) {
                        viewHolder.imageViewOffer.setImageDrawable(resource)
                    }
                })
            }

            setItemClickListener(viewHolder,offersAroundUDataItemsList,position)
    }

    /**
     * Fills the loan card. Each text, the icon and the background are shown when present and set
     * to GONE when absent, so reused holders are reset in full.
     */
    private fun UpdateOfferLoanViewHolder(viewHolder: OffersLoanViewHolder ,position: Int)
    {
        val offersLoanDataItemsList = rewardsDinnerModel.get(position)
        if(offersLoanDataItemsList.getHeadLine() != null)
        {
            viewHolder.headerText.setText(offersLoanDataItemsList.getHeadLine())
            viewHolder.headerText.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.headerText.visibility = View.GONE
        }
        if(offersLoanDataItemsList.getSubLine() != null)
        {
            viewHolder.subHeader.setText(offersLoanDataItemsList.getSubLine())
            viewHolder.subHeader.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.subHeader.visibility = View.GONE
        }
        if(offersLoanDataItemsList.getSubLineTwo() != null)
        {
            viewHolder.subLineTwo.setText(offersLoanDataItemsList.getSubLineTwo())
            viewHolder.subLineTwo.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.subLineTwo.visibility = View.GONE
        }
        // The heart's visibility depends only on the save icon. If that icon is -1, the heart
        // stays GONE even when the sub icon URL below loads into it.
        if(offersLoanDataItemsList.getSaveIcon() != -1)
        {
            viewHolder.heartIcon.visibility = View.VISIBLE
            viewHolder.heartIcon.setImageResource(offersLoanDataItemsList.getSaveIcon())
        }
        else
        {
            viewHolder.heartIcon.visibility = View.GONE
        }
        if(offersLoanDataItemsList.getCardViewBg() != -1) {
            viewHolder.bgIcon.setImageResource(offersLoanDataItemsList.getCardViewBg())
            viewHolder.bgIcon.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.bgIcon.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.bgIcon.visibility = View.GONE
        }
        // The remote card image replaces the background resource once loaded. If the background
        // was -1, bgIcon stays GONE and the loaded image is not seen.
        if (!StringUtils.isNullOrEmpty(offersLoanDataItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(offersLoanDataItemsList.getCardViewBg())
            Glide.with(context).load(offersLoanDataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.bgIcon) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.bgIcon.setImageDrawable(resource)
                }



            })
        }
        // The sub icon URL replaces the save icon image in the same view, and no placeholder is
        // set for it.
        if (!StringUtils.isNullOrEmpty(offersLoanDataItemsList.getSubIconUrl())) {
            val requestOptions = RequestOptions()
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(offersLoanDataItemsList.getSubIconUrl()).into(object : DrawableImageViewTarget(viewHolder.heartIcon) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.heartIcon.setImageDrawable(resource)
                }

            })
        }

        setItemClickListener(viewHolder,offersLoanDataItemsList,position)
    }

    /**
     * Fills the offer list row. Here getCardViewBg is read as a color int for the tag background,
     * and is also passed to Glide as the placeholder resource.
     */
    private fun UpdateOfferListViewHolder(viewHolder: OfferListViewHolder ,position: Int)
    {
        val offerListdataItemsList = rewardsDinnerModel.get(position)
        if(offerListdataItemsList.getHeadLine() != null)
        {
            viewHolder.headerText.setText(offerListdataItemsList.getHeadLine())
        }
        if(offerListdataItemsList.getSubLine() != null)
        {
            viewHolder.subHeader.setText(offerListdataItemsList.getSubLine())
        }
        if(offerListdataItemsList.getSubLineTwo() != null)
        {
            viewHolder.subLineTwo.setText(offerListdataItemsList.getSubLineTwo())
            viewHolder.subLineTwo.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.subLineTwo.visibility = View.GONE
        }
        // Because -1 is the "absent" value, the color int -1 (opaque white, 0xFFFFFFFF) cannot be
        // given and always gives the default blue instead.
        if (offerListdataItemsList.getCardViewBg() != -1) {
            viewHolder.subLineTwo.setBackgroundColor(offerListdataItemsList.getCardViewBg())
        }
        else
        {
            viewHolder.subLineTwo.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.citiBlueGridMedium)!!)
        }

        // The button label comes from the sub icon URL field, and nothing is loaded as an image
        // for it.
        if (offerListdataItemsList.getSubIconUrl() != null) {
            viewHolder.buttonText.setText(offerListdataItemsList.getSubIconUrl())
        }
        if (!StringUtils.isNullOrEmpty(offerListdataItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(offerListdataItemsList.getCardViewBg())
            Glide.with(context).load(offerListdataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.itemImage) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.itemImage.setImageDrawable(resource)
                }
            })
        }

        setItemClickListener(viewHolder,offerListdataItemsList,position)
    }

    /**
     * Fills the multi-balance card. A row shows only when both its title and its points are
     * non-null and non-empty.
     */
    private fun UpdateMultiMilesViewHolder(viewHolder: MultiMilesViewHolder, position: Int)
    {
        val multiMilesdataItemsList = rewardsDinnerModel.get(position)
        if(multiMilesdataItemsList.getHeadLine() != null)
        {
            viewHolder.milesCardText.setText(multiMilesdataItemsList.getHeadLine())
        }
        if(multiMilesdataItemsList.getSubLine() != null)
        {
            viewHolder.milesTextView.setText(multiMilesdataItemsList.getSubLine())
        }
        if(multiMilesdataItemsList.getCardViewBg() != -1)
        {
            viewHolder.milesIcon.setImageResource(multiMilesdataItemsList.getCardViewBg())
        }
        // The block order matters. Row 1 first sets separator 1 to GONE, and row 2 then turns it
        // on; row 2 sets separator 2 to GONE, and row 3 turns it on. For example, rows 1 and 2
        // present with row 3 empty give separator 1 visible and separator 2 gone. With all three
        // rows present, both separators are visible.
        if (multiMilesdataItemsList.getBalTitle1() != null && multiMilesdataItemsList.getBalPts1() != null && multiMilesdataItemsList.getBalTitle1()!!.isNotEmpty() && multiMilesdataItemsList.getBalPts1()!!.isNotEmpty()) {
            viewHolder.balLayout1.visibility = View.VISIBLE

            viewHolder.balSeprator1.visibility = View.GONE
            viewHolder.balTitle1.text = multiMilesdataItemsList.getBalTitle1()
            viewHolder.balpoints1.text = multiMilesdataItemsList.getBalPts1()
        }
        else
        {
            viewHolder.balLayout1.visibility = View.GONE
            viewHolder.balSeprator1.visibility = View.GONE
        }

        // Showing row 2 turns on separator 1, so that separator's visibility matches row 2's,
        // whatever row 1 shows.
        if (multiMilesdataItemsList.getBalTitle2() != null && multiMilesdataItemsList.getBalPts2() != null && multiMilesdataItemsList.getBalTitle2()!!.isNotEmpty() && multiMilesdataItemsList.getBalPts2()!!.isNotEmpty()) {
            viewHolder.balLayout2.visibility = View.VISIBLE

            viewHolder.balSeprator2.visibility = View.GONE

            viewHolder.balSeprator1.visibility = View.VISIBLE

            viewHolder.balTitle2.text = multiMilesdataItemsList.getBalTitle2()
            viewHolder.balpoints2.text = multiMilesdataItemsList.getBalPts2()
        }
        else
        {
            viewHolder.balLayout2.visibility = View.GONE
            viewHolder.balSeprator2.visibility = View.GONE
        }

        // Showing row 3 turns on separator 2. When row 3 is absent, separator 2 keeps the GONE set
        // in the row 2 block.
        if (multiMilesdataItemsList.getBalTitle3() != null && multiMilesdataItemsList.getBalPts3() != null && multiMilesdataItemsList.getBalTitle3()!!.isNotEmpty() && multiMilesdataItemsList.getBalPts3()!!.isNotEmpty()) {
            viewHolder.balLayout3.visibility = View.VISIBLE
            viewHolder.balSeprator2.visibility = View.VISIBLE
            viewHolder.balTitle3.text = multiMilesdataItemsList.getBalTitle3()
            viewHolder.balpoints3.text = multiMilesdataItemsList.getBalPts3()
        }
        else
        {
            viewHolder.balLayout3.visibility = View.GONE
        }

        setItemClickListener(viewHolder,multiMilesdataItemsList,position)
    }

    /**
     * Fills the exclusive-deal card. Each text is shown only when non-empty, and only the get
     * button is wired, so tapping the rest of the card calls nothing.
     */
    private fun UpdateExclusiveDealsViewHolder(viewHolder: OffersExclusiveDealsViewHolder, position: Int)
    {
        val exclusiveDealsdataItemsList = rewardsDinnerModel.get(position)
        if(!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getTitleTag()
            ))
        {
            viewHolder.title_tag.setText(exclusiveDealsdataItemsList.getTitleTag())
            viewHolder.title_tag.visibility = View.VISIBLE
        }
        if(!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getHeadLine()))
        {
            viewHolder.header_text.setText(exclusiveDealsdataItemsList.getHeadLine())
            viewHolder.header_text.visibility = View.VISIBLE
        }
        if(!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getSubLine()))
        {
            viewHolder.subline_text.setText(exclusiveDealsdataItemsList.getSubLine())
            viewHolder.subline_text.visibility = View.VISIBLE
        }
        if(!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getSubLineTwo()))
        {
            viewHolder.subline2_text.setText(exclusiveDealsdataItemsList.getSubLineTwo())
            viewHolder.subline2_text.visibility = View.VISIBLE
        }
        if(!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getButtonText()))
        {
            viewHolder.get_btn.setText(exclusiveDealsdataItemsList.getButtonText())
            viewHolder.get_btn.visibility = View.VISIBLE
        }
        if(exclusiveDealsdataItemsList.getCardViewBg() != -1)
        {
            viewHolder.header_img.setImageResource(exclusiveDealsdataItemsList.getCardViewBg())
            viewHolder.header_img.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.header_img.visibility = View.VISIBLE
        }
        // The remote header image overlays the resource image from above once Glide delivers it.
        if (!StringUtils.isNullOrEmpty(exclusiveDealsdataItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(exclusiveDealsdataItemsList.getCardViewBg())
            Glide.with(context).load(exclusiveDealsdataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.header_img) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.header_img.setImageDrawable(resource)
                }
            })
        }


        // The button reports the whole itemView and the position from bind time to the offers
        // listener. The payment listener is never called from here.
        viewHolder.get_btn.setOnClickListener {
            if (citiRecyclerViewClickListener != null) {
                citiRecyclerViewClickListener!!.onCellClicked(viewHolder, viewHolder.itemView, position,exclusiveDealsdataItemsList)
            }
        }
    }

    /**
     * Fills the latest-addition card. Text, button and background each toggle between VISIBLE and
     * GONE, and the card URL replaces the background once loaded.
     */
    private fun UpdateLatestAdditionViewHolder(viewHolder: UpdateLatestAdditionViewHolder, position: Int)
    {
        val latestAdditionItemsList = rewardsDinnerModel.get(position)
        if(latestAdditionItemsList.getHeadLine() != null)
        {
            viewHolder.headerText.setText(latestAdditionItemsList.getHeadLine())
            viewHolder.headerText.visibility = View.VISIBLE
        }
        else{
            viewHolder.headerText.visibility = View.GONE
        }
        if(latestAdditionItemsList.getSubLine() != null)
        {
            viewHolder.contentText.setText(latestAdditionItemsList.getSubLine())
            viewHolder.contentText.visibility = View.VISIBLE
        }
        else{
            viewHolder.contentText.visibility = View.GONE
        }
        if(latestAdditionItemsList.getSubLineTwo() != null)
        {
            viewHolder.loansBtn.setText(latestAdditionItemsList.getSubLineTwo())
            viewHolder.loansBtn.visibility = View.VISIBLE
        }
        else{
            viewHolder.loansBtn.visibility = View.GONE
        }
        if(latestAdditionItemsList.getCardViewBg() != -1)
        {
            viewHolder.backgroundView.setImageResource(latestAdditionItemsList.getCardViewBg())
            viewHolder.backgroundView.scaleType = ImageView.ScaleType.FIT_XY
            viewHolder.backgroundView.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.backgroundView.visibility = View.GONE
        }
        // If the background resource is -1, backgroundView is GONE, so a loaded URL image is not
        // visible.
        if (!StringUtils.isNullOrEmpty(latestAdditionItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(latestAdditionItemsList.getCardViewBg())
            Glide.with(context).load(latestAdditionItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.backgroundView) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.backgroundView.setImageDrawable(resource)
                }



            })
        }

        setItemClickListener(viewHolder,latestAdditionItemsList,position)
    }

    /**
     * Fills the spend/unlock card. The enjoy text is parsed as HTML and its height is taken from
     * contentHeight. The join icon takes a resource id first and a URL only when there is no
     * resource.
     */
    private fun UpdateRewardsSpendUnlockListViewHolder(viewHolder: RewardsSpendUnlockListViewHolder, position: Int)
    {
        val latestAdditionItemsList = rewardsDinnerModel.get(position)
        if(latestAdditionItemsList.getHeadLine() != null)
        {
            viewHolder.headerTextBtn.setText(latestAdditionItemsList.getHeadLine())
            viewHolder.headerTextBtn.visibility = View.VISIBLE
        }
        else{
            viewHolder.headerTextBtn.visibility = View.GONE
        }
        if(latestAdditionItemsList.getSubLine() != null)
        {
            viewHolder.spendText.setText(latestAdditionItemsList.getSubLine())
            viewHolder.spendText.visibility = View.VISIBLE
            // once laid out, a multi-line spend text leaves less room for the enjoy text
            viewHolder.spendText.post(Runnable { if(viewHolder.spendText.getLineCount() > 1) { viewHolder.enjoyText.setMaxLines(2) } else { viewHolder.enjoyText.setMaxLines(3) } })
        }
        else{
            viewHolder.spendText.visibility = View.GONE
        }
        if(latestAdditionItemsList.getSubLineTwo() != null)
        {
            // The sub line two text is read as HTML in legacy mode, so its markup is rendered as
            // spans and not shown as text.
            viewHolder.enjoyText.setText(HtmlCompat.fromHtml(latestAdditionItemsList.getSubLineTwo(), HtmlCompat.FROM_HTML_MODE_LEGACY))
            val params = viewHolder.enjoyText.layoutParams
            // contentHeight 0 gives wrap-content. Any other value is a fixed height, and extra
            // lines are cut to that box together with the maxLines limit set above.
            if(contentHeight == 0){
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }else {
                params.height = contentHeight
            }
            viewHolder.enjoyText.layoutParams = params
            viewHolder.enjoyText.visibility = View.VISIBLE
        }
        else{
            viewHolder.enjoyText.visibility = View.GONE
        }
        if(latestAdditionItemsList.getJoinDateText() != null)
        {
            viewHolder.joinText.setText(latestAdditionItemsList.getJoinDateText())
            viewHolder.joinText.visibility = View.VISIBLE
        }
        else{
            viewHolder.joinText.visibility = View.GONE
        }
        // The header image comes only from the URL. When there is no URL, headerBgImg keeps what
        // the layout or an earlier bind gave it.
        if (!StringUtils.isNullOrEmpty(latestAdditionItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(latestAdditionItemsList.getCardViewBg())
            Glide.with(context).load(latestAdditionItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.headerBgImg) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.headerBgImg.setImageDrawable(resource)
                }
            })
        }
        // A sub icon resource wins over a URL. For example, sub icon 5 and a URL load resource 5,
        // while a sub icon of -1 loads the URL. Glide accepts either the Int or the String as the
        // source.
        if (!StringUtils.isNullOrEmpty(latestAdditionItemsList.getSubIconUrl()) || latestAdditionItemsList.getSubIcon() != -1) {
            val requestOptions = RequestOptions()
            var source: Any?
            if(latestAdditionItemsList.getSubIcon() != -1){source = latestAdditionItemsList.getSubIcon()}else{source = latestAdditionItemsList.getSubIconUrl()}
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(source).into(object : DrawableImageViewTarget(viewHolder.joinIcon) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.joinIcon.setImageDrawable(resource)
                }
            })
        }

        setItemClickListener(viewHolder,latestAdditionItemsList,position)
    }

    /**
     * Fills the show-with-points row. Button text, when present, hides the description and arrow.
     * Without it, the description shows if sub line two is non-empty, with the arrow only when a
     * sub icon is set.
     */
    private fun UpdataShowWithPointsViewHolder(viewHolder: UpdataShowWithPointsViewHolder, position: Int)
    {
        val latestAdditionItemsList = rewardsDinnerModel.get(position)
        if(latestAdditionItemsList.getSubLine() != null)
        {
            viewHolder.contentText.setText(latestAdditionItemsList.getSubLine())
            viewHolder.contentText.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.contentText.visibility = View.GONE
        }
        if(!StringUtils.isNullOrEmpty(latestAdditionItemsList.getButtonText()))
        {
            viewHolder.showBtn.setText(latestAdditionItemsList.getButtonText())
            viewHolder.contenDesText.visibility = View.GONE
            viewHolder.rightArrowImg.visibility = View.GONE
            viewHolder.showBtn.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.showBtn.visibility = View.GONE
            if(!StringUtils.isNullOrEmpty(latestAdditionItemsList.getSubLineTwo()))
            {
                viewHolder.contenDesText.setText(latestAdditionItemsList.getSubLineTwo())
                viewHolder.contenDesText.visibility = View.VISIBLE
                if(latestAdditionItemsList.getSubIcon() != -1)
                {
                    viewHolder.rightArrowImg.setImageDrawable(ContextCompat.getDrawable(context,latestAdditionItemsList.getSubIcon()))
                    viewHolder.rightArrowImg.visibility = View.VISIBLE
                }
                else
                {
                    viewHolder.rightArrowImg.visibility = View.GONE
                }
            }
            else {
                viewHolder.contenDesText.visibility = View.GONE
                viewHolder.rightArrowImg.visibility = View.GONE
            }

        }

        // The icon is set only when a resource exists and is never hidden here, so a reused holder
        // keeps its old icon when the value is -1.
        if (latestAdditionItemsList.getCardViewBg() != -1) {

            viewHolder.iconImage.setImageResource(latestAdditionItemsList.getCardViewBg())
            viewHolder.iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            viewHolder.iconImage.setVisibility(View.VISIBLE)
        }

        // As in the offer list row, -1 means "no color", so opaque white as an int falls back to
        // the globalWhite resource.
        if (latestAdditionItemsList.getBgColorValue() != -1) {
            viewHolder.outerLayout.setBackgroundColor(latestAdditionItemsList.getBgColorValue())
        }
        else
        {
            viewHolder.outerLayout.setBackgroundColor(ContextCompat.getColor(context, AppResources.color.globalWhite)!!)
        }

        if (!StringUtils.isNullOrEmpty(latestAdditionItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(latestAdditionItemsList.getCardViewBg())
            Glide.with(context).load(latestAdditionItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.iconImage) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.iconImage.setImageDrawable(resource)
                }
            })
        }

        setItemClickListener(viewHolder,latestAdditionItemsList,position)
    }

    /**
     * Fills a brand tile with a resource icon and then, when a URL exists, replaces it with the
     * Glide image.
     */
    private fun UpdateExploreBrandsViewHolder(viewHolder: UpdataExploreBrandsViewHolder, position: Int)
    {
        val latestAdditionItemsList = rewardsDinnerModel.get(position)

        if (latestAdditionItemsList.getCardViewBg() != -1) {

            viewHolder.iconImage.setImageResource(latestAdditionItemsList.getCardViewBg())
            viewHolder.iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            viewHolder.iconImage.setVisibility(View.VISIBLE)
        }

        if (!StringUtils.isNullOrEmpty(latestAdditionItemsList.getCardUrl())) {
            val requestOptions = RequestOptions()
            requestOptions.placeholder(latestAdditionItemsList.getCardViewBg())
            Glide.with(context).load(latestAdditionItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.iconImage) {
                override fun setResource(resource: Drawable?) {
                    viewHolder.iconImage.setImageDrawable(resource)
                }
            })
        }

        setItemClickListener(viewHolder,latestAdditionItemsList,position)
    }

    /**
     * Fills a payment card. Its image comes from the resource when set, or else from the URL with
     * an error icon. Its overlay follows the item's progress, and its taps go through
     * setPaymentImageItemClickListener.
     */
    @SuppressLint("ResourceAsColor")
    private fun UpdatepaymentListViewHolder (viewHolder: PaymentListViewHolder, position: Int)
    {
        val offersLoanDataItemsList = rewardsDinnerModel.get(position)
        if(offersLoanDataItemsList.getCardViewBg() == -1)
        {
            if (!StringUtils.isNullOrEmpty(offersLoanDataItemsList.getCardUrl())) {
                val requestOptions = RequestOptions()
                requestOptions.error(AppResources.drawable.error_icon)
                requestOptions.placeholder(offersLoanDataItemsList.getCardViewBg())
                // A memory-skip value of true turns off both the disk and the memory cache, so
                // each bind fetches the URL again. A null or false value keeps Glide's default
                // caching.
                if(offersLoanDataItemsList.getMemorySkip() != null && offersLoanDataItemsList.getMemorySkip() != false) {
                    requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    requestOptions.skipMemoryCache(offersLoanDataItemsList.getMemorySkip()!!)
                }
                Glide.with(context).load(offersLoanDataItemsList.getCardUrl()).apply(requestOptions).into(object : DrawableImageViewTarget(viewHolder.itemImage) {
                    override fun setResource(resource: Drawable?) {
                        viewHolder.itemImage.setImageDrawable(resource)
                        // adapterPosition is read when the image arrives, not when the bind
                        // happens. If the row has moved by then, the position-0 scale rule follows
                        // its new position, and a removed row gives NO_POSITION.
                        if (viewHolder.adapterPosition == 0) {
                            if(scaleType != null) {
                                viewHolder.itemImage.scaleType = scaleType as ImageView.ScaleType
                            }else{
                                viewHolder.itemImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            }
                        }
                    }
                })
            }
        }
        else {
            // The resource path applies the same position-0 scale rule at once, because no load is
            // waiting.
            viewHolder.itemImage.setImageDrawable(ContextCompat.getDrawable(context,offersLoanDataItemsList.getCardViewBg()))
            if (viewHolder.adapterPosition == 0) {
                if(scaleType != null) {
                    viewHolder.itemImage.scaleType = scaleType as ImageView.ScaleType
                }else{
                    viewHolder.itemImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
        }

        // Custom retry text and icon are applied only when given, and otherwise the layout
        // defaults or earlier values stay.
        if (!StringUtils.isNullOrEmpty(offersLoanDataItemsList.getProgressText()))
            viewHolder.retryBtn.text = offersLoanDataItemsList.getProgressText()
        if (offersLoanDataItemsList.getProgressIcon() != -1)
            viewHolder.retryLoader.setImageResource(offersLoanDataItemsList.getProgressIcon())
        // progress: 0 = retry, 1 = loaded, 2 = loading
        if(offersLoanDataItemsList.getProgress() == 0)
        {
            viewHolder.loader.visibility = View.GONE
            viewHolder.retryLayout.visibility = View.VISIBLE
            viewHolder.progress_layout.visibility = View.VISIBLE
        }
        else if (offersLoanDataItemsList.getProgress() == 1)
        {
            viewHolder.retryLayout.visibility = View.GONE
            viewHolder.loader.visibility = View.GONE
            viewHolder.progress_layout.visibility = View.GONE
            if (citiPaymentRecyclerViewClickListener != null) {
                citiPaymentRecyclerViewClickListener!!.onCellClicked(viewHolder, viewHolder.itemView, position, offersLoanDataItemsList, false)
            }
        }
        else if(offersLoanDataItemsList.getProgress() == 2)
        {
            viewHolder.retryLayout.visibility = View.GONE
            viewHolder.loader.visibility = View.VISIBLE
            viewHolder.progress_layout.visibility = View.VISIBLE
        }
        else
        {
            viewHolder.retryLayout.visibility = View.GONE
            viewHolder.loader.visibility = View.GONE
            viewHolder.progress_layout.visibility = View.GONE
        }

        // The content description is set only when the text exists and AccessibilityManager
        // reports accessibility as enabled. Otherwise the earlier description is left as it was.
        if(offersLoanDataItemsList.getContentDescpText() != null)
        {
            if(AccessibilityManager.getAccessibilityEnabled()){viewHolder.itemView.setContentDescription(offersLoanDataItemsList.getContentDescpText())}
        }
        setPaymentImageItemClickListener(viewHolder,offersLoanDataItemsList,position)

    }

    /**
     * Replaces any earlier click handler on itemView. The position is captured at bind time, and
     * the listener is checked for null at tap time, so a missing offers listener makes taps do
     * nothing.
     */
    private fun setItemClickListener(viewHolder: RecyclerView.ViewHolder, dataItemsList: CUOffersModel, position: Int) {
        viewHolder.itemView.setOnClickListener {
            if (citiRecyclerViewClickListener != null)
                citiRecyclerViewClickListener!!.onCellClicked(viewHolder, viewHolder.itemView, position, dataItemsList)
        }
    }

    /**
     * Example: tapping the item at position 3 sets its progress to 2, rebinds row 3 to show the
     * spinner, then calls the listener with isClicked true. Tapping position 0 changes nothing and
     * passes false. Without a payment listener, the tap changes no state at all.
     */
    private fun setPaymentImageItemClickListener(viewHolder: RecyclerView.ViewHolder, dataItemsList: CUOffersModel, position: Int) {
        viewHolder.itemView.setOnClickListener {
            if (citiPaymentRecyclerViewClickListener != null) {
                var isClicked = false
                if(position > 0) {
                    dataItemsList.setProgress(2)
                    // The item passed in is the stored one, so updateListItem copies progress 2
                    // onto itself, and its notifyItemChanged call triggers the rebind that shows
                    // the loader.
                    updateListItem(dataItemsList, position)
                    isClicked = true
                }
                citiPaymentRecyclerViewClickListener!!.onCellClicked(viewHolder, viewHolder.itemView, position, dataItemsList, isClicked)
            }
        }
    }
}
