/*
 * Shows a bottom-sheet drawer that callers configure with chained setters before it is displayed.
 * onCreateView picks a video layout or a default layout, depending on whether a video URL has been
 * set. Shimmer requests that arrive before the views exist are kept in a flag, and onViewCreated
 * then applies them. Full-screen mode styles the top area at view creation and stretches the sheet
 * to the display height in onStart. Video playback puts a player view into the dialog's container
 * and installs a global media interface, and onDestroy restores the default one.
 */
package com.renvetro.mobile.framework.ui.cpb.cndrawer

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.AppResources.ViewIds
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerDataSource
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaInterface
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaSystem
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerStd
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayervd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CuDrawerFragment : BottomSheetDialogFragment(), Drawer {

    private lateinit var rootView: LinearLayout
    private lateinit var headerTextView: TextView
    private lateinit var subHeaderTextView: TextView
    private lateinit var downButton: ImageButton
    private lateinit var rightButton: ImageButton
    private lateinit var rightSecondaryButton: ImageButton
    /**
     * Both drawables are read only while the view is created, so setting them afterwards does not
     * change the buttons already shown.
     */
    var rightButtonDrawable: Drawable? = null
    var rightSecondaryButtonDrawable: Drawable? = null
    private lateinit var playButton: ImageButton

    /**
     * Holds the requested shimmer state while the views are not yet bound. showShimmer and
     * hideShimmer write it in that case, and onViewCreated reads it.
     */
    private var showShimmer = false
    private var headerText = ""
    private var subHeaderText = ""

    /**
     * The down button falls back to dismiss() when no callback is given. The right-button
     * callbacks are attached only if they are present when the view is created.
     */
    private var downButtonClick: (() -> Unit)? = null
    private var rightButtonClick: (() -> Unit)? = null
    private var rightSecondaryButtonClick: (() -> Unit)? = null

    /**
     * An empty downButtonDescription is replaced with "Close Drawer" when the down button is set
     * up.
     */
    var downButtonDescription = ""
    private var parentViewDescription = ""
    var rightButtonDescription = ""
    var rightSecondaryButtonDescription = ""
    var playButtonDescription = ""

    /**
     * Must be set through setMediaInterface before the play button is tapped, because startPlay
     * reads it after setting up the player.
     */
    lateinit var mediaInterface: CitiVideoPlayerMediaInterface

    /**
     * The two right-button shimmer layouts are bound only by the default layout, so the shimmer
     * toggles touch them only when this is not a video drawer.
     */
    private lateinit var headerShimmerLayout: CitiShimmerLayout
    private lateinit var subHeaderShimmerLayout: CitiShimmerLayout
    private lateinit var rightButtonShimmerLayout: CitiShimmerLayout
    private lateinit var rightSecondaryButtonShimmerLayout: CitiShimmerLayout

    /**
     * A non-null value chooses the video layout and also turns on the pause and destroy cleanup.
     * The value is passed unchanged to CitiVideoPlayerDataSource.
     */
    var videoUrl : Any ? = null

    /**
     * isVideoDrawer is set inside initViewOfVideo; fullScreen is set by fullScreen() and read at
     * view creation and in onStart.
     */
    private var isVideoDrawer = false
    private var fullScreen = false

    /**
     *  Adding shadow to root view
     */
    private fun addCustomShadow() {
            rootView.elevation = 50f
            // The shadow colour is citiBlack at 0.1 alpha, and it is used for both the spot and
            // the ambient outline shadows.
            val shadowColor = ShadowUtils.getColorWithAlpha(
                resources.getColor(
                    AppResources.color.citiBlack
                ), 0.1f
            )
            rootView.outlineSpotShadowColor = shadowColor
            rootView.outlineAmbientShadowColor = shadowColor

    }

    /**
     *  Setup default down button
     */
    private fun downButtonInit() {
        // These defaults apply only when nothing was set beforehand, so a caller's description or
        // click handler set before view creation takes precedence.
        if(downButtonDescription.isEmpty()) setDownButtonDescription("Close Drawer")
        if (downButtonClick == null) setDownButtonClickListener { dismiss() }

        // The lambda looks up downButtonClick at click time, so a listener set after the view
        // exists still takes effect. The right buttons behave differently because their callbacks
        // are captured at creation.
        downButton.setOnClickListener { downButtonClick?.invoke() }
        downButton.contentDescription = downButtonDescription
    }

    private fun hasVideo(): Boolean{
        return videoUrl != null
    }

    /**
     *  Setup default header and sub header
     */
    private fun headerInit(view: View) {
        // The header and sub-header texts are copied once. Calling setHeader or setSubHeader later
        // does not update the visible TextViews.
        headerTextView = view.findViewById(ViewIds.header)
        headerTextView.text = headerText

        subHeaderTextView = view.findViewById(ViewIds.sub_header)
        subHeaderTextView.text = subHeaderText
    }

    /**
     *  Hide shimmer and show content
     */
    private fun hideShimmerUI() {
        showShimmer = false
        headerShimmerLayout.visibility = View.GONE
        subHeaderShimmerLayout.visibility = View.GONE
        headerTextView.visibility = View.VISIBLE
        subHeaderTextView.visibility = View.VISIBLE
        // In the video layout the play button takes the place of the right-button shimmers, so it
        // is shown here and hidden during shimmer.
        if(isVideoDrawer) playButton.visibility = View.VISIBLE
        else{
            rightButtonShimmerLayout.visibility = View.GONE
            rightSecondaryButtonShimmerLayout.visibility = View.GONE
        }
    }

    /**
     *  Create default view
     */
    private fun initViewOfDefault(container: ViewGroup?) :View{
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = layoutInflater.inflate(
            AppResources.layout.layout_cu_drawer,
            container,
            false
        )
        view.contentDescription = parentViewDescription

        headerShimmerLayout = view.findViewById(ViewIds.header_shimmer)
        subHeaderShimmerLayout = view.findViewById(ViewIds.sub_header_shimmer)
        rightButtonShimmerLayout = view.findViewById(ViewIds.right_button_shimmer)
        rightSecondaryButtonShimmerLayout =
            view.findViewById<CitiShimmerLayout>(ViewIds.right_button2_shimmer)

        headerInit(view)
        rootView = view.findViewById(ViewIds.rootView)
        downButton = view.findViewById(ViewIds.down_image_button)
        downButtonInit()

        rightButton = view.findViewById(ViewIds.right_button)
        rightButton.contentDescription = rightButtonDescription
        rightButton.setImageDrawable(rightButtonDrawable)
        rightButtonClick?.let { click -> rightButton.setOnClickListener { click() } }

        rightSecondaryButton = view.findViewById(ViewIds.right_button2)
        rightSecondaryButton.contentDescription = rightSecondaryButtonDescription
        rightSecondaryButton.setImageDrawable(rightSecondaryButtonDrawable)
        rightSecondaryButtonClick?.let { click -> rightSecondaryButton.setOnClickListener { click() } }

        // Full screen gets the top-bar background and a visible status-bar placeholder. Otherwise
        // the root view gets the elevated custom shadow.
        if(fullScreen){
            view.findViewById<ConstraintLayout>(ViewIds.top_bar_layout).setBackgroundResource(
                AppResources.drawable.cu_drawer_top_bar_bg
            )
            view.findViewById<View>(ViewIds.status_bar_placeholder).visibility = View.VISIBLE
        }else
            addCustomShadow()

        return view
    }

    /**
     *  Create video view
     */
    private fun initViewOfVideo(container: ViewGroup?) :View{
        // Marks the drawer as video before inflating, so the later hideShimmerUI or showShimmerUI
        // call from onViewCreated uses playButton and skips the right-button shimmers that this
        // layout never binds.
        videoDrawer()
        val view = layoutInflater.inflate(
            AppResources.layout.layout_cu_drawer_video,
            container,
            false
        )
        view.contentDescription = parentViewDescription
        headerShimmerLayout = view.findViewById(ViewIds.header_shimmer)
        subHeaderShimmerLayout = view.findViewById(ViewIds.sub_header_shimmer)

        headerInit(view)
        rootView = view.findViewById(ViewIds.rootView)
        downButton = view.findViewById(ViewIds.down_image_button)
        downButtonInit()

        playButton = view.findViewById(ViewIds.play_button)
        playButton.contentDescription = playButtonDescription
        // Playback starts only if a URL is present at the moment of the click.
        playButton.setOnClickListener {
            if(hasVideo()){
                startPlay()
            }
        }

        if (fullScreen) {
            view.findViewById<ConstraintLayout>(ViewIds.video_background).setBackgroundResource(
                AppResources.drawable.cu_drawer_video_bg
            )
            view.findViewById<View>(ViewIds.status_bar_placeholder).visibility = View.VISIBLE
            // In full screen the whole root also gets the citiWhite background, on top of the
            // video background on the inner layout.
            view.setBackgroundResource(
                AppResources.color.citiWhite
            )

        }else
            addCustomShadow()

        return view
    }

    /**
     *  Show shimmer and hide content
     */
    private fun showShimmerUI() {
        showShimmer = true
        headerShimmerLayout.visibility = View.VISIBLE
        subHeaderShimmerLayout.visibility = View.VISIBLE
        headerTextView.visibility = View.GONE
        subHeaderTextView.visibility = View.GONE
        if(isVideoDrawer) playButton.visibility = View.GONE
        else{
            rightButtonShimmerLayout.visibility = View.VISIBLE
            rightSecondaryButtonShimmerLayout.visibility = View.VISIBLE
        }
    }

    private fun startPlay() {
        // Creates a player that fills the bottom-sheet dialog's material container FrameLayout. If
        // that container is not found, the view is not added, but setUp still runs.
        val player = CitiVideoPlayerStd(context)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        player.id = ViewIds.video_play
        // The cast holds when onCreateDialog built the BottomSheetDialog, which it does whenever a
        // context is available.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val coordinators =
            bottomSheetDialog.delegate.findViewById<FrameLayout>(com.google.android.material.R.id.container)
        coordinators?.addView(player, params)

        player.setUp(CitiVideoPlayerDataSource(videoUrl!!), 0)
        // Swaps the global media interface to the one the caller supplied; onDestroy later puts
        // the default system one back.
        CitiVideoPlayervd.setMediaInterface(mediaInterface)
    }

    private fun videoDrawer() {
        isVideoDrawer = true
    }

    override fun close() {
        this.dismiss()
    }

    /**
     * Must be called before the view is created and before onStart for both the layout styling and
     * the sheet height to apply.
     */
    fun fullScreen(): CuDrawerFragment {
        fullScreen = true
        return this
    }

    override fun hideShimmer() {
        // Before the views are bound, only the flag changes, and onViewCreated applies it later.
        if (::headerShimmerLayout.isInitialized) hideShimmerUI()
        else showShimmer = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With a context available, the dialog uses cuDrawerTheme, a sub-window type, the
        // fullscreen flag and a match-parent window size. Without one, the superclass dialog is
        // used.
        return if (context != null) {
            val style = AppResources.style.cuDrawerTheme
            BottomSheetDialog(requireContext(), style).apply {
                window?.let { window ->
                    window.setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW)
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    // 전체 화면 스타일 설정
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The choice is made again each time the view is created, so setVideoUrl has to be called
        // before the drawer is shown.
        return if(hasVideo()) initViewOfVideo(container)
            else initViewOfDefault(container)


    }

    override fun onDestroy() {
        if (hasVideo()) {
            // Restores the default media interface so later players elsewhere do not keep using
            // the one set in startPlay.
            CitiVideoPlayervd.setMediaInterface(CitiVideoPlayerMediaSystem())
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        //Stop Playing Video
        if (hasVideo()) {
            // Releases all players when the fragment pauses, so playback does not continue while
            // it is in the background.
            CitiVideoPlayervd.releaseAllVideos()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the dialog content exists, so the design_bottom_sheet view can be
        // found. For example, on a 2400-pixel-high display, both the sheet height and the peek
        // height become 2400 and the sheet opens already expanded.
        if (fullScreen) {
            val bottomSheetDialog = dialog as BottomSheetDialog?
            val container =
                bottomSheetDialog!!.delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (container != null) {
                // 获取 design_bottom_sheet 的布局参数
                val layoutParams = container.layoutParams as CoordinatorLayout.LayoutParams
                // 设置高度为屏幕高度
                layoutParams.height = DisplayUtils.getDisplayPixelHeight(container.context)
                // 获取 container 的行为控制对象
                val behavior = BottomSheetBehavior.from(container)
                behavior.peekHeight = DisplayUtils.getDisplayPixelHeight(container.context)
                // 设置展开状态
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies whatever shimmer state was requested earlier, now that all the views it touches
        // are bound.
        if (showShimmer) showShimmerUI() else hideShimmerUI()
    }

    fun setDownButtonClickListener(listener: () -> Unit): CuDrawerFragment {
        downButtonClick = listener
        return this
    }

    fun setDownButtonDescription(description: String): CuDrawerFragment {
        downButtonDescription = description
        return this
    }

    fun setHeader(text: String): CuDrawerFragment {
        headerText = text
        return this
    }

    fun setMediaInterface(mediaInterface: CitiVideoPlayerMediaInterface): CuDrawerFragment {
        this.mediaInterface = mediaInterface
        return this
    }

    fun setParentDescription(description: String): CuDrawerFragment {
        parentViewDescription = description
        return this
    }

    fun setPlayButtonDescription(description: String): CuDrawerFragment {
        playButtonDescription = description
        return this
    }

    /**
     * Returns Unit, so it cannot be chained. It only has an effect if called before view creation,
     * because initViewOfDefault captures the callback then.
     */
    fun setRightButtonClickListener(listener: () -> Unit) {
        rightButtonClick = listener
    }

    fun setRightButtonDescription(description: String): CuDrawerFragment {
        rightButtonDescription = description
        return this
    }

    fun setRightButtonDrawable(rightButtonDrawable: Drawable?): CuDrawerFragment {
        this.rightButtonDrawable = rightButtonDrawable
        return this
    }

    /**
     * Same as setRightButtonClickListener: it cannot be chained and must be called before the view
     * is created.
     */
    fun setRightSecondaryButtonClickListener(listener: () -> Unit) {
        rightSecondaryButtonClick = listener
    }

    fun setRightSecondaryButtonDescription(description: String): CuDrawerFragment {
        rightSecondaryButtonDescription = description
        return this
    }

    fun setRightSecondaryButtonDrawable(rightSecondaryButtonDrawable: Drawable?): CuDrawerFragment {
        this.rightSecondaryButtonDrawable = rightSecondaryButtonDrawable
        return this
    }

    fun setSubHeader(text: String): CuDrawerFragment {
        subHeaderText = text
        return this
    }

    /**
     * Any non-null value switches the drawer to the video layout on the next view creation.
     */
    fun setVideoUrl(url: Any): CuDrawerFragment {
        videoUrl = url
        return this
    }

    override fun showShimmer() {
        // Before the views are bound, only the flag is stored; onViewCreated shows the shimmer
        // once the layouts exist.
        if (::headerShimmerLayout.isInitialized) showShimmerUI()
        else showShimmer = true
    }

}
