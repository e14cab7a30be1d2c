/*
 * A card-style ConstraintLayout shows an optional header above a vertical list of body items,
 * styled by a CuTitleBodyVariation. Construction inflates the cu_tile_body layout, caches its four
 * child views and reads an optional subsection colour from XML attributes. Nothing is populated
 * until showTitleBody runs. That method stores the accessibility settings it is given, fills the
 * header or hides it, and hands the data to a CuTitleBodyAdapter in the RecyclerView. It then
 * applies the background, sizing, layout params and, for some variants, a custom shadow. The
 * colour read in init is consumed only by the L2SubHeaderBody branch.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, so the view can
 * be created from code or inflated from XML.
 */
class CuTitleBody @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {
        /**
         * These four lateinit views are assigned by initView, which init calls before anything
         * else, so they are set before any member function can run.
         */
        private lateinit var headerTextView: TextView
        private lateinit var innerRecyclerView: RecyclerView
        private lateinit var rootCard: CardView
        private lateinit var cuTileBodyLayout: ConstraintLayout
        /**
         * Replaced by reference with the list passed to showTitleBody, so the adapter and the
         * caller share the same ArrayList instance.
         */
        private var dataSet = ArrayList<CuTitleBodyData>()
        /**
         * The three fields below are overwritten only when showTitleBody receives a non-empty or
         * non-null value, so a later call with nulls keeps the earlier settings.
         */
        private var paragraphType: String? = null
        private var readParagraphType: Boolean = false
        private var listRole: String? = null

        /**
         * Stays null when the subSectionColor attribute is absent from the XML.
         */
        private var subsectionColorStateList : ColorStateList? = null

        init {
            // Inflation must come first because the rest of the class relies on the cached child
            // views.
            initView(context)

            // Passing 0 for both defStyleAttr and defStyleRes means only the XML attributes and
            // the theme supply values.
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                AppResources.styleable.CuTileBody,
                0, 0)

