/*
 * Keeps the search button's label in step with the keyword box: while the trimmed text is empty
 * the button reads "取消", otherwise "搜索", and startSearch closes the screen instead of searching
 * while the first label is shown.
 */
package com.calnorix.app.ui.index;

import android.text.Editable;
import android.text.TextWatcher;

import com.ys.androidutils.StringUtils;

class SearchInSiteActivity$MyTextChangeListener implements TextWatcher {

	final SearchInSiteActivity activity;

	SearchInSiteActivity$MyTextChangeListener(SearchInSiteActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
		if (StringUtils.isEmpty(activity.edtKeyword.getText().toString().trim())) {
			activity.btnSearch.setText("取消");
		} else {
			activity.btnSearch.setText("搜索");
		}
	}
}
