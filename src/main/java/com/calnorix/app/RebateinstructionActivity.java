/*
 * Shows the rebate instruction page with a back button that finishes it, keeps the list image at a
 * fixed aspect ratio, and reports page and session events to analytics on resume and pause.
 */
package com.calnorix.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class RebateinstructionActivity extends Activity {
	Button backButton;
	ImageView taoListImage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebate_instruction);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		taoListImage = (ImageView)findViewById(R.id.ivTaoList);
		ViewTreeObserver viewTree = taoListImage.getViewTreeObserver();
		viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
					ViewGroup.LayoutParams lp = taoListImage.getLayoutParams();
				    // Height is 1.514 times the width, truncated to an int, so 600 px wide gives
				    // 908 px; the listener runs on every layout pass.
				    lp.height =  (int)(taoListImage.getWidth() * 1.514);
				    taoListImage.setLayoutParams(lp);				
			}			
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateinstructionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RebateinstructionActivity");
		MobclickAgent.onResume(this);
	}
}
