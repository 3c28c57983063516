/*
 * Hosts a two-page ViewPager of MyFanLiFragment and keeps two radio buttons in step with it:
 * choosing a page checks the matching button, and clicking a button moves the pager. The tip text
 * starts from a string resource and is replaced when a fragment passes a DFLTip to setTip.
 * Clicking the tip then opens a web page or FollowOrderActivity, depending on that tip. The "tab"
 * intent extra picks the first page shown.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.user.DFLTip;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.mine.FollowOrderActivity;
import com.ys.androidutils.CacheUtils;

public class MyFanLiActivity extends BaseFragmentActivity {

	@InjectView(R.id.tv_title) TextView tvTitle;
	@InjectView(R.id.tv_tip) TextView tvTip;
	@InjectView(R.id.rb_dfl_order) RadioButton rbDflOrder;
	@InjectView(R.id.rb_yfl_order) RadioButton rbYflOrder;
	@InjectView(R.id.viewpager) ViewPager viewpager;
	
	/**
	 * Stays null until setTip receives a tip; while it is null, a tip click opens the fixed
	 * question URL.
	 */
	private DFLTip tip;
	@Override
	protected void onPreInject() {
		// The content view is set ahead of view injection, because every @InjectView id must exist
		// in this layout.
		setContentView(R.layout.activity_my_order);
	}
	
	@Override protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.my_cashback_order);
		tvTip.setText(Html.fromHtml(getString(R.string.cashback_indent_tip)));
		CacheUtils.saveObject(MyFanLiActivity.this, null, "trade");
		viewpager.setAdapter(new MyFragmentAdapter(this));
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageSelected(int position) {
				// There are only two pages, so page 0 checks the first button and any other
				// position checks the second.
				if(position == 0){
					rbDflOrder.setChecked(true);
				}else{
					rbYflOrder.setChecked(true);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// With two pages, a limit of 2 keeps both fragments alive however the user swipes.
		viewpager.setOffscreenPageLimit(2);
		// Defaults to page 0 when the extra is absent; ViewPager clamps values outside 0 to 1.
		int current=getIntent().getIntExtra("tab", 0);
		viewpager.setCurrentItem(current);
	}

	/**
	 * Page position p gets a fragment of type p+1, so page 0 holds type 1 and page 1 holds type 2.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter{  
		  
        public MyFragmentAdapter(MyFanLiActivity activity) {
			super(activity.getSupportFragmentManager());
		}  
        public Fragment getItem(int position) {  
            return MyFanLiFragment.newInstance(position+1);  
        }  
        public int getCount() {  
            return 2;  
        }  
    }

	/**
	 * Called by the type-1 fragment with the first tip of its response. A null tip leaves the text
	 * as it is, but it is still stored, so later clicks fall back to the question URL.
	 */
	public void setTip(DFLTip tip) {
		this.tip = tip;
		if(tip!=null){
			tvTip.setText(Html.fromHtml(tip.getMsg()));
		}
	}

	@OnClick({R.id.back,R.id.rb_dfl_order,R.id.rb_yfl_order,R.id.tv_tip})
	protected void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			close();
			break;
		case R.id.rb_dfl_order:
			viewpager.setCurrentItem(0);
			break;
		case R.id.rb_yfl_order:
			viewpager.setCurrentItem(1);
			break;
		case R.id.tv_tip:
			// A tip whose target is neither 1 nor 2 makes the click do nothing.
			if(tip==null){
				UIHelper.showH5(this, UrlConstants.xdQaUrl);
			}else if(tip.getTarget()==1){
				UIHelper.showH5(this, tip.getLocation());
			}else if(tip.getTarget()==2){
				startActivity(new Intent(this,FollowOrderActivity.class));
			}
			break;
		}
	}
}
