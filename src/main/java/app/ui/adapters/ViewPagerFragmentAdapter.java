/*
 * Pages fragments taken from ViewPagerFragmentList entries, each supplying a fragment and a title.
 * getItemPosition returns POSITION_NONE for any fragment the fragment manager currently holds, so
 * after a data change those pages are dropped and requested again through getItem.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ViewPagerFragmentList;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<ViewPagerFragmentList> pages;
    private FragmentManager fragmentManager;
    private List<Fragment> cachedFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<ViewPagerFragmentList> pages) {
        super(fm);
        this.pages = pages;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment held by the entry itself, so the same instance comes back each time
        // a position is requested.
        return this.pages.get(position).getFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = null;
        if (object instanceof Fragment)
            fragment = (Fragment) object;

        // A new copy of the manager's fragment list is taken on every call and kept in the field.
        cachedFragments = new ArrayList<>(this.fragmentManager.getFragments());
        // A fragment found in the manager's list, for example one on screen, gets POSITION_NONE
        // and is rebuilt. A non-fragment object or a fragment not in the list keeps its position.
        if ((fragment != null) && cachedFragments.contains(fragment))
            return POSITION_NONE;
        else
            return POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return pages.get(i).getName();
    }
}
