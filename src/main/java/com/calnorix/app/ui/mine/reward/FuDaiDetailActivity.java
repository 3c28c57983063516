/*
 * Shows the user's 福袋 list in a pull-to-refresh list with a summary header and a fixed footer.
 * init builds the header, footer and adapter around the shared data list, then loads the list.
 * Pulling down and the loading view's retry both call getFudaiList again. Each successful
 * non-empty response replaces data in place and asks the adapter to refresh, since the adapter
 * holds this same list object.
 */
package com.calnorix.app.ui.mine.reward;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.FuDai;
import com.calnorix.app.bean.user.FuDaiData;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.LoadingUI.OnLoadingRefresh;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 福袋详细列表
 * 
 */
public class FuDaiDetailActivity extends BaseActivity implements OnRefreshListener2<ListView>,
		LoadingUI.OnLoadingRefresh {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.loading_ui)
	LoadingUI loadingUi;
	@InjectView(R.id.lv_fudai)
	LQListView lvFudai;

	/**
	 * Shared by reference with the adapter; it is cleared and refilled but never reassigned, so
	 * the adapter keeps seeing the current rows.
	 */
	List<FuDai> data = new ArrayList<FuDai>();
	FuDaiHeaderFooter fuDaiHeaderFooter;
	FuDaiLvAdapter fuDaiLvAdapter;

	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_fudai_detail);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.txt_title_fd_detail);
		
		// Only pulling from the start is enabled, which is why onPullUpToRefresh is empty.
		lvFudai.init(this, Mode.PULL_FROM_START, this);
		fuDaiHeaderFooter = new FuDaiHeaderFooter(this);
		// Header and footer are added before setAdapter, since ListView on older Android versions
		// rejects headers added after an adapter is set.
		fuDaiHeaderFooter.attachedToListViewForHeader(lvFudai.getRefreshableView());
		fuDaiHeaderFooter.attachedToLIstViewForFooter(lvFudai.getRefreshableView());
		fuDaiLvAdapter = new FuDaiLvAdapter(this, data);
		lvFudai.setAdapter(fuDaiLvAdapter);

		getFudaiList();
	}

	private void getFudaiList() {
		UserApi.getFudaiDetail(this, new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] respon) {
				Result<FuDaiData> result = handleRequestSuccess(new String(respon),
						new TypeReference<Result<FuDaiData>>() {
						});

				if (Result.OK_CODE == result.getCode()) {
					FuDaiData fudataData = result.getData();
					// The header count is updated on any OK response, even one whose list is
					// empty.
					fuDaiHeaderFooter.setFudaiCount(fudataData.getJiJiangGuoQi());
					List<FuDai> lst = fudataData.getList();
					// A non-empty list reports "ok" to the loading view and replaces data. An
					// empty or null list shows tip_2 and leaves the old rows in data, and a non-OK
					// code passes "fail".
					if (lst != null && !lst.isEmpty()) {
						loadingUi.loadingResult("ok");
						data.clear();
						data.addAll(lst);
						fuDaiLvAdapter.refresh();
					} else {
						loadingUi.loadingResult(getString(R.string.tip_2));
					}
				} else {
					loadingUi.loadingResult("fail");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] respon, Throwable error) {
				// Network errors go to BaseApi.handleFailure along with the current rows and the
				// loading view.
				BaseApi.handleFailure(FuDaiDetailActivity.this, BaseApi.getErrorMessage(error), data, loadingUi);
			}

			@Override
			public void onFinish() {
				// Runs whichever way the request ended, so the pull indicator stops after both
				// success and failure.
				lvFudai.onRefreshComplete();
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getFudaiList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onRefreshTry() {
		// Retry from the loading view repeats the same full load.
		getFudaiList();
	}

	@OnClick(R.id.iv_title_left)
	public void onClick(View v) {
		close();
	}
}
