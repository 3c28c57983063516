/*
 * Presents a guide screen whose back button finishes it and whose two rows open the rebate
 * instruction and course pages. Both rows need a logged-in user; otherwise the tap calls gotoLogin
 * on AppContext.mainActivity, cast to MainActivity.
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

public class RebateGuideActivity extends Activity {
	Button backButton;
	
	final void openInstruction(){	
		if(AppUtils.isLoggedIn()){
			Intent intent = new Intent(this, RebateinstructionActivity.class);
			startActivity(intent);
		}else{
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}
	
	final void openCourse(){
		if(AppUtils.isLoggedIn()){
			Intent intent = new Intent(this, RebateCourseActivity.class);
			startActivity(intent);
		}else{
			((MainActivity) AppContext.mainActivity).gotoLogin();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebate_guide);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
		((RelativeLayout)findViewById(R.id.btnRebateInstruction)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){				
				openInstruction();
			}			
		});
		((RelativeLayout)findViewById(R.id.btnRebateCourse)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				openCourse();
			}			
		});
	}
}
