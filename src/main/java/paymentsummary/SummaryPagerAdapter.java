/*
 * Serves a caller-supplied list of fragments as view pager pages, with FragmentStatePagerAdapter
 * saving and destroying the state of pages that leave.
 */
package paymentsummary;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SummaryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private Context context;
    private int behavior;

    public SummaryPagerAdapter(FragmentManager fm, Context context,   List<Fragment> fragments, int behaviour) {
        super(fm);
        this.behavior = behaviour;
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * The page count equals the list size, so page i is the i-th fragment and the list order is
     * the page order.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
