/*
 * Contact screen that offers a chat, a copyable group number, a phone call and a help page. init
 * sets the title, renders the fail tip from an HTML string resource, and requests the group
 * number. When that request returns an OK result, the handler replaces group and shows it in
 * tvQQGroup. onClick dispatches by view id. The clipboard copy uses whatever group holds at the
 * moment of the tap, so a tap before the request returns copies the initial value.
 */
package com.calnorix.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.tencent.connect.auth.QQAuth;
import com.tencent.open.wpa.WPA;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 联系客服
 * 
 */
public class ContactCustomerActivity extends BaseActivity {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@InjectView(R.id.tvQQGroup)
	TextView tvQQGroup;

	@InjectView(R.id.tvQQFailTip)
	TextView tvQQFailTip;

	/**
	 * Initial value, used until the group request succeeds and onSuccess overwrites it.
	 */
	String group = "200000000";

	@Override
	protected void onPreInject() {
		super.setContentView(R.layout.activity_contact_customer);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		tvTitle.setText(R.string.contact_customer);
		tvQQFailTip.setText(Html.fromHtml(getString(R.string.qq_fail_tip)));
		UserApi.getQqGroup(this, getHttpResponseHandler());
	}

	@OnClick({ R.id.btnBack, R.id.btnQQ, R.id.tvQQGroup, R.id.btnPhone, R.id.tvQQFailTip })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnQQ:
			// A QQAuth instance supplies the token that WPA needs to open the conversation.
			QQAuth tencent = QQAuth.createInstance("YOUR_QQ_APP_ID", this);
			WPA qqAuth = new WPA(this, tencent.getQQToken());
			qqAuth.startWPAConversation(this, "100000000", "");
			break;
		case R.id.btnBack:
			close();
			break;
		case R.id.tvQQGroup:
			// This is the android.text ClipboardManager, and setText stores the plain group
			// string.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(group);
			showTip("复制成功");
			break;
		case R.id.btnPhone:
			// ACTION_CALL dials directly. Any exception from startActivity, such as a missing call
			// permission or no handler, is caught, and a tip asks the user to dial by hand.
			try {
				Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000-00000000"));
				startActivity(i);
			} catch (Exception e) {
				showTip("拨打异常，请手动输入拨打");
			}
			break;
		case R.id.tvQQFailTip:
			UIHelper.showH5(this, UrlConstants.qqQaUrl);
		}
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result mResult = handleRequestSuccess(new String(responseBody), new TypeReference<Result< String>>() {
				});
				// A non-OK result leaves both group and the label as they were.
				if (Result.OK_CODE == mResult.getCode()) {
					group = (String) mResult.getData();
					// The label shows the new number and says a tap copies it, matching the
					// tvQQGroup click case.
					tvQQGroup.setText("用户群：" + group + "（点击复制）");
				}

			}

			// Nothing is done on failure, so group keeps its initial value and the label keeps its
			// layout text.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		};
	}
}
