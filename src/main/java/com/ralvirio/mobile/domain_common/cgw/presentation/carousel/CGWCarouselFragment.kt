/*
 * Shows a dismissible bottom sheet that pages through carousel items, with an indicator kept in
 * step with the selected page. Items are handed in through newInstance and kept in a field, then
 * passed to the view model during setupDialog. The carouselContent LiveData then fills the header
 * and close button and builds the pager adapter. setupDialog calls super first, then sets the
 * items, page margin, listeners and finally the observers.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.carousel

import android.app.Dialog
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.carousel.CarouselItem
import app.carousel.CarouselPagerAdapter
import carousel.CarouselState
import com.renvetro.mobile.framework.ui.cpb.cucarousel.CuCarousel
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseMFABottomSheet
import com.ralvirio.mobile.domain_common.databinding.FragmentCarouselBinding
import strings.CgwStrings
import viewmodel.CarouselViewModel

class CGWCarouselFragment : CGWBaseMFABottomSheet <CarouselViewModel, FragmentCarouselBinding, CarouselState>() {

    /**
     * Only newInstance sets this; if the system recreates the fragment through its no-argument
     * constructor, the list starts out empty.
     */
    private var items:List<CarouselItem> = emptyList()
    private val dismissible = true
    private fun addListeners() {
        binding.btnClose.setOnClickListener{
            dismiss()
        }
        // Only onPageSelected acts, moving the indicator to the chosen page; the scroll callbacks
        // are required by the interface and left empty.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
            override fun onPageSelected(position: Int) {
                binding.carouselIndicator.setSelectedPosition(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
    private fun addObservers() {
        // Using the fragment as lifecycle owner scopes the subscription to the fragment. Each
        // emission with items replaces the adapter and moves the indicator back to page 0.
        uiData.carouselContent.observe(this) {
            binding.header.setText(it.txtHeader)
            binding.btnClose.buttonLabel = it.btnClose
            binding.btnClose.setLabelRoleText(CgwStrings.BTN_CLOSE())
            setupCarouselComponent(it.carouselItems)
        }
    }

    private fun createAdapter(items:List<CarouselItem>): PagerAdapter {
        return CarouselPagerAdapter(requireContext(),items)
    }

    /**
     * Sizes the indicator to itemsCount and selects the first position, matching the page a fresh
     * adapter starts on.
     */
    private fun setupCarousel(itemsCount:Int){
        val carouselIndicator: CuCarousel = binding.carouselIndicator
        carouselIndicator.run {
            sendCarouselData(itemsCount)
            setCarouselColor(false)
            setSelectedPosition(0)
        }
    }
    private fun setupCarouselComponent(items:List<CarouselItem>){
        // An empty list returns early, so any earlier adapter and indicator stay as they were
        // instead of being cleared.
        if(items.isEmpty()) return
        val adapter = createAdapter(items)
        binding.viewPager.adapter = adapter
        setupCarousel(adapter.count)
    }
    private fun setupViewPager() {
        // Puts 8 dp of spacing between pages, converted to pixels for the device density.
        binding.viewPager.pageMargin = toPx(8f)
    }
    /**
     * applyDimension multiplies dp by the display density, and toInt truncates the result. For
     * example, 8 dp at density 2.75 gives 22, while 3 dp gives 8.25 and becomes 8.
     */
    private fun toPx(dp: Float): Int {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            metrics
        ).toInt()
    }
    override fun isDismissible() = dismissible
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Passes the items captured by newInstance to the view model; the content that gets
        // rendered arrives later through carouselContent.
        viewModel.setItems(items)
        setupViewPager()
        addListeners()
        addObservers()
    }

    override fun setViewBinding(): FragmentCarouselBinding {
        return FragmentCarouselBinding.inflate(LayoutInflater.from(requireContext()))
    }


    companion object {
        fun newInstance(items:List<CarouselItem>):CGWCarouselFragment{
            val fragment = CGWCarouselFragment()
            fragment.items = items
            return fragment
        }
    }
}
