/*
 * Serves a fixed list of fragments to a view pager, one page per entry in list order. Only the
 * current page's fragment is moved to the resumed state.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so changes the caller makes to it show up in getCount and
     * getItem.
     */
    private final List<Fragment> fragments;
    private Context context;
    private int pageLimit;

    public FragmentListPagerAdapter(FragmentManager fm,Context context, List<Fragment> fragments,int pageLimit) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageLimit = pageLimit;
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and size minus 1, otherwise List.get throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }


}
