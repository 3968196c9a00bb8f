/*
 * Feeds ViewPager2 a prebuilt list of fragments and keeps a matching list of tab titles. Both
 * setters return the adapter, so they can be chained after construction.
 */
package com.caltavo.questionbank.pro.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PagerFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;
    private List<String> tabTitles;

    public PagerFragmentStateAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Must be called before the pager asks for items, because getItemCount and createFragment both
     * read this list.
     */
    public PagerFragmentStateAdapter setPagerData(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;

    }

    public PagerFragmentStateAdapter setTabTitles(List<String> tabTitles) {
        this.tabTitles = tabTitles;
        return this;

    }

    /**
     * This method is not part of FragmentStateAdapter. A title must exist for every position, or
     * get throws IndexOutOfBoundsException.
     */
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
