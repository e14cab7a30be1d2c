/*
 * Builds pager pages from a list of entries, each supplying the page fragment and tab title for
 * its position.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ViewPagerFragmentList;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<ViewPagerFragmentList> items;

    public TabPagerAdapter(FragmentManager fm, List<ViewPagerFragmentList> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        // An object not found in the list reports POSITION_NONE, which makes the pager drop that
        // page on the next data change.
        int index = items.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
