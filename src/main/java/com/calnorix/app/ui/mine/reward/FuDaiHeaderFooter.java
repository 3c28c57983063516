/*
 * Builds the decorations for the 福袋 list: an inflated header, whose title shows a count and whose
 * help link opens a web page, and a plain centred text footer. The constructor inflates the
 * header, so setFudaiCount works at once. Each attach method adds its view to a ListView as a
 * non-selectable item.
 */
package com.calnorix.app.ui.mine.reward;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.ui.common.UIHelper;
import com.ys.androidutils.DensityUtils;

public class FuDaiHeaderFooter {
	private TextView tvTitle;
	final Context context;
	private View header;

	public FuDaiHeaderFooter(Context context) {
		this.context = context;

		init();
	}

	private void init() {
		// Inflated with a null parent, so the layout root's XML layout parameters are not applied.
		header = LayoutInflater.from(context).inflate(R.layout.header_fudai_list, null);
		tvTitle = (TextView) header.findViewById(R.id.tv_title);
		TextView tvQa = (TextView) header.findViewById(R.id.tv_qa);
		tvQa.setText(Html.fromHtml(context.getString(R.string.txt_fudai_qa)));
		tvQa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showH5(context, UrlConstants.fdNewQaUrl);
			}
		});
	}
	
	public void setFudaiCount(int count) {
		// The count is formatted into the string resource before HTML parsing, so markup in the
		// resource can style the number.
		tvTitle.setText(Html.fromHtml(String.format(context.getString(R.string.txt_header_fd_title), count)));
	}

	public void attachedToListViewForHeader(ListView listView) {
		listView.addHeaderView(header, null, false);
	}

	public void attachedToLIstViewForFooter(ListView listView) {
		TextView footer = new TextView(context);
		// 15dp converted to pixels for the screen density; the footer has no top padding.
		int pading = DensityUtils.dip2px(context, 15);

		footer.setPadding(pading, 0, pading, pading);
		// AbsListView.LayoutParams is the parameter type ListView expects for its rows, footers
		// included.
		footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		footer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		footer.setText("一个月前的福袋请到电脑端查看");

		// A new TextView is created on every call, so calling this twice adds two footers.
		listView.addFooterView(footer, null, false);
	}
}
