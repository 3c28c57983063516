/*
 * Hosts a two-page filter screen, a ViewPager with S8SelectFragment at page 0 and
 * S8LocationFragment at page 1, kept in step with two radio buttons. Tapping a radio button moves
 * the pager, and swiping the pager checks the matching button. On confirm, the checkbox state, the
 * price range and the location are read from the fragments and returned to the caller as extras
 * with RESULT_OK, then the screen closes. The back icon closes without setting a result here.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragmentActivity;

public class S8SelectActivity extends BaseFragmentActivity
{
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.rb_select)
    RadioButton rbSelect;
    @InjectView(R.id.rb_location)
    RadioButton rbLocation;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set by MyFragmentAdapter whenever it creates or reattaches a page; btn_confirm dereferences
     * both, so both pages must have been instantiated by then.
     */
    S8SelectFragment s8SelectFragment;
    S8LocationFragment s8LocationFragment;

    @Override
    protected void onPreInject()
    {
        // Sets the layout whose ids the generated injector looks up; those views have to exist
        // before injection runs.
        super.setContentView(R.layout.activity_fl_select_s8);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        tvTitle.setText(R.string.select_condition);
        viewpager.setAdapter(new MyFragmentAdapter());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // getCount returns 2, so the only indices are 0 and 1, and any page other than 0
                // is the location page.
                if (position == 0)
                {
                    rbSelect.setChecked(true);
                }
                else
                {
                    rbLocation.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    @OnClick({ R.id.iv_left, R.id.rb_select, R.id.rb_location, R.id.btn_confirm })
    protected void onClick(View v)
    {
        // Built on every click but filled and used only in the btn_confirm case.
        Intent data = new Intent();
        switch (v.getId())
        {
        case R.id.iv_left:
            close();
            break;
        case R.id.rb_select:
            viewpager.setCurrentItem(0);
            break;
        case R.id.rb_location:
            viewpager.setCurrentItem(1);
            break;
        case R.id.btn_confirm:
            // Reads both fragments through the fields set in getItem and instantiateItem. With two pages and
            // ViewPager's default offscreen limit of one, both pages are built when the pager
            // first lays out.
            boolean isTamll = s8SelectFragment.getCkTmll().isChecked();
            // Both prices stay trimmed strings and may be empty; nothing here parses them or
            // checks that the minimum is below the maximum.
            String maxPrice = s8SelectFragment.getEdtHighPrice().getText().toString().trim();
            String minPrice = s8SelectFragment.getEdtLowPrice().getText().toString().trim();
            String location = s8LocationFragment.getLocation();
            data.putExtra("isTamll", isTamll);
            data.putExtra("maxPrice", maxPrice);
            data.putExtra("minPrice", minPrice);
            data.putExtra("location", location);
            // RESULT_OK with these four extras is the only result this activity sets; the iv_left
            // path closes without calling setResult.
            setResult(RESULT_OK, data);
            close();
            break;
        default:
            break;
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
     * when no fragment exists for a position. After recreation, getItem alone would therefore miss
     * restored fragments, and instantiateItem below records both cases.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter
    {

        public MyFragmentAdapter()
        {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = null;
            if (position == 0)
            {
                // A new instance is made each time the manager has no fragment for this page; the
                // field is then overwritten again in instantiateItem with the same object.
                s8SelectFragment = S8SelectFragment.newInstance();
                fragment = s8SelectFragment;
            }
            else
            {
                s8LocationFragment = S8LocationFragment.newInstance();
                fragment = s8LocationFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // super returns either an existing fragment found by its tag or the one getItem just
            // made; casting by position stores whichever it is in the activity's field.
            Object item = super.instantiateItem(container, position);
            if (position == 0)
            {
                s8SelectFragment = (S8SelectFragment) item;
            }
            else
            {
                s8LocationFragment = (S8LocationFragment) item;
            }
            return item;
        }

    }
}
