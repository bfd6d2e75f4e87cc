/*
 * Pages the live categories as FragmentContent fragments titled from titles; the state-saving base
 * class may drop fragments that are off screen and keeps their saved state.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nortefen.kanpianzhushou.ui.fragment.FragmentContent;

import java.util.List;

/** One FragmentContent per live category, titled by the category. */
public class BroadcastPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getPageTitle both read this list, so a change to it needs notifyDataSetChanged.
     */
    public List<String> titles;

    public BroadcastPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment is given only its page index, under "position".
        Bundle args = new Bundle();
        args.putInt("position", position);
        return FragmentContent.newInstance(args);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
