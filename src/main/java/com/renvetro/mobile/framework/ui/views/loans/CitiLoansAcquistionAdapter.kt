/*
 * Binds a list of loan items to a RecyclerView and picks one of four card layouts per item from
 * the value its getListType returns. onCreateViewHolder inflates the layout and holder for a view
 * type. onBindViewHolder casts the holder back to that type and passes it to a matching update
 * method, and unknown types fall back to the type-two layout in both places so the cast holds.
 * Each update method fills in text, sizes the background image from the screen width, loads a
 * local or remote background and builds a nested offers list. Row, button and nested offer clicks
 * go to the listener given at construction.
 */
package com.renvetro.mobile.framework.ui.views.loans

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.views.casa.widget.CitiIncentivesWidget
import com.renvetro.mobile.framework.ui.views.loans.listeners.LoansRecyclerViewClickListener
import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem

/**
 * The adapter keeps the context for inflating, resource lookup and Glide, and the listener
 * receives every click it forwards.
 */
class CitiLoansAcquistionAdapter (private var context: Context, dataItemsList: List<CitiLoansRecyclerItem>,
                                   private var loansCardViewClickListener: LoansRecyclerViewClickListener
                                   ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only from the constructor argument. getItemCount treats null as zero items, so the
     * bind methods' non-null assertions are reached only when the list has entries.
     */
    private var dataItemsList: List<CitiLoansRecyclerItem>? = dataItemsList

    /**
     * Overwritten by each bind that builds a nested list, so it refers only to the most recently
     * created manager. Each nested RecyclerView keeps its own manager.
     */
    internal var mLayoutManager: LinearLayoutManager? = null

    override fun getItemCount(): Int = dataItemsList?.size?:0

    /**
     * The id is the adapter position itself, so position 3 yields id 3L.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder and read back
     * from holder.itemViewType in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =  dataItemsList!![position].getListType()

    companion object {
        // Alignment values are compared against item.align in updateLoansTypeViewHolder. They form
        // a separate set from the view-type constants below, even though Align_Right and
        // CITI_LOANS are both 1.
        val  Align_Center = 0
        val Align_Right = 1
        val CITI_LOANS = 1
        val CITI_LOAN_TYPE_TWO = 2
        val CITI_LOAN_TYPE_THREE = 3
        val CITI_LOAN_TYPE_CWP = 4

    }

    /**
     * Dispatch must match onCreateViewHolder branch for branch, or a cast fails. For example, view
     * type 7 inflates loans_item_type_two there and lands in the final else here, where the cast
     * to LoanTypeTwoViewHolder succeeds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = holder.itemViewType

        if (itemType ==   CITI_LOAN_TYPE_TWO)
            updateTypeTwoTypeViewHolder(holder as LoanTypeTwoViewHolder, position)
        else if (itemType ==  CITI_LOAN_TYPE_THREE)
            updateTypeThreeTypeViewHolder(holder as LoanTypeThreeViewHolder, position)
        else if (itemType ==   CITI_LOAN_TYPE_CWP)
            updateCWPTypeViewHolder(holder as LoanTypeCWPViewHolder, position)
        else if (itemType ==  CITI_LOANS)
            updateLoansTypeViewHolder(holder as LoanViewHolder, position)
        else
            updateTypeTwoTypeViewHolder(holder as LoanTypeTwoViewHolder, position)
    }


    /**
     * boundItem is recorded first so that Glide callbacks started by an earlier bind of this
     * holder see a different item and return without touching the views.
     */
    private fun updateCWPTypeViewHolder(holder: LoanTypeCWPViewHolder, position: Int) {

        val item = dataItemsList!![position]

        holder.boundItem = item
        if (item.spannablesubline != null)
            holder.sublineText.text = item.spannablesubline

        // isNullOrEmpty already covers null. A null or empty headline leaves headerText showing
        // whatever text it had before.
        if (item.headling != null && !item.headling.isNullOrEmpty())
            holder.headerText.text = item.headling

        // The button is shown only for non-empty text. Its click re-registers the row listener and
        // then reports the button view, rather than itemView, to the listener.
        if (item.buttonText != null && !item.buttonText.isNullOrEmpty()) {
            holder.loansBtn.visibility = View.VISIBLE
            holder.loansBtn.text = item.buttonText
            holder.loansBtn.setOnClickListener {
                setItemClickListener(holder, item, position)
                loansCardViewClickListener?.onCellClicked(holder, holder.loansBtn, position, item)
            }
        } else
            holder.loansBtn.visibility = View.GONE

        // The background height comes from the screen width, not its height. A 1080-pixel-wide
        // screen gives (1080 * 0.35).toInt() = 378 pixels. If resources are null, the layout's own
        // height is kept.
        val displayMetrics = context.resources?.displayMetrics
        val screenHeight = displayMetrics?.widthPixels

        val layoutParam = holder.bgView.layoutParams
        if (screenHeight != null)
            layoutParam.height = (screenHeight * 0.35).toInt()
        holder.bgView.setLayoutParams(layoutParam)

        // -1 means the item has no local drawable. bringToFront raises bgView above its siblings.
        // If bgUrl is also set, the remote image replaces this one when it arrives.
        if (item.bg_image != -1) {
            holder.bgView.setImageDrawable(ContextCompat.getDrawable(context, item.bg_image))
            holder.bgView.bringToFront()
        }

        // The Glide request uses the application context, so it follows the application lifecycle
        // rather than a screen's. The callbacks do nothing once this holder is bound to another
        // item.
        if (item.bgUrl != null) {
            val options = RequestOptions()
            Glide.with(context.applicationContext)
                .applyDefaultRequestOptions(options)
                .load(item.bgUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // This is a reference comparison. A recycled holder now bound to any other
                        // item instance ignores the result, even if that item is equal in content.
                        if (holder.boundItem !== item) return
                        // handle glide error case
                        holder.bgLayout.visibility = View.GONE

                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (holder.boundItem !== item) return
                        holder.bgView.setImageDrawable(resource)
                        holder.bgLayout?.visibility = View.VISIBLE
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                    }
                })
        }

        // A fresh manager and offers adapter are built on every bind. Nested offer clicks are
        // forwarded to the outer listener with the nested holder, view, tag and offer item. The
        // row position is passed as the adapter's last argument.
        if (item.subList != null) {
            mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.loansRecycler?.layoutManager = mLayoutManager
            holder.loansRecycler?.itemAnimator = DefaultItemAnimator()
            holder.loansOffersAdapter = LoansOffersAdapter(context, item.subList, LoansRecyclerViewClickListener { viewHolder, view, tag, offerItem ->
                loansCardViewClickListener?.onCellClicked(viewHolder, view, tag, offerItem)
            },position)
            holder.loansRecycler?.adapter = holder.loansOffersAdapter
            holder.loansRecycler?.visibility = View.VISIBLE
        } else
            holder.loansRecycler?.visibility = View.GONE

        // Tapping the card view re-registers the itemView listener; it does not report a click
        // itself.
        holder.loansCardView.setOnClickListener {
            setItemClickListener(holder, item, position)
        }

        // Incentives are only set when a list exists. Otherwise the widget is hidden.
        if (item.incentiveList != null) {
            holder.incentivesWidget.setIncentives(item.incentiveList)
        } else {
            holder.incentivesWidget.visibility = View.GONE
        }

        // Registered during bind so that a tap anywhere on itemView reports this position and item
        // without the button being used first.
        setItemClickListener(holder, item, position)
    }

    /**
     * Each optional text is shown when present and set to GONE when absent, so visibility is
     * decided fresh on every bind of a recycled holder.
     */
    private fun updateLoansTypeViewHolder(holder: LoanViewHolder, position: Int) {
        val item = dataItemsList!![position]
        holder.boundItem = item

        if (item.stringBuilder != null) {
            holder.desc_2.text = item.stringBuilder
            holder.desc_2.visibility = View.VISIBLE
        } else {
            (holder.desc_2).visibility = View.GONE
        }

        if (item.headling != null) {
            holder.headerText.text = item.headling
            holder.headerText.visibility = View.VISIBLE
        } else {
            holder.headerText.visibility = View.GONE
        }

        if (item.spannablesubline != null) {
            holder.desc1.text = item.spannablesubline
            holder.desc1.visibility = View.VISIBLE
        } else {
            holder.desc1.visibility = View.GONE
        }

        if (item.align == Align_Center) {
            // The cast requires desc1's parent to be a RelativeLayout; otherwise it throws
            // ClassCastException. The else branch changes only text gravity, not layout rules.
            val params = holder.desc1?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.desc1?.setLayoutParams(params)
        } else {
            holder.desc1?.setGravity(Gravity.LEFT)
        }

        // A null buttonText clears both the label and the click listener, so a recycled button
        // shows nothing and reports nothing.
        if (item.buttonText != null) {
            holder.loansBtn.text = item.buttonText
            holder.loansBtn.setOnClickListener {
                this@CitiLoansAcquistionAdapter.loansCardViewClickListener?.onCellClicked(holder, holder.loansBtn, position, item)
            }
        } else {
            holder.loansBtn.text = null
            holder.loansBtn.setOnClickListener(null)
        }

        val displayMetrics = context.resources?.displayMetrics
        val screenHeight = displayMetrics?.widthPixels

        val layoutParam = holder.bgView.layoutParams
        if (screenHeight != null)
            layoutParam.height = (screenHeight * 0.35).toInt()
        holder.bgView.setLayoutParams(layoutParam)

        // Unlike the other types, bgLayout is hidden here when there is no local image. A
        // successful remote load below makes it visible again.
        if (item.bg_image != -1) {
            holder.bgView.setImageDrawable(ContextCompat.getDrawable(context, item.bg_image))
            holder.bgView.bringToFront()
            holder.bgLayout.visibility = View.VISIBLE
        } else
            holder.bgLayout.visibility = View.GONE

        if (item.bgUrl != null) {
            val options = RequestOptions()
            Glide.with(context.applicationContext)
                .applyDefaultRequestOptions(options)
                .load(item.bgUrl)
                .into(object : SimpleTarget<Drawable>() {
                    // Ignored once this holder is bound to another item.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (holder.boundItem !== item) return
                        // handle glide error case
                        holder.bgLayout.visibility = View.GONE
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (holder.boundItem !== item) return
                        holder.bgView.setImageDrawable(resource)
                        holder.bgLayout?.visibility = View.VISIBLE
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                    }
                })
        }

        // The offers adapter here gets a listener whose lambda body is empty.
        if (item.subList != null) {
            mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.loansRecycler?.layoutManager = mLayoutManager
            holder.loansRecycler?.itemAnimator = DefaultItemAnimator()
            holder.loansOffersAdapter = LoansOffersAdapter(context, item.subList, LoansRecyclerViewClickListener { viewHolder, view, tag, _ ->
            },position)
            holder.loansRecycler?.adapter = holder.loansOffersAdapter
            holder.loansRecycler?.visibility=View.VISIBLE
        } else
            holder.loansRecycler?.visibility = View.GONE

        holder.loansCardView.setOnClickListener {

        }

        if (item.incentiveList != null) {
            holder.incentivesWidget.setIncentives(item.incentiveList)
        } else {
            holder.incentivesWidget.visibility = View.GONE
        }

        // cashDesc is shown for any non-null value. cash_text must also be non-empty to be shown.
        if (item.cashDesc != null) {
            holder.cashDesc.text = item.cashDesc
            holder.cashDesc.visibility = View.VISIBLE
        } else
            holder.cashDesc.visibility = View.GONE

        if (item.cash_text != null && !item.cash_text!!.isEmpty()) {
            holder.cashTextView.text = item.cash_text
            holder.cashTextView.visibility = View.VISIBLE
        } else
            holder.cashTextView.visibility = View.GONE
    }

    /**
     * The subline is centered in two ways: horizontally through text gravity, and inside its
     * parent through a RelativeLayout rule. The parent must therefore be a RelativeLayout for the
     * cast to succeed.
     */
    private fun updateTypeThreeTypeViewHolder(holder: LoanTypeThreeViewHolder, position: Int) {
        val item = dataItemsList!![position]

        if (item.subline != null)
            holder.repaymentText.text = item.subline
        holder.repaymentText.setGravity(Gravity.CENTER_HORIZONTAL)
        val params = holder.repaymentText.getLayoutParams() as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        holder.repaymentText.setLayoutParams(params)
        // With null buttonText the button keeps the text and listener from any earlier bind of
        // this holder.
        if (item.buttonText != null) {
            holder.loansBtn.text = item.buttonText
            holder.loansBtn.setOnClickListener {
                this@CitiLoansAcquistionAdapter.loansCardViewClickListener?.onCellClicked(holder, holder.loansBtn, position, item)
            }
        }

        val displayMetrics = context.resources?.displayMetrics
        val screenHeight = displayMetrics?.widthPixels

        val layoutParam = holder.bgView.layoutParams
        if (screenHeight != null)
            layoutParam.height = (screenHeight * 0.35).toInt()
        holder.bgView.setLayoutParams(layoutParam)

        // A local resource wins: bgUrl is fetched only when bg_image is -1. The local image is set
        // as the view's background, while Glide loads straight into bgView as its image content.
        if (item.bg_image != -1)
            holder.bgView.setBackgroundResource(item.bg_image)
        else if (item.bgUrl != null)
            Glide.with(context.applicationContext)
                .load(item.bgUrl).into(holder.bgView)
        // Unlike the other types, the nested list is always built here, and item.subList is passed
        // without a null check.
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        holder.loansRecycler.layoutManager = mLayoutManager
        holder.loansRecycler.itemAnimator = DefaultItemAnimator()
        holder.loansOffersAdapter = LoansOffersAdapter(context, item.subList, LoansRecyclerViewClickListener { viewHolder, view, tag, offerItem ->
            loansCardViewClickListener?.onCellClicked(viewHolder, view, tag, offerItem)
        },position)
        holder.loansRecycler.adapter = holder.loansOffersAdapter
        // -1 again means no local icon. The three cash fields are written only when present and
        // are never hidden.
        if (item.cash_icon != -1)
            holder.cash_iconImg.setBackgroundResource(item.cash_icon)
        if (item.cash_text != null && !item.cash_text!!.isEmpty())
            holder.cashTextView.setText(item.cash_text)
        if (item.stringBuilder != null)
            holder.cashDesc.setText(item.stringBuilder)

        holder.loansCardView.setOnClickListener {
            setItemClickListener(holder, item, position)
        }
    }


    /**
     * Apart from the text fields, binding matches the CWP layout. headerText and sublineText are
     * written only when non-null and keep earlier text otherwise.
     */
    private fun updateTypeTwoTypeViewHolder(holder: LoanTypeTwoViewHolder, position: Int) {
        val item = dataItemsList!![position]

        if (item.subline != null) {
            holder.sublineText.text = item.subline
        }
        if (item.headling != null)
            holder.headerText.text = item.headling

        if (item.buttonText != null) {
            holder.loansBtn.text = item.buttonText
            holder.loansBtn.setOnClickListener {
                setItemClickListener(holder, item, position)
                loansCardViewClickListener?.onCellClicked(holder, holder.loansBtn, position, item)
            }
        }

        val displayMetrics = context.resources?.displayMetrics
        val screenHeight = displayMetrics?.widthPixels

        val layoutParam = holder.bgView.layoutParams
        if (screenHeight != null)
            layoutParam.height = (screenHeight * 0.35).toInt()
        holder.bgView.setLayoutParams(layoutParam)

        // -1 means no local drawable. A remote bgUrl may replace the image once loaded.
        if (item.bg_image != -1) {
            holder.bgView.setImageDrawable(ContextCompat.getDrawable(context, item.bg_image))
            holder.bgView.bringToFront()
        }

        if (item.bgUrl != null) {
            val options = RequestOptions()
            Glide.with(context.applicationContext)
                .applyDefaultRequestOptions(options)
                .load(item.bgUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // handle glide error case
                        holder.bgLayout.visibility = View.GONE

                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        holder.bgView.setImageDrawable(resource)
                        holder.bgLayout?.visibility = View.VISIBLE
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                    }
                })
        }

        if (item.subList != null) {
            mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.loansRecycler?.layoutManager = mLayoutManager
            holder.loansRecycler?.itemAnimator = DefaultItemAnimator()
            holder.loansOffersAdapter = LoansOffersAdapter(context, item.subList, LoansRecyclerViewClickListener { viewHolder, view, tag, offerItem ->
                loansCardViewClickListener?.onCellClicked(viewHolder, view, tag, offerItem)
            },position)
            holder.loansRecycler?.adapter = holder.loansOffersAdapter
            holder.loansRecycler?.visibility = View.VISIBLE
        } else
            holder.loansRecycler?.visibility = View.GONE

        holder.loansCardView.setOnClickListener {
            setItemClickListener(holder, item, position)
        }
        // Sets the row click at bind time so a tap on itemView reports this position and item.
        setItemClickListener(holder, item, position)
    }


    /**
     * The dataItemsList parameter is a single item and hides the list field inside this method.
     * The position is captured when the listener is set, so it is the position from the last bind.
     */
    private fun setItemClickListener(viewHolder: RecyclerView.ViewHolder, dataItemsList: CitiLoansRecyclerItem?, position: Int) {
        viewHolder.itemView.setOnClickListener { view -> loansCardViewClickListener?.onCellClicked(viewHolder, viewHolder.itemView, position, dataItemsList) }
    }

    /**
     * Views are inflated with attachToRoot false, so they take the parent's layout params while
     * RecyclerView does the attaching itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)


        return if (viewType == CITI_LOAN_TYPE_TWO) {
            val loansViewCitiLoanTypeTwo = inflater.inflate(R.layout.loans_item_type_two, parent, false)
            LoanTypeTwoViewHolder(loansViewCitiLoanTypeTwo)
        } else if (viewType == CITI_LOAN_TYPE_THREE) {
            val loansViewCitiLoanTypeThree = inflater.inflate(R.layout.loans_item_type_three, parent, false)
            LoanTypeThreeViewHolder(loansViewCitiLoanTypeThree)
        } else if (viewType == CITI_LOAN_TYPE_CWP) {
            // The CWP layout is looked up with the same view ids as type two, such as
            // loans_card_view_type_two and repaymentText.
            val loansViewCitiLoanTypeThree = inflater.inflate(R.layout.loans_cwp_item, parent, false)
            LoanTypeCWPViewHolder(loansViewCitiLoanTypeThree)
        } else if (viewType == CITI_LOANS) {
            val loansView = inflater.inflate(R.layout.loans_item, parent, false)
            LoanViewHolder(loansView)
        } else {
            val loansViewCitiLoanTypeTwo = inflater.inflate(R.layout.loans_item_type_two, parent, false)
            LoanTypeTwoViewHolder(loansViewCitiLoanTypeTwo)
        }

    }

    /**
     * Views are found once per holder and reused on every bind.
     */
    inner class LoanViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var desc_2: TextView
        internal var bgView: ImageView
        internal var loansBtn: TextView
        /**
         * carousel_header and bgLayout both resolve R.id.loan_header, so they refer to the same
         * frame.
         */
        internal var carousel_header: FrameLayout
        internal var headerText: TextView
        internal var loansCardView: CardView
        internal var desc1: TextView
        internal var loansRecycler: RecyclerView
        internal var loansOffersAdapter: LoansOffersAdapter? = null
        internal var incentivesWidget: CitiIncentivesWidget
        internal var cash_iconImg: ImageView
        internal var cashTextView: TextView
        internal var cashDesc: TextView
        internal var bgLayout: FrameLayout
        /**
         * Set by each bind and compared by reference in the Glide callbacks to tell whether a
         * result still belongs to the item shown.
         */
        internal var boundItem: CitiLoansRecyclerItem? = null


        init {
            desc_2 = view.findViewById(R.id.desc_2)
            loansBtn = view.findViewById(R.id.loansBtn)
            carousel_header = view.findViewById(R.id.loan_header)
            bgView = view.findViewById(R.id.backgroundView)
            headerText = view.findViewById(R.id.headerText)
            loansCardView = view.findViewById(R.id.loans_card_view)
            loansRecycler = view.findViewById(R.id.loansRecycler)
            incentivesWidget = view.findViewById(R.id.loansIncentiveWdiget)
            cash_iconImg = view.findViewById(R.id.quick_cash_icon)
            cashTextView = view.findViewById(R.id.quick_cash_textView)
            cashDesc = view.findViewById(R.id.quick_cash_desc)
            desc1 = view.findViewById(R.id.subline)
            bgLayout = view.findViewById(R.id.loan_header)
        }
    }

    /**
     * Holder for the CWP layout. Its subline is found under R.id.repaymentText, not R.id.subline.
     */
    inner class LoanTypeCWPViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var sublineText: TextView
        internal var bgView: ImageView
        internal var loansBtn: TextView
        internal var headerText: TextView
        internal var loansCardView: CardView
        internal var carousel_header: FrameLayout
        internal var bgLayout: FrameLayout
        internal var loansRecycler: RecyclerView
        internal var loansOffersAdapter: LoansOffersAdapter? = null
        internal var incentivesWidget: CitiIncentivesWidget
        /**
         * Same role as in LoanViewHolder: the Glide callbacks in updateCWPTypeViewHolder compare
         * against it.
         */
        internal var boundItem: CitiLoansRecyclerItem? = null


        init {
            sublineText = view.findViewById(R.id.repaymentText)
            loansBtn = view.findViewById(R.id.loansBtn)
            carousel_header = view.findViewById(R.id.loan_header)
            bgView = view.findViewById(R.id.backgroundView)
            headerText = view.findViewById(R.id.headerText)
            loansCardView = view.findViewById(R.id.loans_card_view_type_two)
            loansRecycler = view.findViewById(R.id.loansRecycler)
            incentivesWidget = view.findViewById(R.id.loansIncentiveWdiget)
            bgLayout = view.findViewById(R.id.loan_header)
        }
    }

    /**
     * Holder for the type-two layout, which also serves as the fallback for unknown view types. It
     * has no boundItem field.
     */
    inner class LoanTypeTwoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var sublineText: TextView
        internal var bgView: ImageView
        internal var loansBtn: TextView
        internal var headerText: TextView
        internal var loansCardView: CardView
        internal var carousel_header: FrameLayout
        internal var bgLayout: FrameLayout
        internal var loansRecycler: RecyclerView
        /**
         * Replaced by a new adapter on each bind that has a sub-list.
         */
        internal var loansOffersAdapter: LoansOffersAdapter? = null


        init {
            sublineText = view.findViewById(R.id.repaymentText)
            loansBtn = view.findViewById(R.id.loansBtn)
            carousel_header = view.findViewById(R.id.loan_header)
            bgView = view.findViewById(R.id.backgroundView)
            headerText = view.findViewById(R.id.headerText)
            loansCardView = view.findViewById(R.id.loans_card_view_type_two)
            loansRecycler = view.findViewById(R.id.loansRecycler)
            bgLayout = view.findViewById(R.id.loan_header)

        }
    }

    /**
     * Holder for the type-three layout. Here the subline id maps to repaymentText, and the card id
     * is card_view_3.
     */
    inner class LoanTypeThreeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var repaymentText: TextView
        internal var bgView: ImageView
        internal var loansBtn: TextView
        internal var loansCardView: CardView
        internal var loansRecycler: RecyclerView
        internal var loansOffersAdapter: LoansOffersAdapter? = null
        internal var cash_iconImg: ImageView
        internal var cashTextView: TextView
        internal var cashDesc: TextView
        internal var bgLayout: FrameLayout

        init {
            loansBtn = view.findViewById(R.id.loansBtn)
            loansRecycler = view.findViewById(R.id.loansRecycler)
            repaymentText = view.findViewById(R.id.subline)
            bgView = view.findViewById(R.id.backgroundView)
            loansCardView = view.findViewById(R.id.card_view_3)
            cash_iconImg = view.findViewById(R.id.quick_cash_icon)
            cashDesc = view.findViewById(R.id.quick_cash_desc)
            cashTextView = view.findViewById(R.id.quick_cash_textView)

            // Looked up under the same loan_header id as the other holders.
            bgLayout = view.findViewById(R.id.loan_header)

        }
    }
}
