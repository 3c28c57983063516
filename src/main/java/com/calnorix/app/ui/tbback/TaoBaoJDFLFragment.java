/*
 * Hosts a two-page ViewPager, with TaoBaoBackFragment as page 0 and JDBackFragment as page 1, and
 * two radio buttons that act as tabs. Clicking a button moves the pager, a page change checks the
 * matching button, and an event bus message can also switch pages. The first page shown comes from
 * the host MainActivity.
 */
package com.calnorix.app.ui.tbback;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.main.MainActivity;

import org.greenrobot.eventbus.Subscribe;

public class TaoBaoJDFLFragment extends BaseFragment {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.rbTbFl)
    RadioButton rbTbFl;
    @InjectView(R.id.rbJdFl)
    RadioButton rbJdFl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taobao_jd_fl, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The registration here is undone in onDestroy, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventInfo.register(this);
        viewPager.setAdapter(new MyFragmentAdapter(this));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rbTbFl.setChecked(true);
                } else {
                    rbJdFl.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // With only two pages, a limit of two keeps both page fragments created while the other is
        // on screen.
        viewPager.setOffscreenPageLimit(2);

        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        viewPager.setCurrentItem(((MainActivity) getActivity()).getTaobaoFanLiTab());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
    }

    @Subscribe
    public void onEvent(EventInfo info) {
        // Only event id 5 is handled; its value must be an Integer page index, and any other type
        // throws on the cast.
        if (5 == info.getEventId()) {
            viewPager.setCurrentItem((Integer) info.getValue());
        }
    }

    @OnClick({R.id.rbTbFl, R.id.rbJdFl})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rbTbFl:
            viewPager.setCurrentItem(0);
            break;
        case R.id.rbJdFl:
            viewPager.setCurrentItem(1);
            break;

        default:
            break;
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(TaoBaoJDFLFragment activity) {
            super(activity.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int pageNo) {
            // A new page is built here, but FragmentPagerAdapter calls getItem only when the
            // page's fragment is not already held by the child fragment manager.
            return pageNo == 0 ? TaoBaoBackFragment.newInstance() : JDBackFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
