/*
 * Shows a paged grid of goods fetched with shopTypeId 3. When the first load returns no goods, it
 * swaps the grid for a pull-to-refresh web page. Every page request shares one response handler,
 * which fills or extends data and hands it to the adapter. init, retry and pull-down load page 1,
 * and pull-up loads the page after the last one received. Separately, the search box sends a
 * keyword to SearchApi.searchJd, offering login first when the user is signed out, and on success
 * opens ShopFLH5Activity with the returned links.
 */
package com.calnorix.app.ui.tbback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.JDS8;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.LQGridView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.GoodsGvAdapter;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class JDBackFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener2<GridView>,
		LoadingUI.OnLoadingRefresh {

	@InjectView(R.id.edtKeyWord)
	EditText edtKeyWord;

	@InjectView(R.id.gvGoods)
	LQGridView gvGoods;

	@InjectView(R.id.llGoods)
	LinearLayout llGoods;

	@InjectView(R.id.loadingUI)
	LoadingUI loadingUI;

	@InjectView(R.id.llWebView)
	LinearLayout llWebView;
	@InjectView(R.id.pb)
	ProgressBar pb;
	@InjectView(R.id.wv)
	PullToRefreshWebView wv;

	/**
	 * Goods currently shown, in grid order; onItemClick indexes it by position, and whether it is
	 * empty decides between the failure view and a quieter failure.
	 */
	List<IndexGoods> data = new ArrayList<IndexGoods>();

	GoodsGvAdapter goodsGvAdapter;

	/**
	 * Last page received; its page id is the base for the next pull-up request.
	 */
	Page<IndexGoods> page;

	/**
	 * Kept as a field so a search deferred until after login can reuse it in onActivityResult.
	 */
	String keyWord;

	public static JDBackFragment newInstance() {
		return new JDBackFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_jd_back, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void init() {
		loadingUI.setOnLoadingRefresh(this);

		gvGoods.init(getActivity(), Mode.BOTH, this);
		gvGoods.setOnItemClickListener(this);
		goodsGvAdapter = new GoodsGvAdapter(getActivity());
		gvGoods.setAdapter(goodsGvAdapter);

		filterGoods(1);
	}

	private void filterGoods(int pageID) {
		// Page 1 marks a load that replaces the list, and any other page appends to it. For
		// example, after page 1 returns 20 goods, a pull-up asks for page 2 and its goods are
		// added to make 40.
		isPullDown = pageID == 1 ? true : false;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopTypeId", 3);

		HomeApi.getFilteredHomeItems(getActivity(), params, 0, 0, pageID, getHttpResponseHandler());
	}

	@Override
	public void onRefreshTry() {
		filterGoods(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Posts the tapped goods with event id 1 through EventInfo; position must line up with the
		// order of data, which is the list given to the adapter.
		EventInfo.postEvent(1, data.get(position));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		filterGoods(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// If no page has arrived yet there is nothing to continue from, so no request is sent.
		isPullDown = false;
		if (page != null) {
			filterGoods(page.getPageID() + 1);
		}
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<Page<IndexGoods>> result = (Result<Page<IndexGoods>>) (Object) handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<IndexGoods>>>() {
				});
				if (200 == result.getCode()) {
					page = result.getData();
					List<IndexGoods> tmp = page.getList();

					// An empty page triggers the web fallback only when nothing is shown yet; an
					// empty later page leaves the current grid as it is.
					if (tmp == null || tmp.isEmpty()) {
						// no goods at all: fall back to the web page
						if(data.isEmpty()){
							loadingUI.loadingResult("ok");
							llGoods.setVisibility(View.GONE);
							initWebView();
							
						}
					} else {
						loadingUI.loadingResult("ok");
						// Pull-down or page-1 results replace the list and pull-up results are
						// appended; in both cases the adapter gets the whole list.
						if (isPullDown) {
							data.clear();
							data.addAll(tmp);
						} else {
							data.addAll(tmp);
						}
						goodsGvAdapter.refresh(data);
					}
				} else {
					// A non-200 code replaces the screen with the failure view only when there are
					// no goods to keep showing.
					if (data.isEmpty()) {
						loadingUI.loadingResult("fail");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// With goods already shown, the failure goes to handleRequestFail instead of
				// hiding the grid.
				if (data.isEmpty()) {
					loadingUI.loadingResult("fail");
				} else {
					handleRequestFail(error);
				}
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();

				refreshResult();
			}
		};
	}

	final void refreshResult() {
		// onFinish runs this after both success and failure; the grid's refresh is completed only
		// when goods are shown, with isPullDown and the last page passed along.
		if (!data.isEmpty()) {
			gvGoods.onRefreshComplete(isPullDown, page);
		}
	}

	final void initWebView() {
		llWebView.setVisibility(View.VISIBLE);

		// Pull-down on the web view reloads the current page; pull-up does nothing.
		wv.setOnRefreshListener(new OnRefreshListener2<WebView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				wv.getRefreshableView().reload();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

			}
		});

		WebSettings webSettings = wv.getRefreshableView().getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		wv.getRefreshableView().setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error replaces the page with a bundled asset page.
				view.loadUrl("file:///android_asset/fail/duang.html");
			}
		});

		wv.getRefreshableView().setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// pb and wv can be null once the view injector's reset has run, so both are
				// checked before use.
				if (pb != null && wv != null) {
					if (newProgress == 100) {
						pb.setVisibility(View.GONE);

						// At 100 the bar hides and any pull-down refresh still running is ended.
						if (wv.isRefreshing()) {
							wv.onRefreshComplete();
						}
					} else {
						// The bar is shown again only when no pull-down is in progress, so a
						// reload started by pulling shows the pull indicator alone.
						if (pb.getVisibility() == View.GONE && !wv.isRefreshing()) {
							pb.setVisibility(View.VISIBLE);
						}

						pb.setProgress(newProgress);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		wv.getRefreshableView().loadUrl(com.calnorix.app.api.UrlConstants.jds8Url);
	}

	@OnClick(R.id.btnSearch)
	protected void onClick() {
		s8search();
	}

	private void s8search() {
		this.keyWord = edtKeyWord.getText().toString().trim();
		// If StringUtils.isEmpty rejects the keyword, a hint is shown and no request is sent.
		if (StringUtils.isEmpty(keyWord)) {
			showTip("搜索京东商品关键字，拿返利");
			return;
		}

		// A signed-out user may skip login and search with an empty token, or log in with request
		// code 3, which onActivityResult picks up to run the search afterwards.
		if (!LQApplication.isLoggedIn()) {
			DialogBuilder.showDialog(getActivity(), "亲，登录后购买才有返利哦~", "跳过", "去登录", com.ys.androidutils.view.dialog.DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {

				@Override
				public void onRightClick() {
					startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3);
				}

				@Override
				public void onLeftClick() {
					search(keyWord, "");
				}
			});
		} else {
			search(keyWord, LQApplication.getAuthToken());
		}
	}

	final void search(String keyWord, String token) {
		SearchApi.searchJd(getActivity(), token, keyWord, new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<JDS8> result = (Result<JDS8>) (Object) handleRequestSuccess(new String(responseBody), new TypeReference<Result<JDS8>>() {
				});
				if (200 == result.getCode()) {
					JDS8 jdS8 = result.getData();
					// With status 1, statusDesc is passed as the url extra, with ext2 as helpUrl
					// and ext1 as intro; otherwise statusDesc is shown as a tip.
					if (jdS8.getStatus() == 1) {
						Intent shopIntent = new Intent(getActivity(), ShopFLH5Activity.class);
						shopIntent.putExtra("shopId", 0);
						shopIntent.putExtra("url", jdS8.getStatusDesc());
						shopIntent.putExtra("helpUrl", jdS8.getExt2());
						shopIntent.putExtra("intro", jdS8.getExt1());
						startActivity(shopIntent);

						// The box is cleared only after the shop page is opened, so a rejected
						// search keeps the keyword for another try.
						edtKeyWord.setText("");
					} else {
						showTip(jdS8.getStatusDesc());
					}
				} else {
					showTip(result.getMsg());
				}
			}

			@Override
			public void onStart() {
				showLoadingDailog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handleRequestFail(error);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The search resumes only on a RESULT_OK return from the login started with request code
		// 3, and only if the user is now logged in.
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			if (LQApplication.isLoggedIn()) {
				search(keyWord, LQApplication.getUser().getAuthToken());
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
