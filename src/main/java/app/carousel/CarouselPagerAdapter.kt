/*
 * Feeds carousel pages to a ViewPager. Each page is inflated from a layout and filled from the
 * item at its position. It is then added to the container and returned as its own key object.
 * isViewFromObject and destroyItem both cast that key to CardView, so the layout's root view must
 * be a CardView or those calls throw ClassCastException.
 */
package app.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.ralvirio.mobile.domain_common.R

class CarouselPagerAdapter(context: Context, private val items: List<CarouselItem>) : PagerAdapter() {
    /**
     * Obtained once from the constructor's context and reused for every page.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as CardView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Passing false returns the inflated root rather than the container, so the view is
        // attached only by the addView call below.
        val view = inflater.inflate(R.layout.mfa_carousel_viewpager_content, container, false)
        val imageView: ImageView = view.findViewById(R.id.content_image)
        val header: TextView = view.findViewById(R.id.header)
        val description: TextView = view.findViewById(R.id.description)

        // ViewPager asks only for positions below getCount, which is items.size.
        val item = items[position]
        header.text = item.header
        description.text = item.description
        bindItem(item, imageView)

        container.addView(view)
        // This returned view is the key that isViewFromObject and destroyItem receive.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as CardView)
    }

    private fun bindItem(item: CarouselItem, imageView: ImageView) {
        imageView.setImageResource(item.imageResId)
        imageView.contentDescription = item.imageContentDescription
    }
}
