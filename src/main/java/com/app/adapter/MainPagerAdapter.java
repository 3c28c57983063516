/*
 * Builds the five pages of the main pager by position. Positions 0 to 2 are RebateListFragment
 * lists with "order" set to "rebate", "seckill" or "task", position 3 is LotteryFragment and
 * position 4 is AccountFragment. Each fragment is cached in pages, and instantiateItem overwrites
 * that cache with the fragment the pager actually attached.
 */
package com.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.app.fragment.AccountFragment;
import com.app.fragment.LotteryFragment;
import com.app.fragment.RebateListFragment;

/**
 * 旧版主页面的五页：返利、秒杀、任务、抽奖、帐号
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array index is the pager position, so only positions 0 to 2 become lists.
     */
    private static final String[] LISTS = {"rebate", "seckill", "task"};
    private final Fragment[] pages = new Fragment[5];

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // 每页只建一次，主页面拿到的就是显示着的那一页
    @Override
    public Fragment getItem(int position) {
        if (pages[position] == null) {
            if (position < LISTS.length) {
                Bundle args = new Bundle();
                args.putString("order", LISTS[position]);
                pages[position] = new RebateListFragment();
                pages[position].setArguments(args);
            } else {
                pages[position] = position == 3 ? new LotteryFragment() : new AccountFragment();
            }
        }
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The base class can reuse a fragment it restored by tag without calling getItem, so this
        // keeps pages pointing at the attached fragment.
        pages[position] = (Fragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
