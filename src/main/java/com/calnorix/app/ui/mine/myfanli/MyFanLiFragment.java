/*
 * Shows one of two order lists, chosen by the "type" argument: type 1 lists DFLOrder items under a
 * tip bar, and type 2 lists paged YFLOrder items. init reads the type and sets up the list, the
 * adapter and the click handling. It then calls lazyLoad, which fetches page 1 only when the
 * fragment is prepared and visible and its list is still empty. Every request goes through
 * getMyFanLi, which sets isPullDown and passes the handler from getHttpResponseHandler. That
 * handler's onSuccess fills the list for the current type, onFailure reports through
 * BaseApi.handleFailure, and onFinish ends the refresh state.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.user.DFLOrder;
import com.calnorix.app.bean.user.DFLTip;
import com.calnorix.app.bean.user.YFLOrder;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.LazyFragment;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;
import com.calnorix.app.ui.mine.FollowOrderActivity;
import com.calnorix.app.ui.mine.MyGoodsHelper;
import com.ys.androidutils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class MyFanLiFragment  extends LazyFragment  implements AdapterView.OnItemClickListener ,
		PullToRefreshBase.OnRefreshListener2<ListView> ,LoadingUI.OnLoadingRefresh{

	LQListView lvFali;
	DFLOrderLvAdapter dflOrderLvAdapter;
	YFLOrderLvAdapter yflOrderLvAdapter;
	/**
	 * Holds 1 or 2 once init has run, and 0 before that.
	 */
	int type;
	LoadingUI loadingUI;
	/**
	 * The backing data for the adapters; onItemClick and the failure handler read these lists.
	 */
	List<DFLOrder> dflOrderList = new ArrayList<DFLOrder>();
	List<YFLOrder> yflOrderList = new ArrayList<YFLOrder>();
	
	public static MyFanLiFragment newInstance(int sectionNumber) {
		MyFanLiFragment fragment = new MyFanLiFragment();  
        Bundle args = new Bundle();  
        args.putInt("type", sectionNumber);  
        fragment.setArguments(args);  
        return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
		// Views are found on rootView here, before init uses them.
		rootView = inflater.inflate(R.layout.fragment_listview_my_order , container , false);
		lvFali = (LQListView) rootView.findViewById(R.id.lv_my_order_list);
		loadingUI = (LoadingUI) rootView.findViewById(R.id.loading_ui);
		llTip = (LinearLayout) rootView.findViewById(R.id.ll_tip);
		tvGoGd = (TextView) rootView.findViewById(R.id.tv_go_gd);
		
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// Detaches rootView from a previous parent so the same view can be added to a new
		// container.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return super.onCreateView(inflater , container , savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a type-2 fragment registered its adapter in init, so only type 2 unregisters it.
		if(type==2){
			EventInfo.unRegister(yflOrderLvAdapter);
		}
	}
	private LinearLayout llTip;
	TextView tvGoGd;
	DFLTip dflTip;
	@Override
	protected void init() {
		type = getArguments().getInt("type");
		loadingUI.setOnLoadingRefresh(this);
		if (type == 1) {
			lvFali.init(getActivity() , Mode.PULL_FROM_START, this);
			llTip.setVisibility(View.VISIBLE);
			// Underlines the go link under the list.
			tvGoGd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tvGoGd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dflTip is the second tip of the last response. When it is null, the link
					// still opens FollowOrderActivity; a target other than 1 or 2 does nothing.
					if(dflTip!=null){
						if(dflTip.getTarget()==1){
							UIHelper.showH5(getActivity(), dflTip.getLocation());
						}else if(dflTip.getTarget()==2){
							startActivity(new Intent(getActivity(),FollowOrderActivity.class));
						}
					}else{
						startActivity(new Intent(getActivity(),FollowOrderActivity.class));
					}
				}
			});
			// The host must be a MyFanLiActivity; any other host makes this cast throw
			// ClassCastException.
			dflOrderLvAdapter = new DFLOrderLvAdapter((MyFanLiActivity) getActivity());
			lvFali.setAdapter(dflOrderLvAdapter);
			lvFali.setOnItemClickListener(this);
		} else {
			llTip.setVisibility(View.GONE);
			lvFali.init(getActivity() , Mode.BOTH, this);
			lvFali.setOnItemClickListener(this);
			yflOrderLvAdapter = new YFLOrderLvAdapter((MyFanLiActivity) getActivity());
			lvFali.setAdapter(yflOrderLvAdapter);
			// The registration is undone in onDestroy.
			EventInfo.register(yflOrderLvAdapter);
		}
		// Calling lazyLoad here loads a fragment that is already visible at once.
		lazyLoad();
	}
	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		if (type == 1) {
			// A list that is already filled is not fetched again each time the fragment becomes
			// visible. A list that came back empty is fetched again.
			if(dflOrderList.isEmpty()){
				getMyFanLi(1);
			}
		} else {
			if(yflOrderList.isEmpty()){
				getMyFanLi(1);
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
		if(type==2){
			// The clicked position counts one leading row before the data, so position 1 maps to
			// list index 0. Items of item type 3 do nothing. An item id above 0 opens the goods
			// detail screen; any other id opens the H5 buy page. Both pass 17 as the jump source.
			YFLOrder yflOrder = yflOrderList.get(position - 1);
			if(yflOrder.getItem_type() != 3){
				int goodId = yflOrder.getItemId();
				if(goodId > 0){
					Intent intent = new Intent(getActivity() , TaoBaoGoodsNewDetailActivity.class);
					intent.putExtra("goodsId" , goodId);
					intent.putExtra("jumpFrom", 17);
					startActivity(intent);
				}else{
					MyGoodsHelper.goGoodsH5BuyPage((BaseActivity) getActivity(), yflOrder.getBuyUrl(),
							yflOrder.getItemId(), yflOrder.isPartManZeng(),17);
				}
			}
		}
	}

	private void getMyFanLi(int pageIndex) {
		// isPullDown is true only for page 1; onSuccess and onFinish both read it.
		isPullDown = pageIndex == 1;
		UserApi.getCashbackOrTrackingList(getActivity(), pageIndex, type, getHttpResponseHandler());
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getMyFanLi(1);
	}
	
	Page<YFLOrder> yflOrderPage;
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one loaded, so pageID 1 leads to page 2. Before the
		// first type-2 page arrives, nothing happens. A type-1 list only pulls from the start, so
		// it never reaches this method.
		if(yflOrderPage!=null){
			getMyFanLi(yflOrderPage.getPageID() + 1);
		}
	}
	
	@Override
	public void onRefreshTry() {
		getMyFanLi(1);
	}
	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(type==1){//待返利
					// Type 1 parses a Result2 holding an order list and a tip list. The first tip
					// goes to the activity's tip text, and the second, if present, goes to the go
					// link.
					Result2<List<DFLOrder>,DFLTip> result = ((BaseActivity)getActivity()).handleRequestSuccess2(new String(responseBody), new TypeReference<Result2<List<DFLOrder>,DFLTip>>() {});
					if(Result2.OK_CODE==result.getCode()){
						List<DFLTip> tips= result.getTips();
						if(!ListUtils.isEmptyList(tips)){
							((MyFanLiActivity) getActivity()).setTip(tips.get(0));
							// A single tip leaves dflTip null, so the go link keeps its resource
							// text.
							dflTip = tips.size() > 1 ? tips.get(1) : null;
							if(dflTip!=null){
								tvGoGd.setText(Html.fromHtml(dflTip.getMsg()));
							}
						}
						List<DFLOrder> results= result.getData();
						// Only a non-empty result replaces the stored list and the adapter
						// contents.
						if(!ListUtils.isEmptyList(results)){
							loadingUI.loadingResult("ok");
							dflOrderList.clear();
							dflOrderList.addAll(results);
							dflOrderLvAdapter.refresh(results);
						}else{
							loadingUI.loadingResult(getString(R.string.result_null));
						}
					}else if(202==result.getCode()){
						loadingUI.loadingResult(getString(R.string.result_null));
					}else{
						loadingUI.loadingResult("fail");
					}
				}else{
					Result<Page<YFLOrder>> result = handleRequestSuccess(new String(responseBody), new TypeReference<Result<Page<YFLOrder>>>() {});
					// Passes the shared list and isPullDown to BaseApi.handlePageResult, keeps the
					// returned page for the next pull-up, and then refreshes the adapter from the
					// whole list.
					yflOrderPage = BaseApi.handlePageResult(getActivity(), result,yflOrderList,isPullDown, loadingUI, "");
					yflOrderLvAdapter.refresh(yflOrderList);
				}
			}
			@Override
			public void onFinish() {
				// Type 1 passes no page, because its list is not paged.
				lvFali.onRefreshComplete(isPullDown,type==1?null:yflOrderPage);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
				// Passes the list that matches this fragment's type.
				if(type==1){
					BaseApi.handleFailure(getActivity(), BaseApi.getErrorMessage(error), dflOrderList, loadingUI);
				}else{
					BaseApi.handleFailure(getActivity(), BaseApi.getErrorMessage(error), yflOrderList, loadingUI);
				}
			}
		};
	}

}
