/*
 * Shows search results for a keyword taken from the launching intent, re-querying when the sort
 * buttons change, Enter is pressed in the keyword box or a filter event arrives. Full searches go
 * through the shared handler from getHttpResponseHandler, which replaces the rows in data, stores
 * the response paging in pagedata and page and refreshes the adapter. getGoods instead appends one
 * further page. Sort state lives in sort and zk_final_price, and filter state lives in params,
 * itemLoc and the price bounds. Tapping a row fetches a buy link and opens it in
 * GoodsBuyH5Activity.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.fanli.S8buyResult;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.bean.index.NewS8Result.DataBean.ListBean;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.backtools.S8Fragment;
import com.calnorix.app.ui.backtools.S8LvAdapter;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.yx.android.httpframework.HttpResponseHandler;

public class S8ResultActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.btn_right)
	ImageButton btnRight;

	@InjectView(R.id.tv_right)
	TextView tvRight;

	@InjectView(R.id.btn_back)
	ImageButton btnBack;

	@InjectView(R.id.resultTip)
	TextView resultTip;

	@InjectView(R.id.edt_keyword)
	ClearEditText edtKeyword;

	@InjectView(R.id.rb_all)
	RadioButton rbAll;

	@InjectView(R.id.rb_sale)
	RadioButton rbSale;

	@InjectView(R.id.rb_price)
	RadioButton rbPrice;

	@InjectView(R.id.btn_filter)
	TextView btnFilter;

	@InjectView(R.id.ll_content)
	LinearLayout llContent;


	@InjectView(R.id.lv_s8)
	LQListView lv_s8;

	@InjectView(R.id.rg_sort)
	RadioGroup rg_sort;

	@InjectView(R.id.loadingUi)
	LoadingUI loadingUi;

	String keyword;
	private String tip;
	private boolean isTmall = false;
	/**
	 * Both price bounds start at 0 and keep their last value until an event map carries new ones.
	 */
	private long maxPrice;
	S8Fragment currentS8Fragment;
	private long minPrice;
	private String itemLoc;


	public String getKeyword() {
		return keyword;
	}

	public boolean isTmall() {
		return isTmall;
	}

	public long getMaxPrice() {
		return maxPrice;
	}

	public long getMinPrice() {
		return minPrice;
	}

	public String getItemLoc() {
		return itemLoc;
	}

	final private static String SORT_DES = "total_sales_des";
	final private static String SORT_ASC = "total_sales_asc";
	final private static String PRICE_DES = "zk_final_price_des";
	final private static String PRICE_ASC = "zk_final_price_asc";
	/**
	 * sort and zk_final_price hold the server's order keys; the price paths set sort to the empty
	 * string, which onEvent reads as a signal to send zk_final_price instead.
	 */
	String sort = SORT_DES;
	String zk_final_price = PRICE_DES;
	/**
	 * True when a response should replace and refresh the list, false when it comes from pulling
	 * up for more.
	 */
	protected boolean isPullDown = true;
	/**
	 * Set only by the shared handler; it stays null until the first full search succeeds, which
	 * blocks paging before then.
	 */
	Page<ListBean> page;
	int pageID = 1;
	S8LvAdapter s8LvAdapter;
	/**
	 * The one list handed to the adapter and indexed by onItemClick, so it must stay in step with
	 * the rows shown.
	 */
	List<ListBean> data = new ArrayList<>();

	public String getSort() {
		return sort;
	}
	public String getZk_final_price() {
		return zk_final_price;
	}


	@InjectView(R.id.viewpager)
	ViewPager viewpager;
	private MyFragmentAdapter myFragmentAdapter;

	S8Fragment s8FragmentForDefault;
	S8Fragment s8FragmentForPrice;
	S8Fragment s8FragmentForXiaoLiang;

	Map<String,Object> params;
	/**
	 * Paging data of the latest response from either handler; its page number plus one is the next
	 * page requested.
	 */
	NewS8Result.DataBean pagedata;


	@Override
	protected void onPreInject() {
		setContentView(R.layout.activity_s8result);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		tip = intent.getStringExtra("tip");
		tvTitle.setText("搜索结果");
		edtKeyword.setText(keyword);
		tvRight.setVisibility(View.INVISIBLE);
		// The result tip row is hidden entirely when the intent has no tip or an empty one.
		if (!TextUtils.isEmpty(tip)) {
			resultTip.setText(tip);
			resultTip.setVisibility(View.VISIBLE);
		} else {
			resultTip.setVisibility(View.GONE);
		}

		rg_sort.setOnCheckedChangeListener(this);
		// The listener is registered first, so this check reaches onCheckedChanged whenever it
		// changes the selection.
		rbAll.setChecked(true);

		s8LvAdapter = new S8LvAdapter(this);

		lv_s8.setAdapter(s8LvAdapter);
		SearchApi.searchS8(S8ResultActivity.this, LQApplication.getAuthToken(), getKeyword(), getHttpResponseHandler());

		lv_s8.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// No page has arrived yet, so pagedata has nothing to count from.
				if (page == null)
					return;
				// Before any filter event, pages go through getGoods, asking for the page after
				// the last response's.
				if(params ==null){

					getGoods(pagedata.getPage() + 1);
				}else{
					filterGoods(pagedata.getPage() +1,params);
				}

			}
		});
		lv_s8.setOnItemClickListener(this);
		edtKeyword.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key release counts, so one Enter press sends one search instead of two.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
						KeyEvent.ACTION_UP)
				{
					KeyboardUtils.hideKeyboard(edtKeyword, S8ResultActivity.this);
					keyword = edtKeyword.getText().toString().trim();
					// The checked button picks the query; a price search sends whatever direction
					// zk_final_price already holds.
					if (rbPrice.isChecked()) {
						sort = "";
						SearchApi.searchS8Sorted(S8ResultActivity.this, LQApplication.getAuthToken(), getKeyword(),
								getZk_final_price(), 1, getHttpResponseHandler());
					} else if (rbAll.isChecked()) {
						// Both keys are cleared, so a later price tap finds the empty string
						// rather than PRICE_DES and sets PRICE_DES with a down arrow.
						zk_final_price = "";
						sort = "";
						SearchApi.searchS8(S8ResultActivity.this, LQApplication.getAuthToken(),
								getKeyword(), getHttpResponseHandler());
					} else if (rbSale.isChecked()) {
						sort = SORT_DES;
						SearchApi.searchS8Sorted(S8ResultActivity.this, LQApplication.getAuthToken(), getKeyword(),
								SORT_DES, 1, getHttpResponseHandler());
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Loads one page for the current keyword and appends its rows to data. Unlike the shared
	 * handler it neither clears data nor updates page, but it does replace pagedata.
	 */
	final void getGoods(final int pageID) {
		SearchApi.searchS8Page(S8ResultActivity.this, LQApplication.getAuthToken(), getKeyword(), pageID, new HttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				NewS8Result newS8Result = JSON.parseObject(new String(bytes), NewS8Result.class);

				List<ListBean> listdata = newS8Result.getData().getList();
				pagedata = null;
				pagedata =newS8Result.getData();

				// Any non-zero page number appends, so a request for page 1 adds its rows after
				// the ones already shown.
				if(pageID!=0){

					data.addAll(listdata);
				}

				s8LvAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				super.onFailure(i, headers, bytes, throwable);
			}
		});
	}
	@Override
	protected void onResume() {
		// Drops any loading dialog left open, for example after returning from the buy page.
		closeLoadingDialog();
		super.onResume();
	}

	@Subscribe
	public void onEvent(EventInfo event) {
		// Only filter events are handled; the map is kept in params so later paging takes the
		// filter path.
		if (EventInfo.EVENT_FILTER_GOODS == event.getEventId()) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) event.getValue();
			params = map ;
			// Takes itemLoc from the map, and the price bounds when the map carries them.
			if(rbAll.isChecked()){
				// The all-locations label becomes an empty itemLoc. Values are cast directly, so
				// IsTmall must be a Boolean and the price bounds Long values.
				itemLoc = (String) map.get("Itemloc");
				if ("全部".equals(itemLoc)) {
					itemLoc = "";
				}
				// A map of four entries also carries maxPrice and minPrice; with fewer entries the
				// previous bounds are sent again.
				if (map.size() == 4) {
					maxPrice = (long) map.get("maxPrice");
					minPrice = (long) map.get("minPrice");
				}
				SearchApi.searchS8Price(this,LQApplication.getAuthToken(),keyword,itemLoc,((Boolean)map.get("IsTmall")).booleanValue(),
						minPrice,maxPrice,getHttpResponseHandler());
			}else{
				String sortby;
				// When the price button last cleared sort, the price order key is used. For
				// example, after a price tap sortby becomes zk_final_price_asc or
				// zk_final_price_des.
				if(getSort()==""){
					sortby = getZk_final_price();
				}else{
					sortby = getSort();
				}
				// Two entries mean only Itemloc and IsTmall, so the stored bounds go along
				// unchanged. A map of any other size sends no request.
				if(map.size()==2){
					itemLoc = (String) map.get("Itemloc");
					if (itemLoc.equals("全部")){
						itemLoc = "";
					}
					SearchApi.searchS8Filtered(this, LQApplication.getAuthToken(), keyword, sortby, itemLoc, ((Boolean) map.get("IsTmall")).booleanValue(),
							minPrice, maxPrice, 1, getHttpResponseHandler());
				}else if(map.size()==4){
					itemLoc =   (String) map.get("Itemloc");
					if(itemLoc.equals("全部")){

						itemLoc = "";
					}
					maxPrice = (long)map.get("maxPrice");
					minPrice = (long)map.get("minPrice");
					SearchApi.searchS8Filtered(this,LQApplication.getAuthToken(),keyword,sortby,itemLoc,((Boolean)map.get("IsTmall")).booleanValue(),
							minPrice,maxPrice,1, getHttpResponseHandler());
				}
			}
		}
	}

	/**
	 * Supplies three S8Fragment pages numbered 1 to 3 and writes each created fragment back into
	 * the activity's fields.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {
		final S8ResultActivity activity;

		public MyFragmentAdapter(S8ResultActivity activity) {
			super(activity.getSupportFragmentManager());
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// Position 0 is the default list, 1 the sales list and 2 the price list.
			// currentS8Fragment becomes whichever fragment was created last, which need not be the
			// page on screen.
			if (position == 0) {
				activity.s8FragmentForDefault = S8Fragment.newInstance(position + 1);
				activity.currentS8Fragment = activity.s8FragmentForDefault;
				fragment = activity.s8FragmentForDefault;
			} else if(position ==1){
				activity.s8FragmentForXiaoLiang = S8Fragment.newInstance(position + 1);
				activity.currentS8Fragment = activity.s8FragmentForXiaoLiang;
				fragment = activity.s8FragmentForXiaoLiang;
			}else {
				activity.s8FragmentForPrice = S8Fragment.newInstance(position + 1);
				activity.currentS8Fragment = activity.s8FragmentForPrice;
				fragment = activity.s8FragmentForPrice;
			}
			return fragment;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Both the sales and the price orders request page 1; the price order uses the current
		// zk_final_price, which onClick toggles.
		switch ((i)) {
			case R.id.rb_sale:
				SearchApi.searchS8Sorted(this, LQApplication.getAuthToken(), getKeyword(),
						SORT_DES, 1, getHttpResponseHandler());
				break;
			case R.id.rb_price:
				SearchApi.searchS8Sorted(this, LQApplication.getAuthToken(), getKeyword(),
						getZk_final_price(), 1, getHttpResponseHandler());
				break;
			case 2131689773:
				showLoadingDailog();
				SearchApi.searchS8(this, LQApplication.getAuthToken(),
						getKeyword(), getHttpResponseHandler());
				break;
			default:
				break;
		}
	}


	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		// Each call builds a new handler, and every full search and re-sort in this class uses
		// one.
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				// The body is parsed twice: as a Result page for the shared empty and paging
				// handling, and as NewS8Result for the rows.
				Result<com.calnorix.app.bean.common.Page<ListBean>> emptyResult = handleRequestSuccess(new String(bytes), new TypeReference<Result<com.calnorix.app.bean.common.Page<ListBean>>>() {
				});
				NewS8Result newS8Result = JSON.parseObject(new String(bytes), NewS8Result.class);
				pagedata = newS8Result.getData();
				List<ListBean> list = newS8Result.getData().getList();
				// The rows are replaced rather than appended, since every request using this
				// handler starts again from the first page.
				data.clear();
				data.addAll(list);
				// Shows the not-found message through loadingUi when there are no rows, and
				// returns the page kept for pull-up paging.
				page = BaseApi.handlePageResult(S8ResultActivity.this, emptyResult, data, isPullDown, loadingUi, "未找到您搜索的商品或该商品无返利");
				s8LvAdapter.refresh(data);

				closeLoadingDialog();
				KeyboardUtils.hideKeyboard(edtKeyword, S8ResultActivity.this);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
				// Runs after both success and failure, so the refresh indicator always stops with
				// the latest isPullDown and page.
				lv_s8.onRefreshComplete(isPullDown, page);
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				BaseApi.handleFailure(S8ResultActivity.this, BaseApi.getErrorMessage(throwable), data, loadingUi);
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		showLoadingDailog();
		// The list position counts one row ahead of the data, so position 1 maps to data index 0.
		ListBean listBean = data.get(i - 1);
		long productid = listBean.getNumIid();
		int goodsId = listBean.getId();
		boolean isS8 = listBean.isS8();
		// A non-zero id is bought through HomeApi by that id; otherwise the link is looked up by
		// the item's numIid.
		if(goodsId!=0){
			HomeApi.buyItem(S8ResultActivity.this, 1, goodsId, true, 16, new HttpResponseHandler() {
				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					Result<State> emptyResult = handleRequestSuccess(new String(bytes), new TypeReference<Result<State>>() {});
					closeLoadingDialog();
					if(Result.OK_CODE == emptyResult.getCode()) {
						Intent intent = new Intent(S8ResultActivity.this, GoodsBuyH5Activity.class);
						intent.putExtra("fanURL", emptyResult.getData().getExt1());
						intent.putExtra("url", emptyResult.getData().getStatusDesc());
						S8ResultActivity.this.startActivity(intent);
					}
				}
				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
					super.onFailure(i, headers, bytes, throwable);
					closeLoadingDialog();
				}
			});
		}else {
			SearchApi.getS8Buy(this, productid, new HttpResponseHandler() {
				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					Result<S8buyResult> emptyResult = handleRequestSuccess(new String(bytes), new TypeReference<Result<S8buyResult>>() {
					});
					closeLoadingDialog();

					Intent intent = new Intent(S8ResultActivity.this, GoodsBuyH5Activity.class);
					// The buy page opens only on an OK code, with url taken from statusDesc and
					// fanURL from ext1.
					if (emptyResult.getCode() == Result.OK_CODE) {
						intent.putExtra("url", emptyResult.getData().getStatusDesc());
						intent.putExtra("fanURL", emptyResult.getData().getExt1());
						S8ResultActivity.this.startActivity(intent);
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
					super.onFailure(i, headers, bytes, throwable);
					closeLoadingDialog();
				}
			});
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = true;

		// Requests page 1 through getGoods, which appends rather than replaces.
		getGoods(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = false;
		// Without an earlier full search there is no page number to continue from.
		if (page == null)
			return;
		getGoods(page.getPage() + 1);
	}

	final void filterGoods(int pageID,Map<String,Object> params) {
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		// Registration here is paired with the unregister in onDestroy, so filter events stop
		// reaching this activity once it is destroyed.
		EventBus.getDefault().register(this);

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	@OnClick({R.id.rb_all,R.id.rb_sale,R.id.rb_price,R.id.btn_filter,R.id.btn_back,R.id.btn_close})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rb_all:
				showLoadingDailog();
				SearchApi.searchS8(S8ResultActivity.this, LQApplication.getAuthToken(),
						getKeyword(), getHttpResponseHandler());

				// Leaving the price order removes the arrow from the price button.
				cancelDrawableRight2();
				break;
			case R.id.rb_sale:
				showLoadingDailog();
				// Only the sort key changes here; the sales request itself is sent by
				// onCheckedChanged.
				sort = SORT_DES;

				cancelDrawableRight2();
				break;
			case R.id.rb_price:
				showLoadingDailog();
				sort = "";
				// toggles the price order between descending and ascending
				if(zk_final_price.equals(PRICE_DES)){
					zk_final_price = PRICE_ASC;

					setDrawableRight2(R.drawable.icon_arrow_up);
				}else{
					zk_final_price = PRICE_DES;

					setDrawableRight2(R.drawable.icon_arrow_down);

				}
				// The toggled value is sent at once. For example, starting from PRICE_DES the
				// request carries zk_final_price_asc and the button shows the up arrow.
				SearchApi.searchS8Sorted(S8ResultActivity.this, LQApplication.getAuthToken(), getKeyword(),
						getZk_final_price(), 1, getHttpResponseHandler());

				// Clears any drawable from the sales button while price order is active.
				cancelDrawableRight();
				break;
			case R.id.btn_filter:
				GoodsFilterDialogFragment interDialog=GoodsFilterDialogFragment.newInstance();
				// The dialog is shown under a fixed tag in the support fragment manager.
				interDialog.show(getSupportFragmentManager(), "GoodsFilterDialogFragment");


				break;
			case R.id.btn_cancel:
			case R.id.btnBack:
				close();
				break;
			default:
				break;
		}
	}

	private void setDrawableRight(int drawable) {
		Drawable right = getResources().getDrawable(drawable);
		// setCompoundDrawables draws only a drawable whose bounds are already set, so the bounds
		// take the image's minimum size.
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		rbSale.setCompoundDrawables(null, null, right, null);
	}

	private void cancelDrawableRight() {
		rbSale.setCompoundDrawables(null, null, null, null);
	}

	private void cancelDrawableRight2() {
		rbPrice.setCompoundDrawables(null, null, null, null);
	}

	private void setDrawableRight2(int drawable) {
		Drawable right = getResources().getDrawable(drawable);
		right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
		rbPrice.setCompoundDrawables(null, null, right, null);

	}
}
