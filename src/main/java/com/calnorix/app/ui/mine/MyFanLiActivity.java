/*
 * Hosts a two-page ViewPager of rebate lists, with a pair of radio buttons kept in step with the
 * selected page. onPreInject sets the layout and injection fills the fields. init then sets the
 * title, installs an adapter that creates one MyFanLiFragment per page, and checks the matching
 * radio button whenever a page is selected. onClick either closes the screen or switches pages,
 * depending on the clicked view's id.
 */
package com.calnorix.app.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragmentActivity;

/**
 *我的返利
 */
public class MyFanLiActivity extends BaseFragmentActivity {

    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.rb_taobao_back)
    RadioButton rbTaobaoBack;
    @InjectView(R.id.rb_shop_back)
    RadioButton rbShopBack;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onPreInject() {
        // The layout must be set here because the generated injector looks up btnBack, tvTitle,
        // both radio buttons and viewpager in it, and fails if any of them is missing.
        setContentView(R.layout.activity_my_fanli);
    }

    @Override
    protected void init(Bundle savedInstanceState
    ) {
        tvTitle.setText(R.string.my_fanli);

        viewpager.setAdapter(new MyFragmentAdapter(this));
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 is page 1.
                if (position == 0) {
                    rbTaobaoBack.setChecked(true);
                } else {
                    rbShopBack.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages, a limit of 2 keeps both fragments in place, so switching pages does not
        // tear down the other list.
        viewpager.setOffscreenPageLimit(2);
    }

    @OnClick({R.id.btn_back, R.id.rb_taobao_back, R.id.rb_shop_back})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.color.vbid_011c:
                close();
                break;
            case R.color.vbid_00d3:
                viewpager.setCurrentItem(0);
                break;
            case R.color.vbid_00d4:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    static class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(MyFanLiActivity activity) {
            super(activity.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 becomes type 1 and page 1 becomes type 2; the fragment treats 1 as its first
            // list kind and any other value as the shop list.
            return (MyFanLiFragment.newInstance(position + 1));
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}
