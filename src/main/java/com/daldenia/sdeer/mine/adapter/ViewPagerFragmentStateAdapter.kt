/*
 * Feeds a fixed list of fragments to ViewPager2: the page count is the list size, and page n
 * returns the n-th fragment instance exactly as given.
 */
package com.daldenia.sdeer.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a ViewPager2: the given fragments, in order. */
class ViewPagerFragmentStateAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
