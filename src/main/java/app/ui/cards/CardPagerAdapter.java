/*
 * Serves a fixed list of fragments, given at construction, as the pages of a pager; getItem
 * returns the list entries themselves and getCount returns the list size.
 */
package app.ui.cards;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private int startPosition = 0;
    private Context context;

    public CardPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, int startPosition) {
        super(fm);
        this.startPosition = startPosition;
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are rebuilt from the list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
