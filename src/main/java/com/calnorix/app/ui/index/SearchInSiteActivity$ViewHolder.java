/*
 * Holds the views of the footer shown when a search finds nothing; the constructor binds them from
 * the inflated footer, and tapping tvNoLike runs the activity's s8search on the current keyword.
 */
package com.calnorix.app.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;

class SearchInSiteActivity$ViewHolder {
	@InjectView(R.id.tv_s8search_null)
	TextView tvSearchNull;

	@InjectView(R.id.ll_s8search_null)
	LinearLayout llSearchNull;

	@InjectView(R.id.tv_nolike_null)
	TextView tvNoLike;

	final SearchInSiteActivity activity;

	SearchInSiteActivity$ViewHolder(final SearchInSiteActivity activity, View view) {
		this.activity = activity;
		// Injection must come before the listener is attached, since tvNoLike is null until then.
		ButterKnife.inject(this, view);
		tvNoLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.s8search();
			}
		});
	}

}
