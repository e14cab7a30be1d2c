/*
 * Feeds a ViewPager2 one PFMCarouselFragment per onboarding card. The page count is the list size,
 * while each fragment is built from its position alone and is never handed the card object.
 */
package app.pfm.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboardingCard;
import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMCarouselFragment;

import java.util.List;

public class PfmCarouselAdapter extends FragmentStateAdapter {

    private final List<PfmOnboardingCard> pages;

    public PfmCarouselAdapter(FragmentManager fragmentManager, Lifecycle lifecycle,
                              List<PfmOnboardingCard> pages) {
        super(fragmentManager, lifecycle);
        // The list is kept by reference, so its size at each getItemCount call decides how many
        // pages exist.
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        return PFMCarouselFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
