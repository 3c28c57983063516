/*
 * Presents a rewards menu whose back button finishes it and whose three rows open the lottery,
 * task and invite detail pages. Each row first checks AppUtils.isLoggedIn; a logged-out user is
 * sent to gotoLogin on AppContext.mainActivity instead, which is cast to MainActivity.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.view.AppContext;
import com.app.util.AppUtils;

public class RewardDetailsActivity extends Activity {
	Button backButton;
								
	final void openLottery(){
		// Same login gate as the two methods below; only the target activity differs.
		if(AppUtils.isLoggedIn()){
			Intent intent = new Intent(this, LotterydetailsActivity.class);
			startActivity(intent);
		}else{
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}
	
	final void openMyTask(){
		if(AppUtils.isLoggedIn()){
			Intent intent = new Intent(this, MyTaskdetailsActivity.class);
			startActivity(intent);
		}else{
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}
	
	final void openMyInvite(){
		if(AppUtils.isLoggedIn()){
			Intent intent = new Intent(this, MyInvitedetailsActivity.class);
			startActivity(intent);
		}else{
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rewarddetails);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		
		((RelativeLayout)findViewById(R.id.btnLotterydetails)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){				
				openLottery();			
			}			
		});
		((RelativeLayout)findViewById(R.id.btnTaskdetails)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){				
				openMyTask();				
			}			
		});	
		((RelativeLayout)findViewById(R.id.btnInvitedetails)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){				
				openMyInvite();				
			}			
		});
	}
}
