/*
 * Hosts a two-page pager, a default page and a JD page, and keeps it in step with two radio
 * buttons. Tapping a button selects its page, and a page change checks the matching button. The
 * host MainActivity supplies the starting page. An EventInfo carrying the JD event id can switch
 * pages later. Event registration starts in init and ends in onDestroy.
 */
package com.calnorix.app.ui.backtools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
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
    @InjectView(R.id.rb_moren)
    RadioButton rbMoren;
    @InjectView(R.id.rb_jd_fl)
    RadioButton rbJdFl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout goes into the inherited rootView before the base call, whose result is what
        // this method returns.
        rootView = inflater.inflate(R.layout.fragment_tao_bao_back, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void init() {
        EventInfo.register(this);

        viewPager.setAdapter(new MyFragmentAdapter(this));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the JD button; setChecked does not fire click
                // listeners, so this never loops back into onClick.
                if (position == 0) {
                    rbMoren.setChecked(true);
                } else {
                    rbJdFl.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With only two pages, a limit of 2 keeps both page fragments alive while swiping between
        // them.
        viewPager.setOffscreenPageLimit(2);
        // Requires the host activity to be MainActivity; any other host throws on this cast.
        viewPager.setCurrentItem(((MainActivity) getActivity()).getTaobaoFanLiTab());

    }


    static class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(TaoBaoJDFLFragment fm) {
            // The child fragment manager nests the page fragments inside this fragment rather than
            // in the activity.
            super(fm.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the default page and every other position the JD page, matching the
            // two pages reported by getCount.
            return position == 0 ? MoRenItemFragment.newInstance() : JDBackFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventInfo.unRegister(this);
    }

    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        if (EventInfo.EVENT_JD_S8 == eventInfo.getEventId()) {
            // The event value is used as the page index, e.g. a value of 1 shows the JD page.
            viewPager.setCurrentItem((int) eventInfo.getValue());
        }
    }

    @OnClick({R.id.rb_moren, R.id.rb_jd_fl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_moren:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_jd_fl:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
