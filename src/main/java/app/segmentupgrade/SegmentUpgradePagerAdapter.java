/*
 * Feeds a three-page pager, and each page gets the same customer segment and card-holder flag.
 */
package app.segmentupgrade;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeBenefit;
import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeCard;
import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeIntro;

/**
 * The three pages of the segment upgrade screen: welcome, insight (benefits) and the card, in the
 * order the screen reports them.
 */
public class SegmentUpgradePagerAdapter extends FragmentStatePagerAdapter {

    private final String customerSegment;
    private final boolean isCardHolder;

    public SegmentUpgradePagerAdapter(FragmentManager fragmentManager, String customerSegment, boolean isCardHolder) {
        // With this behavior only the page on screen is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.customerSegment = customerSegment;
        this.isCardHolder = isCardHolder;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 and any unexpected position give the intro, 1 gives the benefits and 2 gives
        // the card; getCount must stay in step with these cases.
        switch (position) {
            case 1:
                return SegmentUpgradeBenefit.newInstance(customerSegment, isCardHolder);
            case 2:
                return SegmentUpgradeCard.newInstance(customerSegment, isCardHolder);
            default:
                return SegmentUpgradeIntro.newInstance(customerSegment, isCardHolder);
        }
    }

    @Override
    public int getCount() {
        // The state adapter may destroy off-screen pages and call getItem again, which rebuilds
        // them from the stored fields.
        return 3;
    }
}
