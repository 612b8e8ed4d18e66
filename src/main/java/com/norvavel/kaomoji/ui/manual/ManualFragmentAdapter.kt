/*
 * Supplies the manual pager with 14 pages, each a ManualFragment built for its own index, and
 * gives every page an empty title.
 */
package com.norvavel.kaomoji.ui.manual

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ManualFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object {

        private const val PAGE_SIZE = 14
    }

    override fun getCount() = PAGE_SIZE

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
     * fragment for the position.
     */
    override fun getItem(position: Int) = ManualFragment.newInstance(position)

    override fun instantiateItem(container: ViewGroup, position: Int) =
            (super.instantiateItem(container, position) as Fragment)

    override fun getPageTitle(position: Int) = ""
}
