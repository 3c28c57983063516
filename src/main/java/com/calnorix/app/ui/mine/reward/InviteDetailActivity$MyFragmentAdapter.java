/*
 * Supplies the invite detail screen's two pages, each a new InviteDetailFragment whose type is the
 * page position plus one, with tab titles taken from TITLES.
 */
package com.calnorix.app.ui.mine.reward;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class InviteDetailActivity$MyFragmentAdapter extends FragmentPagerAdapter {
  private final String[] TITLES = {"邀请明细", "邀请奖励"};

  public InviteDetailActivity$MyFragmentAdapter(InviteDetailActivity activity) {
    super(activity.getSupportFragmentManager());
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    // Position 0 gives type 1, and position 1 gives type 2.
    return InviteDetailFragment.newInstance(position + 1);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return this.TITLES[position];
  }
}
