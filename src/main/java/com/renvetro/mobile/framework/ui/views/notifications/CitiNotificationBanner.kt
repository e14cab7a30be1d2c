/*
 * Shows a notification banner: a root frame with a logo, a close button and a
 * NotificationBannerRecyclerView listing CitiNotificationModel items through a
 * CitiNotificationListAdapter. setDataList and addItem pass data to the adapter and then give the
 * recycler the banner's maximum height and the measured logo height. The recycler reports its size
 * through a scroll callback, and setNotificationHeight clamps the root frame's height to the
 * maximum. Item clicks and the close action are passed on to the NotificationListener set through
 * setItemClickListener. renderViews runs during construction and again in onFinishInflate, and
 * each run builds a new adapter over notifcationModelList.
 */
package com.renvetro.mobile.framework.ui.views.notifications

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.views.notifications.adapter.CitiNotificationListAdapter
import com.renvetro.mobile.framework.ui.views.notifications.model.CitiNotificationModel

open class CitiNotificationBanner :LinearLayout {
    lateinit var view: View
    private var notificationListener: NotificationListener? = null

    /**
     * Passed to DisplayUtils.getPeekHeight to get the pixel cap; setMaxHeight changes it.
     */
    private var maxHeight: Int = 50
    /**
     * Last container height applied by the one-time global layout listener.
     */
    private var scrollViewHeight = 0

    //Root Views
    lateinit var lnrRoot: FrameLayout

    //Close button layout
    lateinit var ltImgClose: LinearLayout
    lateinit var imgClose: ImageView

    //Logo view
    lateinit var ltImgLogo: LinearLayout
    lateinit var imgLogo: ImageView

    //Notification List View
    lateinit var rvListView : NotificationBannerRecyclerView
    private var listAdapter : CitiNotificationListAdapter? = null

    private var notifcationModelList : ArrayList<CitiNotificationModel> = arrayListOf()