            // Extract subsectionColor from attrs
            try {
                // getColorStateList returns null when the attribute is not set.
                subsectionColorStateList = typedArray.getColorStateList(
                    AppResources.styleable.CuTileBody_subSectionColor
                )
            }finally {
                // The TypedArray is recycled in finally so it goes back to the pool even if the
                // read throws.
                typedArray.recycle()
            }

           }

    /**
     * Clipping is turned off on the card and on this layout so the elevation shadow can draw
     * outside the card bounds. Elevation is set in pixels, and the shadow colour is black at 5%
     * alpha, used for both spot and ambient shadows.
     */
    private fun addCustomShadow() {
        rootCard.clipToPadding = false
        clipChildren = false
        rootCard.elevation = 24f

        // Set shadow color
        val shadowColor = ShadowUtils.getColorWithAlpha(resources.getColor(AppResources.color.citiBlack), 0.05f)
        rootCard.outlineSpotShadowColor = shadowColor
        rootCard.outlineAmbientShadowColor = shadowColor
    }
       private fun initView(context: Context){
           // The layout is inflated with attachToRoot true, so its views become children of this
           // ConstraintLayout and findViewById below can locate them.
           val inflater =context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
           inflater.inflate(AppResources.layout.cu_tile_body, this,true)
           rootCard = findViewById(AppResources.ViewIds.rootCard)
           cuTileBodyLayout = findViewById(AppResources.ViewIds.cuTileBodyLayout)
           headerTextView= findViewById(AppResources.ViewIds.headerTextView)
           innerRecyclerView= findViewById(AppResources.ViewIds.innerRecyclerView)
       }

       /**
        * The steps run in a fixed order. First optional accessibility state, then header content,
        * then the list adapter, and finally the per-variation styling. The styling step can
        * override header sizes, the list's layout params and the backgrounds set earlier.
        */
       fun showTitleBody(data: ArrayList<CuTitleBodyData>? = null, titleString: String? = null, boldTitle: Boolean, titleBodyVariation: CuTitleBodyVariation, corner: CgwBgCorner? = null,headerContent:String?=null,headerRole:String?=null,componentContent:String?=null,componentRole:String?=null,paragraphType:String?=null,readParagraphType:Boolean?=null,listRole:String?=null){
           if(!paragraphType.isNullOrEmpty()){
               this.paragraphType = paragraphType
           }
           if(readParagraphType != null){
               this.readParagraphType = readParagraphType
           }
           if(!listRole.isNullOrEmpty()){
               this.listRole = listRole
            }

           // Both parts must be non-empty. The description joins them with " , ", so "Offers" and
           // "region" become "Offers , region".
           if(!componentContent.isNullOrEmpty() && !componentRole.isNullOrEmpty()){
               rootCard.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
               rootCard.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
               val concateStr = "${componentContent.toString()} , ${componentRole.toString()}"
               rootCard.contentDescription = concateStr
           }

           // A non-empty title is shown, announced through an accessibility focus request and a
           // focused event, and marked important for accessibility.
           if(!titleString.isNullOrEmpty()){
               headerTextView.setText(titleString)
               headerTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
               headerTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
               headerTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
               // A custom header description is built the same way, and only when both content and
               // role are non-empty.
               if(!headerContent.isNullOrEmpty() && !headerRole.isNullOrEmpty()){
                   val concateStrTitle = "${headerContent.toString()} , ${headerRole.toString()}"
                   headerTextView.contentDescription = concateStrTitle
               }
               // The bold font is applied only when requested. Passing false does not reset a font
               // set by an earlier call.
               if(boldTitle) {
                   headerTextView.typeface = ResourcesCompat.getFont(context, AppResources.font.citiinterstatebold)
               }
           }
           else{
               // With no title, the header is removed from layout and the list gets 12 dp vertical
               // padding and no horizontal padding.
               headerTextView.visibility =  View.GONE
               innerRecyclerView.setPadding(DisplayUtils.dpToPx(context, 0f),DisplayUtils.dpToPx(context,12f),DisplayUtils.dpToPx(context,0f),DisplayUtils.dpToPx(context,12f))
           }
           // A fresh adapter and LinearLayoutManager (vertical by default) are created on each
           // call with non-empty data. Null or empty data hides the list instead.
           if(data != null && data.size != 0){
               dataSet = data
               // paragraphType, readParagraphType and listRole here are the method's parameters,
               // which shadow the fields of the same name. The adapter therefore receives the
               // values passed in this call, including a null readParagraphType.
               val innerRecyclerViewAdapter = CuTitleBodyAdapter(dataSet, context,paragraphType,readParagraphType,listRole)
               innerRecyclerView.adapter = innerRecyclerViewAdapter
               innerRecyclerView.layoutManager = LinearLayoutManager(context)
           } else {
                   innerRecyclerView.visibility = View.GONE
           }
           when(titleBodyVariation){
               // Letter spacing is in ems, textSize(Float) is in sp, and the header height is 16
               // dp.
               CuTitleBodyVariation.L2SubHeaderBody -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.cu_tile_body_item_background)
                   headerTextView.letterSpacing = -0.07f
                   headerTextView.textSize = 11f
                   headerTextView.height = DisplayUtils.dpToPx(context, 16f)
                   // Without subSectionColor set on the view the header keeps its colour, because
                   // TextView.setTextColor does not accept a null ColorStateList.
                   subsectionColorStateList?.let { headerTextView.setTextColor(it) }
               }
               // These variants change only the inner background and leave the sizes and the
               // shadow untouched.
               CuTitleBodyVariation.L2TitleParagraphGBg,
               CuTitleBodyVariation.L2TitleParagraphBulletGBg,
               CuTitleBodyVariation.L2TitleParagraphNumberGBg,
               CuTitleBodyVariation.TitleGBg
               -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.cu_tile_body_item_background)
               }
               CuTitleBodyVariation.L1SectionHeaderBodyGBg -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.cu_tile_body_item_background)
                   // New LayoutParams replace whatever the inflated layout defined for the list.
                   // Only the topToBottom constraint is set, with 12 dp side margins and an 8 dp
                   // top margin.
                   val layoutParams = ConstraintLayout.LayoutParams(
                       ConstraintLayout.LayoutParams.MATCH_PARENT,
                       ConstraintLayout.LayoutParams.WRAP_CONTENT
                   )
                   layoutParams.topToBottom = AppResources.ViewIds.headerTextView
                   layoutParams.setMargins(
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 8f),
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 0f)
                   )
                   innerRecyclerView.layoutParams = layoutParams
               }
               CuTitleBodyVariation.L2TitleParagraphWBg,
               CuTitleBodyVariation.L2TitleParagraphBulletWBg,
               CuTitleBodyVariation.L2TitleParagraphNumberWBg,
               CuTitleBodyVariation.TitleWBg
               -> {
                   // Each corner case computes 0 dip through applyDimension, which is 0 px at any
                   // density. The card radius is zeroed and the visible shape comes from the
                   // drawable. When corner is null, the card radius is left as it was.
                   when (corner) {
                       CgwBgCorner.RoundedCorners -> {
                           val radius = TypedValue.applyDimension(
                               TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                           )
                           rootCard.radius = radius
                           cuTileBodyLayout.setBackgroundResource(AppResources.drawable.tile_background)
                       }
                       CgwBgCorner.TopRoundedCorners -> {
                           val radius = TypedValue.applyDimension(
                               TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                           )
                           rootCard.radius = radius
                           val topCornerDrawable = AppResources.drawable.title_body_top_corner_bg
                           // For top- and bottom-rounded corners the same drawable is set on both
                           // the card and the inner layout.
                           rootCard.setBackgroundResource(topCornerDrawable)
                           cuTileBodyLayout.setBackgroundResource(topCornerDrawable)
                       }
                       CgwBgCorner.SquareCorners -> {
                           val radius = TypedValue.applyDimension(
                               TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                           )
                           rootCard.radius = radius
                           cuTileBodyLayout.setBackgroundResource(AppResources.drawable.title_body_square_corner_bg)
                       }
                       CgwBgCorner.BottomRoundedCorners -> {
                           val radius = TypedValue.applyDimension(
                               TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics
                           )
                           rootCard.radius = radius
                           val topCornerDrawable = AppResources.drawable.title_body_bottom_corner_bg
                           rootCard.setBackgroundResource(topCornerDrawable)
                           cuTileBodyLayout.setBackgroundResource(topCornerDrawable)
                       }
                       null -> {
                           cuTileBodyLayout.setBackgroundResource(AppResources.drawable.tile_background)
                       }
                   }
                   // The shadow is added after the background for every corner value, including
                   // null.
                   addCustomShadow()
               }
               // This variant uses the same list placement as L1SectionHeaderBodyGBg, but with
               // tile_background and the custom shadow.
               CuTitleBodyVariation.L1SectionHeaderBodyWBg -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.tile_background)
                   val layoutParams = ConstraintLayout.LayoutParams(
                       ConstraintLayout.LayoutParams.MATCH_PARENT,
                       ConstraintLayout.LayoutParams.WRAP_CONTENT
                   )
                   layoutParams.topToBottom = AppResources.ViewIds.headerTextView
                   layoutParams.setMargins(
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 8f),
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 0f)
                   )
                   innerRecyclerView.layoutParams = layoutParams
                   addCustomShadow()
               }
               CuTitleBodyVariation.L1TitleBodyGBg -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.cu_tile_body_item_background)
                   // Title-body variants enlarge the header to 32 dp high with 22 sp text, then
                   // reposition the list the same way as the section-header variants.
                   headerTextView.height = DisplayUtils.dpToPx(context, 32f)
                   headerTextView.textSize = 22f
                   val layoutParams = ConstraintLayout.LayoutParams(
                       ConstraintLayout.LayoutParams.MATCH_PARENT,
                       ConstraintLayout.LayoutParams.WRAP_CONTENT
                   )
                   layoutParams.topToBottom = AppResources.ViewIds.headerTextView
                   layoutParams.setMargins(
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 8f),
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 0f)
                   )
                   innerRecyclerView.layoutParams = layoutParams

               }
               // This is the L1TitleBodyGBg layout with tile_background and the custom shadow
               // added.
               CuTitleBodyVariation.L1TitleBodyWBg -> {
                   cuTileBodyLayout.setBackgroundResource(AppResources.drawable.tile_background)
                   headerTextView.height = DisplayUtils.dpToPx(context, 32f)
                   headerTextView.textSize = 22f  // set text size for headerTextView
                   val layoutParams = ConstraintLayout.LayoutParams(
                       ConstraintLayout.LayoutParams.MATCH_PARENT,
                       ConstraintLayout.LayoutParams.WRAP_CONTENT
                   )
                   layoutParams.topToBottom = AppResources.ViewIds.headerTextView
                   layoutParams.setMargins(
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 8f),
                       DisplayUtils.dpToPx(context, 12f),
                       DisplayUtils.dpToPx(context, 0f)
                   )
                   innerRecyclerView.layoutParams = layoutParams
                   addCustomShadow()
               }
           }
       }
}
