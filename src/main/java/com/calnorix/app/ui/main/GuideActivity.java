/*
 * First-run guide: a ViewPager shows one centered text page per entry of the guide_pages string
 * array, and the start button appears only on the last page. Clicking it stores guide2 as true,
 * passes the launching intent's traget extra on to MainActivity and closes this screen.
 */
package com.calnorix.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.SharedPrefsUtils;

/**
 * 首次安装的引导页: 翻到最后一页点"立即体验", 记下 guide2 并带着启动时的 traget 进入首页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vpGuide;
    private Button btnStart;

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnStart.setOnClickListener(this);
        final String[] pages = getResources().getStringArray(R.array.guide_pages);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are plain TextViews built on demand. The view itself is returned as the
                // page key, which is why isViewFromObject compares by identity and destroyItem can
                // remove the key directly.
                TextView page = new TextView(GuideActivity.this);
                page.setText(pages[position]);
                page.setTextSize(22);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four pages, only position 3 shows the button. onPageSelected is not called
                // for the first page shown, so the starting state comes from the layout. With a
                // single page, that state never changes.
                btnStart.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The only listener registered is on btnStart, so any call here is a start-button click.
        SharedPrefsUtils.putValue(this, "guide2", true);
        Intent intent = new Intent(this, MainActivity.class);
        // If the launch intent has no traget extra, null is passed on under the same key.
        intent.putExtra("traget", getIntent().getSerializableExtra("traget"));
        startActivity(intent);
        close();
    }
}
