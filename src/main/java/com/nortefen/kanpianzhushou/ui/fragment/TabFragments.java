package com.nortefen.kanpianzhushou.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortefen.kanpianzhushou.R;

/**
 * The main screen's four tabs: home, live, search and about, in this order. The fragments, the
 * titles and both icon arrays share that order.
 */
public class TabFragments {
    public static final int[] normalIcons = {R.drawable.tab_home_normal, R.drawable.tab_live_normal,
            R.drawable.tab_search_normal, R.drawable.tab_about_normal};
    public static final int[] selectedIcons = {R.drawable.tab_home_selected, R.drawable.tab_live_selected,
            R.drawable.tab_search_selected, R.drawable.tab_about_selected};
    private static final int[] titles = {R.string.tab_home, R.string.tab_live, R.string.tab_search, R.string.tab_about};

    /**
     * Makes the four tab fragments; each gets the caller's name under "from".
     */
    public static Fragment[] createFragments(String from) {
        Fragment[] fragments = {new FeatureListFragment(), new BroadcastFragment(), new SearchFragment(), new AboutFragment()};
        for (Fragment fragment : fragments) {
            Bundle args = new Bundle();
            args.putString("from", from);
            fragment.setArguments(args);
        }
        return fragments;
    }

    /**
     * The view of tab i, with its normal icon and its title.
     */
    public static View getTabView(Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(normalIcons[i]);
        ((TextView) view.findViewById(R.id.tab_title)).setText(titles[i]);
        return view;
    }
}
