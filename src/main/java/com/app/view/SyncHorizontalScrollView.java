/*
 * Horizontal scroll view that shows or hides a left and a right arrow image to match the scroll
 * position. setup stores the content view, both arrows, the activity and the screen width in
 * pixels. Each scroll change then compares the content width and scroll offset against that screen
 * width.
 */
package com.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 横向滚动条控件
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View contentView;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private int screenWidth = 0;
	private Activity activity;   //上下文对象
	
	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setup(View content_view,ImageView iv_left_arrow,ImageView iv_right_arrow,Activity activity){
		this.activity = activity;
		this.contentView = content_view;
		this.leftArrow = iv_left_arrow;
		this.rightArrow = iv_right_arrow;
		DisplayMetrics dm1 = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
		// The content is compared with the full screen width, not with this view's own width.
		screenWidth = dm1.widthPixels;
	}	

	/**
	 * setup must run before the first scroll change, because activity is read without a null
	 * check; once the activity is finishing, the arrows are no longer updated.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		//当Activity结束时将不再刷新
		if(!this.activity.isFinishing()&&contentView!=null&&rightArrow!=null&&leftArrow!=null){
			// When the content fits on the screen there is nothing to scroll to, so both arrows
			// are hidden.
			if(this.contentView.getWidth()<=screenWidth){
				this.leftArrow.setVisibility(View.GONE);  
				this.rightArrow.setVisibility(View.GONE);  
			}else{
				// At the left edge only the right arrow shows.
				if(l == 0){
		        	this.leftArrow.setVisibility(View.GONE);  
		        	this.rightArrow.setVisibility(View.VISIBLE);  
		        }else if(this.contentView.getWidth() - l == screenWidth){
		            this.leftArrow.setVisibility(View.VISIBLE);  
		            this.rightArrow.setVisibility(View.GONE); 
		        }else{
		            this.leftArrow.setVisibility(View.VISIBLE);  
		            this.rightArrow.setVisibility(View.VISIBLE);  
		        } 
		   }
		}
	}
	
}