    companion object {
        // Shared by every banner; each construction overwrites it with the newest context, which
        // is held weakly. The adapter and layout manager use the banner's own context.
        private var c_context : WeakReference<Context>? = null
        fun setContext(cont : Context) {c_context = WeakReference(cont)}

    }

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initializeViews(context)
    }


    private fun initializeViews(cont : Context) {
        setContext(cont)
        val inflater = cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(AppResources.layout.citi_notification_banner_layout, this)
        lnrRoot = view.findViewById(AppResources.ViewIds.lnrRoot)
        ltImgClose = view.findViewById(AppResources.ViewIds.ltImgClose)
        imgClose = view.findViewById(AppResources.ViewIds.imgClose)

        ltImgLogo = view.findViewById(AppResources.ViewIds.ltImgLogo)
        imgLogo = view.findViewById(AppResources.ViewIds.imgLogo)

        rvListView = view.findViewById(AppResources.ViewIds.rvListView)

        // The adapter that renderViews creates next wraps this list.
        notifcationModelList = arrayListOf()

        renderViews()
    }

    fun setBgColor(color: Int) {
        lnrRoot.setBackgroundColor(color)
    }

    fun setBgDrawable(drawable: Drawable?){
        lnrRoot.background = drawable
    }

    fun setLogo(logo: Drawable?) {
        imgLogo.setImageDrawable(logo)
    }

    fun setImgCloseIcon(imgCloseIcon: Drawable?) {
        imgClose.setImageDrawable(imgCloseIcon)
    }


    open fun setRoleLink(roleLink: String) {
        listAdapter?.setRoleLink(roleLink)
    }
    open fun setRoleHeading(roleHeading: String) {
        listAdapter?.setRoleHeading(roleHeading)
    }
     /**
      * The list goes in as the second argument with a null first argument; addItem passes the
      * single model in the first slot instead.
      */
     fun setDataList(model: ArrayList<CitiNotificationModel>?) {
        listAdapter?.addData(null,model)
        // The recycler keeps these values only while one of its stored heights is still below 1.
        rvListView.setMaxHeight(getMaxHeightVal(),getLogoHeight())
    }

    fun  addItem(model: CitiNotificationModel?) {
        listAdapter?.addData(model,null)
        rvListView.setMaxHeight(getMaxHeightVal(),getLogoHeight())
    }

    fun  clearListData() {
        listAdapter?.clearAll()
    }

    fun getNotificationListAdapter () : CitiNotificationListAdapter? {
        return listAdapter
    }

    /**
     * Wires the adapter, layout manager, animator and all listeners; a second run replaces the
     * adapter returned by getNotificationListAdapter.
     */
    private fun renderViews(){
        listAdapter = CitiNotificationListAdapter(context,notifcationModelList)
        rvListView.layoutManager = LinearLayoutManager(context)
        rvListView.itemAnimator = DefaultItemAnimator()
        rvListView.adapter = listAdapter

        // Closing clears the adapter first and then tells the listener, so the listener runs with
        // the list already emptied.
        ltImgClose.setOnClickListener {
            listAdapter?.clearAll()
            notificationListener?.clearAll()
        }
        // Hides the wrapper from accessibility services, so the close action is reached through
        // imgClose, whose description setCloseBtnAnnouncementDesc sets.
        ltImgClose.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Taps on the icon run the wrapper's click handler, so both targets clear the list in the
        // same way.
        imgClose.setOnClickListener { ltImgClose.callOnClick() }


        listAdapter?.setItemClickListener(object : CitiNotificationListAdapter.ItemClickListener {
            override fun itemClick(pos: Int) {
                notificationListener?.apply {
                    itemClick(pos)
                }
            }

            override fun allItemCleared() {
                notificationListener?.apply {
                    clearAll()
                }
            }
        })



        rvListView.setScrollCallback(object : NotificationBannerRecyclerView.ScrollListener{
            override fun onSizeChanged(height: Int) {
                setNotificationHeight(height)
            }

        })

        // Runs on the first global layout only, because it removes itself at the end, and applies
        // the measured logo plus list height if it differs from the cached value.
        rvListView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(scrollViewHeight != getScrollContainerHeight()) {
                    scrollViewHeight = getScrollContainerHeight()
                    setNotificationHeight(scrollViewHeight)
                }
                rvListView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }

    public fun getScrollContainerHeight(): Int {
        return measureViewHeight(ltImgLogo) + measureViewHeight(rvListView)

    }


    /**
     * Measures the view directly, which overwrites its measured size. With no layout params it
     * assumes MATCH_PARENT width and WRAP_CONTENT height.
     */
    fun measureViewHeight(view: View): Int {
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // With a parent size of 0 in UNSPECIFIED mode, MATCH_PARENT and WRAP_CONTENT both yield an
        // UNSPECIFIED spec of size 0, and a fixed width yields an EXACTLY spec of that width.
        val widthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width)

        // A fixed height of 40 with padding 8 and 8 gives 56. WRAP_CONTENT (-2) with no padding
        // gives -2, which falls to size 0. Both specs are UNSPECIFIED, so the view reports the
        // height its content needs.
        val totalHeight = layoutParams.height + view.paddingTop + view.paddingBottom
        val heightSpec = if (totalHeight > 0) MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.UNSPECIFIED) else MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(widthMeasureSpec, heightSpec)
        return view.measuredHeight
    }


    fun getLogoHeight() : Int {
        return measureViewHeight(ltImgLogo)
    }

    fun getMaxHeightVal() : Int {
        val maxHeightPix = DisplayUtils.getPeekHeight(context,maxHeight)
        // A result that is not positive falls back to the peek height for 50.
        return if(maxHeightPix > 0) maxHeightPix else DisplayUtils.getPeekHeight(context,50)
    }

    /**
     * Only stores the value; it takes effect the next time getMaxHeightVal is called, for example
     * from setNotificationHeight or addItem.
     */
    public fun setMaxHeight(maxHt : Int) {
        maxHeight = maxHt

    }

    /**
     * With a cap of 400, a height of 520 sets the root frame to 400 and a height of 300 sets it to
     * 300. Assigning the params back makes the root lay itself out again.
     */
    fun setNotificationHeight(current_height: Int) {
        val params = lnrRoot.layoutParams
        if(current_height >= getMaxHeightVal()) {
            params.height = getMaxHeightVal()
        } else {
            params.height = current_height
        }
        lnrRoot.layoutParams = params

    }

    /**
     * Sets the description only while accessibility is enabled; a null argument appears as the
     * text null in the joined string.
     */
    fun setLogoAnnouncementDesc(prntDesc : String?, prntRole : String?) {
        if(AccessibilityManager.getAccessibilityEnabled()) {
            ltImgLogo.contentDescription = "$prntDesc , $prntRole"
        }
    }

    fun setLogoAnnouncementDesc(prntDesc : String?) {
        if(AccessibilityManager.getAccessibilityEnabled()) {
            ltImgLogo.contentDescription = prntDesc

        }
    }

    fun setCloseBtnAnnouncementDesc(prntDesc : String?) {
        if(AccessibilityManager.getAccessibilityEnabled()) {
            imgClose.contentDescription = prntDesc
        }
    }

    /**
     * Runs renderViews a second time after XML inflation, which registers a new set of click,
     * scroll and layout listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        renderViews()
    }
    interface NotificationListener {
        fun itemClick(pos: Int)

        fun clearAll()
    }

    fun setItemClickListener(notificationListener: NotificationListener?){
        this.notificationListener = notificationListener
    }

}
