/*
 * Static about screen: it sets its layout, puts the about-us string in the title, and closes when
 * the back button is clicked.
 */
package com.calnorix.app.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	
	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_about);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.about_us);
	}

	@OnClick(R.id.btnBack)
	protected void onClick(){
		close();
	}
}
