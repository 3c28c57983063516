/*
 * Shows and edits the user's delivery address. Every resume fetches the saved address, and
 * refreshAddress copies it into the form and into the region fields. setLocation replaces the
 * region, and submit validates the inputs and posts the update. The overridden handler processes
 * that reply, closing the screen when the status is 6. The region ids and names are shared state,
 * written by refreshAddress or setLocation and read by submit.
 */
package com.calnorix.app.ui.user.info;

import java.net.HttpURLConnection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.Address;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class AddressActivity extends BaseActivity{
	
	@InjectView(R.id.tv_title)	TextView tvTitle;
	@InjectView(R.id.edt_name)	ClearEditText edtName;
	@InjectView(R.id.edt_tel)	ClearEditText edtTel;
	@InjectView(R.id.tv_location)	TextView tvLocation;
	@InjectView(R.id.edt_address)	ClearEditText edtAddress;
	
	private String name,tel,address;
	/**
	 * Region names and ids come from the fetched address or from setLocation, and submit sends
	 * them as they are; the ids stay 0 until one of these sets them.
	 */
	private String proviceName,cityName,districtName;
	private int proviceId,cityId,districtId;
	private User user;
	
	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_user_address);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(getString(R.string.address));
		user = LQApplication.getUser();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back to the screen re-fetches the address and
		// overwrites anything typed into the form.
		UserApi.getUserAddress(this, getHttpResponseHandler(this, "onUserAddress"));
	}

	/**
	 * The form is filled only when the status is HTTP 200, the result code is OK and the data is
	 * non-null; any other reply is ignored without a tip.
	 */
	public void onUserAddress(String result,Integer statusCode) {
		if(statusCode==HttpURLConnection.HTTP_OK){
			Result<Address> r = handleRequestSuccess(result,new TypeReference<Result<Address>>() {});
			if(Result.OK_CODE == r.getCode()){
				Address address = r.getData();
				if(address!=null) refreshAddress(address);
			}
		}
	}
	
	private void refreshAddress(Address address){
		proviceName = address.getAddrprovince();
		cityName = address.getAddrcity();
		districtName = address.getAddrdistrict();
		proviceId = address.getAddrprovinceid();
		cityId = address.getAddrcityid();
		districtId = address.getAddrdistrictid();
		user = LQApplication.getUser();
		
		String tel = address.getAddrphone();
		String mobile = user.getMobile();
		// A saved phone falls back to the account mobile, so an empty addrphone shows the user's
		// mobile instead.
		edtTel.setText(StringUtils.isEmpty(tel)?mobile:tel);
		// The label is written only when a province is present, and a null city or district
		// becomes empty text. For example, province A with a null city and district C gives "A
		// C".
		if(!StringUtils.isEmpty(proviceName)) 
			tvLocation.setText(new StringBuilder().append(proviceName==null?"":proviceName).append(" ").append(cityName==null?"":cityName).append(" ").append(districtName==null?"":districtName).toString());
		edtAddress.setText(address.getAddress());
		edtName.setText(address.getAddrname());
	}

	public void setLocation(ProvinceModel pm,CityModel cm,DistrictModel dm){
		if(pm!=null){
			proviceId = pm.getId();
			proviceName = pm.getName();
		}
		if(cm!=null){
			cityId = cm.getId();
			cityName = cm.getName();
		}
		if(dm!=null){
			districtId = dm.getId();
			districtName = dm.getName();
		}
		// A null model leaves that level's previous id and name in place, so the label can mix new
		// and earlier parts.
		tvLocation.setText(proviceName + " " + cityName + " " + districtName);
	}
	
	/**
	 * Checks run in the order name, phone, province, detail, and the first empty one shows a tip
	 * and stops. Of the region, only the province is checked. The loading dialog opened here is
	 * closed in onFinish.
	 */
	private void submit(){
		name = edtName.getText().toString().trim();
		tel = edtTel.getText().toString().trim();
		address = edtAddress.getText().toString().trim();
		
		if(StringUtils.isEmpty(name)){
			showTip("请输入收货人姓名");
			return;
		}
		if(StringUtils.isEmpty(tel)){
			showTip("请输入手机号码");
			return;
		}
		if(StringUtils.isEmpty(proviceName)){
			showTip("请选择所在地区");
			return;
		}
		if(StringUtils.isEmpty(address)){
			showTip("请输入您的详细地址");
			return;
		}
		showLoadingDailog();
		UserApi.updateAddress(this, name , proviceId, cityId, districtId, address, tel, getHttpResponseHandler());
	}
	
	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				Result<State> customr = handleRequestSuccess(new String(bytes),new TypeReference<Result<State>>() {});
				if(Result.OK_CODE==customr.getCode()){
					State state = customr.getData();
					// close runs first, and the status description is still shown afterwards.
					if(state.getStatus()==6) close();
					showTip(state.getStatusDesc());
				}else{
					// For a non-OK result code, the server's message is shown.
					showTip(customr.getMsg());
				}
			}
			
			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
			
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				handleRequestFail(throwable);
			}
		};
	}
	
	@OnClick({R.id.ll_title_back,R.id.tv_location,R.id.btn_save})
	protected void onClick(View v){
		switch (v.getId()) {
		case R.id.btnBack:
			close();
			break;
		case R.id.tv_location: //跳转到选择地址
			// Opens LocationDailog with this activity as its argument.
			new LocationDailog(this).show();
			break;
		case R.id.btnSubmit: //保存
			submit();
			break;
		}
	}
	
}
