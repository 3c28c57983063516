/*
 * A dialog anchored to the bottom of the screen that lists the user's usable FuDai entries and
 * applies one of them to an order. newInstance stores tradeId and nid as arguments. onCreateView
 * wires the close, use and rule views and attaches a FuDaiAdapter, which reads data and flags from
 * this fragment. onStart restores the arguments, sizes the window and requests the list. The list
 * response fills data through BaseApi.handleListResult and then rebuilds flags through refresh().
 * Clicking a row updates flags and selectIndex, and the use button sends the selected entry's id
 * with tradeId and nid.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.MyCanUseFuDai;
import com.calnorix.app.bean.user.UseFuDai;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;
import com.calnorix.app.ui.custom.RnToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class SelectFuDaiDialogFragment extends DialogFragment implements OnClickListener, OnItemClickListener, OnLoadingRefresh {
	FuDaiAdapter fuDaiAdapter;
	LoadingUI loadingUI;
	/**
	 * Passed to BaseApi.handleListResult and read directly by FuDaiAdapter; this reference is
	 * never reassigned here.
	 */
	List<MyCanUseFuDai> data = new ArrayList<MyCanUseFuDai>();
	private ListView lvFudai;
	/**
	 * Set from getActivity() in onStart. It is used for requests, toasts and loading dialogs, and
	 * FuDaiAdapter also uses it to inflate rows.
	 */
	BaseActivity activity;
	private long tradeId, nid;
	/**
	 * -1 means no row has been picked; useFuDai checks for it before indexing data.
	 */
	private int selectIndex = -1;
	/**
	 * One entry per row of data, created by FuDaiAdapter.refresh(); a true value marks the checked
	 * row.
	 */
	boolean[] flags;

	/**
	 * The values go into the arguments bundle so they survive recreation of the fragment; onStart
	 * reads them back.
	 */
	public static SelectFuDaiDialogFragment newInstance(long tradeId, long nid) {
		SelectFuDaiDialogFragment mFragment = new SelectFuDaiDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("tradeId", tradeId);
		bundle.putLong("nid", nid);
		mFragment.setArguments(bundle);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() can be null when the fragment is not shown as a dialog. requestFeature has
		// to come before the dialog's content is set, which this callback does.
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.getWindow().setGravity(Gravity.BOTTOM);// 显示在屏幕底部
			dialog.getWindow().setWindowAnimations(R.style.mystyle);// 添加动画
		}
		View view = inflater.inflate(R.layout.dialog_selectfudai, container, false);
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		view.findViewById(R.id.btn_use).setOnClickListener(this);
		TextView tvRule = (TextView) view.findViewById(R.id.tv_rule);
		// The help string is parsed as HTML so that its markup is rendered.
		tvRule.setText(Html.fromHtml(getString(R.string.tip_help_fudai)));
		tvRule.setOnClickListener(this);
		loadingUI = (LoadingUI) view.findViewById(R.id.loading_ui);
		loadingUI.setOnLoadingRefresh(this);
		lvFudai = (ListView) view.findViewById(R.id.lv_fudai);
		lvFudai.setOnItemClickListener(this);
		// The adapter gets this fragment rather than a list, because it reads data and flags from
		// the fragment on every call.
		fuDaiAdapter = new FuDaiAdapter(this);
		lvFudai.setAdapter(fuDaiAdapter);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity = (BaseActivity) getActivity();
		//计算宽高
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The window is the full screen width and 60% of its height; for example, a 1080×1920
		// display gives a 1080×1152 window.
		getDialog().getWindow().setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.6));
		Bundle bundle = getArguments();
		tradeId = bundle.getLong("tradeId");
		nid = bundle.getLong("nid");
		// This runs on every onStart, so the list is requested again each time the dialog becomes
		// visible.
		getMyFuDaiList();
	}

	/**
	 * 获取我的福袋列表
	 */
	private void getMyFuDaiList() {
		UserApi.getLuckBagList(activity, new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				Result<List<MyCanUseFuDai>> result = null;
				// If parsing fails, the exception message and the raw body are reported to
				// analytics and result stays null, and that null is what handleListResult
				// receives.
				try {
					result = BaseApi.parseJson(new String(response), new TypeReference<Result<List<MyCanUseFuDai>>>() {
					});
				} catch (Exception e) {
					MobclickAgent.reportError(getActivity(), getClass().getName() + "\texception= " + e.getMessage() + "\njson= " + new String(response));
					Result<List<MyCanUseFuDai>> parseError = new Result<List<MyCanUseFuDai>>();
					parseError.setCode(0);
					parseError.setMsg("服务器连接超时，请稍后再试");
					result = null;
				}
				// handleListResult gets data and loadingUI so it can apply the response. refresh()
				// follows so that flags matches the new row count before any row is drawn.
				BaseApi.handleListResult(activity, result, data, loadingUI);
				fuDaiAdapter.refresh();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
				// On a network failure the error message goes to handleFailure together with the
				// same list and loading view.
				BaseApi.handleFailure(activity, BaseApi.getErrorMessage(error), data, loadingUI);
			}
		});
	}

	/**
	 * 使用福袋
	 */
	private void useFuDai() {
		// With nothing picked, the user only gets a toast and no request is sent.
		if (selectIndex == -1) {
			RnToast.showToast(activity, "请先选择福袋");
		} else {
			MyCanUseFuDai mfd = data.get(selectIndex);
			UserApi.useLuckBag(activity, mfd.getId(), tradeId, nid, new HttpResponseHandler() {

				@Override
				public void onStart() {
					// onStart and onFinish show the activity's loading dialog for the length of
					// the request.
					activity.showLoadingDailog();
				}

				@Override
				public void onFinish() {
					activity.closeLoadingDialog();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					Result<UseFuDai> result = activity.handleRequestSuccess(new String(response), new TypeReference<Result<UseFuDai>>() {
					});
					// There are two checks: the result code must equal OK_CODE, and then the
					// payload status must be 1. Any other status shows statusDesc, and any other
					// code shows msg.
					if (Result.OK_CODE == result.getCode()) {
						UseFuDai useFuDai = result.getData();
						if (useFuDai.getStatus() == 1) {//成功
							// The event carries statusDesc2 as its value;
							// YFLOrderLvAdapter.onEvent stores it on the order and then shows it
							// in that order's row.
							EventInfo.postEvent(EventInfo.EVENT_USE_FUDAI_OK, useFuDai.getStatusDesc2());
							dismiss();
						} else {
							activity.showTip(useFuDai.getStatusDesc());
						}
					} else {
						activity.showTip(result.getMsg());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
					activity.handleRequestFail(error);
				}
			});

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.btn_use:
			useFuDai();
			break;
		case R.id.tv_rule://福袋帮助
			// The rule text opens the FuDai help page in a web view.
			UIHelper.showH5(activity, UrlConstants.fdNewQaUrl);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing the old flag first keeps at most one row checked. Because the clicked row is
		// then toggled, clicking the checked row again clears it and sets it back; for example,
		// with selectIndex 2, clicking row 2 makes flags[2] false and then true, so it stays
		// selected.
		if (selectIndex != -1) {
			flags[selectIndex] = false;
		}
		flags[position] = !flags[position];
		if (flags[position]) {
			selectIndex = position;
		}
		// Redraw so each row swaps to the icon that matches its flag.
		fuDaiAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefreshTry() {
		// The LoadingUI retry runs the same list request again.
		getMyFuDaiList();
	}

}
