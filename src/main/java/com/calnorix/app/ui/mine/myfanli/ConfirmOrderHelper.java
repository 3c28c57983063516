/*
 * Shows a collapsible header above a list, holding an order list and a status banner that are both
 * filled from one server request. The constructor inflates the header once, looks up its widgets
 * and attaches a ConfirmOrderLvAdapter to the inner list. init must then be called to place the
 * header into the host ListView and start the request. On an OK result the header is shown, the
 * adapter gets the orders and setState updates the banner; any other result or a network failure
 * hides the header. Tapping the title expands or collapses the content panel.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.ConfirmOrder;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.view.NListView;

import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

public class ConfirmOrderHelper implements View.OnClickListener {

	LinearLayout llHeader;

	private NListView lvOrder;
	BaseActivity activity;
	private View headerView;

	private TextView tvState;

	private LinearLayout llContent;

	public ConfirmOrderHelper(BaseActivity activity) {
		this.activity = activity;
		// Inflated with no parent and kept for the helper's lifetime; it is only attached to a
		// list when init runs.
		headerView = LayoutInflater.from(activity).inflate(R.layout.a_order_head, null);
		llHeader = (LinearLayout) (headerView.findViewById(R.id.ll_head));
		lvOrder = (NListView) (headerView.findViewById(R.id.lvOrder));
		tvState = (TextView) headerView.findViewById(R.id.tvState);
		tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);
		// The helper is itself the click listener, so the title's clicks go to onClick below and
		// toggle llContent.
		tvTitle.setOnClickListener(this);
		llContent = (LinearLayout) headerView.findViewById(R.id.llContent);

		tvNoOrder = (TextView) headerView.findViewById(R.id.tvNoOrder);
		adapter = new ConfirmOrderLvAdapter(activity);
		lvOrder.setAdapter(adapter);
	}

	private TextView tvNoOrder;
	private TextView tvTitle;
	ConfirmOrderLvAdapter adapter;

	public void init(ListView lv) {
		// Passing false for isSelectable keeps the header from acting as a clickable list row; the
		// request is sent right after, so init should be called once per header.
		lv.addHeaderView(headerView, null, false);
		getConFirmOrder();
	}

	public void showNoOrder() {
		tvNoOrder.setVisibility(View.VISIBLE);
	}

	private void getConFirmOrder() {
		UserApi.getConfirmOrders(activity, new HttpResponseHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is decoded as a String and parsed by the activity into a Result2 that
				// carries both the order list and a State.
				Result2<List<ConfirmOrder>, State> list = activity
						.handleRequestSuccess(new String(responseBody), new TypeReference<Result2<List<ConfirmOrder>, State>>() {
						});
				// Only the OK code reveals the header; any other code hides it, the same as a
				// transport failure in onFailure.
				if (Result2.OK_CODE == list.getCode()) {
					llHeader.setVisibility(View.VISIBLE);
					State state = list.getState();
					List<ConfirmOrder> data = list.getData();
					adapter.refresh(data);
					setState(state);

				} else {
					llHeader.setVisibility(View.GONE);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				llHeader.setVisibility(View.GONE);
			}
		});
	}

	final void setState(State state) {
		// Status 1 hides the banner, while 2, 3 and 4 show it with a different top drawable and
		// the server's description text; any other value leaves the banner exactly as it was.
		switch (state.getStatus()) {
		case 1:
			tvState.setVisibility(View.GONE);
			break;
		case 2:
			tvState.setVisibility(View.VISIBLE);
			tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s167, 0, 0);
			tvState.setText(state.getStatusDesc());
			break;
		case 3:
			tvState.setVisibility(View.VISIBLE);
			tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s168, 0, 0);
			tvState.setText(state.getStatusDesc());
			break;
		case 4:
			tvState.setVisibility(View.VISIBLE);
			tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s169, 0, 0);
			tvState.setText(state.getStatusDesc());
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The arrow on the title's right side is switched together with the panel, so the two
		// always agree: a visible panel is collapsed, and a hidden one is expanded.
		if (llContent.getVisibility() == View.VISIBLE) {
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.s189, 0);
			llContent.setVisibility(View.GONE);
		} else {
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.s188, 0);
			llContent.setVisibility(View.VISIBLE);
		}

	}
}
