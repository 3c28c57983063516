/*
 * Shows a keyword box whose hint comes from the app's cached S8Tip, then on search opens
 * S8ResultActivity with the trimmed text under the "keyword" extra, or shows a tip when the text
 * is blank.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.S8Tip;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.StringUtils;

/**
 * 超级搜索入口: 输入关键字后打开搜索结果页 S8ResultActivity
 */
public class NewS8SearchActivity extends BaseActivity implements View.OnClickListener {

	EditText edtKeyword;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_new_s8_search);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		edtKeyword = (EditText) findViewById(R.id.edt_keyword);
		S8Tip tip = LQApplication.getS8Tips();
		if (tip != null) {
			// Without a cached tip, the layout's own hint stays.
			edtKeyword.setHint(tip.getS8big());
		}
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			close();
			break;
		case R.id.btn_search:
			// The text is trimmed first, so an entry of only spaces is checked as blank.
			String keyword = edtKeyword.getText().toString().trim();
			if (StringUtils.isEmpty(keyword)) {
				showTip(R.string.search_text_empty);
			} else {
				Intent intent = new Intent(this, S8ResultActivity.class);
				intent.putExtra("keyword", keyword);
				// This screen is not closed, so pressing back on the results returns here.
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
