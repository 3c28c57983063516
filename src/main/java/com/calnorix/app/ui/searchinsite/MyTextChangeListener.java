/*
 * Switches the search button's label whenever the keyword field changes, so an empty field offers
 * closing the screen and a non-empty field offers searching.
 */
package com.calnorix.app.ui.searchinsite;

import android.text.Editable;
import android.text.TextWatcher;

import com.ys.androidutils.StringUtils;

class MyTextChangeListener implements TextWatcher{
    final SearchInSiteActivity activity;

    MyTextChangeListener(SearchInSiteActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads and trims the field itself rather than using s, so whitespace-only input counts as
        // empty and shows the label that startSearch treats as close.
        if(StringUtils.isEmpty(activity.edtKeyword.getText().toString().trim())){
            activity.btnSearch.setText("取消");
        }
        else{
            activity.btnSearch.setText("搜索");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
