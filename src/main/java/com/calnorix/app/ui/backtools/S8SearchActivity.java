/*
 * Shows search results for a keyword passed in the launching intent, split into two pages: default
 * order and sales order. Each page is an S8Fragment held by a two-page ViewPager. The radio
 * buttons and the pager are kept in step in both directions, and currentS8Fragment follows the
 * visible page. A filter screen opened with request code 5 returns location, a Tmall flag and
 * price bounds. The activity stores these and exposes them through getters, together with the
 * keyword and sort order, then calls searchS8(1, true) on the current page.
 */
package com.calnorix.app.ui.backtools;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.ys.androidutils.StringUtils;

public class S8SearchActivity extends BaseFragmentActivity {
	
	@InjectView(R.id.tv_common_title)TextView tvTitle;
	@InjectView(R.id.tv_common_right)TextView tvRight;
	
	@InjectView(R.id.rb_search_xiaoliang)RadioButton rbXiaoliang;
	@InjectView(R.id.rb_search_default)RadioButton rbDefault;
	@InjectView(R.id.tab_viewpager)ViewPager viewpager;
	
	private String keyword;
	/**
	 * Filter values stay at false, zero and null until the filter screen returns a result.
	 */
	private boolean isTmall = false;

	private long maxPrice;
	
	private long minPrice;
	
	private String itemLoc;

	private static final String SORT_DES = "total_sales_des";
	private static final String SORT_ASC = "total_sales_asc";
	
	/**
	 * Sales order starts descending; only a repeat tap on the sales button flips it.
	 */
	private String sort = SORT_DES;
	
	S8Fragment s8FragmentForDefault;
	
	S8Fragment s8FragmentForXiaoLiang;
	
	/**
	 * The page whose search reruns after a filter result. It is set by the pager adapter, page
	 * changes and radio taps, and stays null until the adapter creates or restores page 0.
	 */
	S8Fragment currentS8Fragment;

	public String getKeyword() {
		return keyword;
	}

	public boolean isTmall() {
		return isTmall;
	}

	public long getMaxPrice() {
		return maxPrice;
	}

	public long getMinPrice() {
		return minPrice;
	}
	
	

	public String getItemLoc() {
		return itemLoc;
	}

	public String getSort() {
		return sort;
	}

	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_s8_search);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		keyword = getIntent().getStringExtra("keyword");
		
		tvTitle.setText(keyword);
		tvRight.setText("筛选");
		tvRight.setVisibility(View.VISIBLE);
		
		viewpager.setAdapter(new MyFragmentAdapter(this));
		// With only two pages, a limit of 2 keeps both fragments alive while either one is shown.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				
				if (index == 0 ) {
					rbDefault.setChecked(true);
					currentS8Fragment = s8FragmentForDefault;
				}else if (index == 1) {
					rbXiaoliang.setChecked(true);
					currentS8Fragment = s8FragmentForXiaoLiang;
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5 matches the startActivityForResult call in onClick.
		if (resultCode == RESULT_OK && requestCode==5 && data != null) {
			itemLoc = data.getStringExtra("location");
			// The flag is read under the key spelled isTamll, so the filter screen must put it
			// under that same key.
			isTmall = data.getBooleanExtra("isTamll", false);
			String maxPriceStr = data.getStringExtra("maxPrice");
			String minPriceStr = data.getStringExtra("minPrice");
			// An empty or missing price keeps the previous bound; text that is not a whole number
			// makes Long.parseLong throw NumberFormatException.
			if (!StringUtils.isEmpty(maxPriceStr)) {
				maxPrice = Long.parseLong(maxPriceStr);
			}
			
			if (!StringUtils.isEmpty(minPriceStr)) {
				minPrice = Long.parseLong(minPriceStr);
			}
			if (currentS8Fragment != null) {
				currentS8Fragment.searchS8(1, true);
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@OnClick({R.id.ibtn_common_back,R.id.rb_search_default,R.id.rb_search_xiaoliang
		,R.id.tv_common_right
		})
	protected void onClick(View view) {
		switch(view.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.rb_search_default:
			//viewpage对应下标
			viewpager.setCurrentItem(0);
			currentS8Fragment = s8FragmentForDefault;
			break;
		case R.id.rb_search_xiaoliang:

			
			//viewpage对应下标
			currentS8Fragment = s8FragmentForXiaoLiang;
			// The first tap only moves to the sales page and returns. A tap while already there
			// flips the order: total_sales_des becomes total_sales_asc with the arrow_doridesc
			// icon, and the page's search then reruns.
			if (viewpager.getCurrentItem() != 1) {
				viewpager.setCurrentItem(1);
				return;
			}
			
			//已在销量页时再次点击切换升降序
			if (sort.equals(SORT_DES)){
				sort = SORT_ASC;
				setDrawableRight(R.drawable.arrow_doridesc);
			} else {
				sort = SORT_DES;
				setDrawableRight(R.drawable.arrow_doridesc_up);
			}
			if (s8FragmentForXiaoLiang != null) {
				s8FragmentForXiaoLiang.searchS8(1, true);
			}
			
			break;
		case R.id.tv_right:
			startActivityForResult(new Intent(this,S8SelectActivity.class), 5);
			break;
		}
	}

	/**
	 * Bounds must be set before setCompoundDrawables, which draws the drawable at its bounds; here
	 * they are the drawable's minimum size.
	 */
	private void setDrawableRight(int rid) {
		Resources res = getResources();
		Drawable drawable = res.getDrawable(rid);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		rbXiaoliang.setCompoundDrawables(null, null, drawable, null);
	}

	static class MyFragmentAdapter extends FragmentPagerAdapter {
		
		final S8SearchActivity searchActivity;
		
		public MyFragmentAdapter(S8SearchActivity s8SearchActivity) {
			super(s8SearchActivity.getSupportFragmentManager());
			this.searchActivity = s8SearchActivity;
		}

		/**
		 * Page 0 gets S8Fragment.newInstance(1) and also becomes current; any other index gets
		 * newInstance(index + 1), which with two pages means 2.
		 */
		@Override  
		public Fragment getItem(int index){
			
			if (index == 0) {
				searchActivity.s8FragmentForDefault = S8Fragment.newInstance(index+1);
				searchActivity.currentS8Fragment = searchActivity.s8FragmentForDefault;
				
				return searchActivity.s8FragmentForDefault;
			}else {
				searchActivity.s8FragmentForXiaoLiang = S8Fragment.newInstance(index+1);
				return searchActivity.s8FragmentForXiaoLiang;
			}
			
		}  

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A re-created activity gets its restored pages here, without getItem.
			Object item = super.instantiateItem(container, position);
			// Repeats getItem's bookkeeping, so restored fragments are the ones the activity
			// refreshes.
			if (position == 0) {
				searchActivity.s8FragmentForDefault = (S8Fragment) item;
				searchActivity.currentS8Fragment = searchActivity.s8FragmentForDefault;
			} else {
				searchActivity.s8FragmentForXiaoLiang = (S8Fragment) item;
			}
			return item;
		}

		@Override  
		public int getCount(){  
			return 2;  
		}
	}
}
