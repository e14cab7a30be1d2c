/*
 * Pager adapter that serves fragments from a fixed list by position, resuming only the current
 * page while its neighbours stay started.
 */
package binding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class FragmentListPagerAdapter(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragmentList.size
    override fun getItem(i: Int): Fragment = fragmentList[i]
}
