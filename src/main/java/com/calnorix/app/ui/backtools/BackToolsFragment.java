/*
 * Hosts a two-page pager that stays in step with two radio buttons. Tapping a button moves the
 * pager, and swiping checks the matching button. The host MainActivity picks the first page shown,
 * and an EVENT_SCFL event can switch pages later. ButterKnife binds the views, and onDestroyView
 * releases them.
 */
package com.calnorix.app.ui.backtools;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.main.MainActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * ================================================
 * 返利工具主页
 * ================================================
 */

public class BackToolsFragment extends BaseFragment  {
    @InjectView(R.id.rb_tb_fl)
    RadioButton rbTbFl;
    @InjectView(R.id.rb_sc_fl)
    RadioButton rbScFl;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes into the inherited rootView before delegating, and the base class's
        // result is returned.
        rootView = inflater.inflate(R.layout.fragment_back_tools, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        EventInfo.register(this);
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 yields the first page fragment and 1 the second, since getCount
                // limits positions to those two.
                return position==0?TaoBaoBackFragment.newInstance():ShopBackFragment.newInstance();
            }
            @Override
            public int getCount() {
                return 2;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setChecked does not fire click listeners, so this never loops back into onClick.
                if (position == 0) {
                    rbTbFl.setChecked(true);
                } else {
                    rbScFl.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both alive when off screen.
        viewpager.setOffscreenPageLimit(2);
        // The cast means this fragment only works inside MainActivity; a returned tab of 1 opens
        // on the second page.
        viewpager.setCurrentItem(((MainActivity) getActivity()).getTaobaoFanLiTab());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getEventId()) {
            case EventInfo.EVENT_SCFL:
                // The event value must be an Integer page index, or the cast throws.
                viewpager.setCurrentItem(((Integer) eventInfo.getValue()));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rb_tb_fl, R.id.rb_sc_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_tb_fl:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rb_sc_fl:
                viewpager.setCurrentItem(1);
                break;
        }
    }

}
