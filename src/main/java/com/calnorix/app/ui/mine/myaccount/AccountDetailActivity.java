/*
 * Shows two pages of DetailFragment in a view pager, one for incoming and one for outgoing
 * records, under two radio buttons. Tapping a button moves the pager, and swiping checks the
 * matching button, so the two stay in step both ways. The layout is set in onPreInject, and init
 * relies on the injected view fields already being set.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;

/**
 * 账户明细
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * Passed to DetailFragment.newInstance to choose which records a page shows: page 0 gets
     * ACCOUNT_IN and page 1 gets ACCOUNT_OUT.
     */
    public static final String ACCOUNT_IN = "account_in";
    public static final String ACCOUNT_OUT = "account_out";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rb_account_in)
    RadioButton rbAccountIn;
    @InjectView(R.id.rb_account_out)
    RadioButton rbAccountOut;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_accountdetail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText(R.string.account_detail);

        this.viewpager.setAdapter(new MyFragmentAdapter());

        this.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 checks the in button, and any other position checks the out button;
                // with two pages, that other position is only 1.
                if (position == 0) {
                    rbAccountIn.setChecked(true);
                } else {
                    rbAccountOut.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 2 covers both pages, so neither page's fragment view is torn down when
        // swiping away and back.
        viewpager.setOffscreenPageLimit(2);

    }


    @OnClick({R.id.ll_back, R.id.rb_account_in, R.id.rb_account_out})
    protected void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.rb_account_in:
                // These indices must match getItem, where 0 is incoming and 1 is outgoing.
                viewpager.setCurrentItem(0);
                break;
            case R.id.rb_account_out:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter() {
            // Needs the activity's support fragment manager, so the adapter is an inner class
            // bound to this activity instance.
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the outgoing page, and getCount of 2 limits that to
            // position 1.
            return DetailFragment.newInstance(position == 0 ? ACCOUNT_IN : ACCOUNT_OUT);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
