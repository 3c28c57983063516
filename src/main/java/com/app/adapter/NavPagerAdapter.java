/*
 * Serves fragments straight from the list given to the constructor. The reference is kept, not
 * copied, so getItem and getCount follow that list's current contents, and a position outside its
 * range throws.
 */
package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页导航标签的页面
 */
public class NavPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public NavPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
