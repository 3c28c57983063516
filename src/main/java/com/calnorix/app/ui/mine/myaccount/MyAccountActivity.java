/*
 * Shows the user's 集分宝 balance and its yuan value, with the controls for binding Alipay or
 * converting the balance. Each onResume reads the cached user from LQApplication and chooses which
 * buttons to show. It then asks the server for the Alipay binding status and fills the account
 * labels. The fields user, balance and noBoundAlipay are set by onResume and the server callback,
 * and onClick reads them to decide where a tap leads.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.ys.androidutils.FormatUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import butterknife.InjectView;
import butterknife.OnClick;

public class MyAccountActivity extends BaseActivity
{

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	
	@InjectView(R.id.tvAlipay)
	TextView tvAlipay;
	
	@InjectView(R.id.tvJfb)
	TextView tvJfb;
	
	@InjectView(R.id.tvRmb)
	TextView tvRmb;
	
	@InjectView(R.id.btnBoundAlipay)
	Button btnBoundAlipay;
	
	@InjectView(R.id.btnConvertMoney)
	Button btnConvertMoney;
	
	@InjectView(R.id.tvAlipayException)
	TextView tvAlipayException;
	
	@InjectView(R.id.llAutoDz)
	LinearLayout llAutoDz;
	
	/**
	 * Reloaded on every onResume and may be null; the convert branch of onClick dereferences it.
	 */
	User user;
	
	/**
	 * True only after the server reports status 2, which makes a tap on tvAlipayException open the
	 * binding screen.
	 */
	boolean noBoundAlipay;
	
	/**
	 * Yuan value shown in tvRmb; it stays 0.0 until onResume finds a user, and the convert branch
	 * reads it.
	 */
	private double balance;
	@Override
	protected void onPreInject()
	{
		// The content view must exist before the views are injected, because injection finds them
		// by id in this layout.
		super.setContentView(R.layout.activity_my_account);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		tvTitle.setText(R.string.my_account);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		user = LQApplication.getUser();
		if(user != null)
		{
			tvJfb.setText(user.getBalance() +"集分宝");
			// The value is cast to double before dividing, so 250 gives 2.5 yuan instead of 2 from
			// integer division.
			balance = (double)user.getBalance() * 1 / 100;
			tvRmb.setText("(值" + balance + "元)");
			// An empty Alipay account shows the bind button; a bound one shows the convert button.
			if(StringUtils.isEmpty(user.getAlipay()))
			{
				btnBoundAlipay.setVisibility(View.VISIBLE);
				btnConvertMoney.setVisibility(View.GONE);
			}
			else
			{
				btnBoundAlipay.setVisibility(View.GONE);
				btnConvertMoney.setVisibility(View.VISIBLE);
			}
			
			// Auto-withdraw mode overrides the choice above: both buttons are hidden and llAutoDz
			// is shown.
			if(user != null && user.isAutoWithDraw())
			{
				llAutoDz.setVisibility(View.VISIBLE);
				btnBoundAlipay.setVisibility(View.GONE);
				btnConvertMoney.setVisibility(View.GONE);
			}
			
			// Runs on every resume, so returning from the binding screen refreshes the status.
			refreshAliPay();
		}
	}
	// Loads the Alipay binding state from the server and updates the account labels
	private void refreshAliPay()
	{
		// onFailure is empty, so on a failed request the labels keep their previous state.
		UserApi.getUserAlipay(this, new HttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
			{
				String resultStr = new String(responseBody);
				// Only a result whose code equals Result.OK_CODE changes the views.
				Result<State> result = handleRequestSuccess(resultStr, new TypeReference<Result<State>>() {});
				if(Result.OK_CODE == result.getCode())
				{
					State data = result.getData();
					// Status 1 shows the masked bound account, while statuses 2 and 3 show the
					// server's description. Only status 2 allows binding from that label, and any
					// other status leaves the views unchanged.
					switch (data.getStatus())
					{
					case 1:
						noBoundAlipay = false;
						tvAlipayException.setVisibility(View.GONE);
						tvAlipay.setVisibility(View.VISIBLE);
						tvAlipay.setText("您的提现支付宝账户为 : " + FormatUtils.maskPhoneOrEmail(user.getAlipay()));
						break;
						
					case 2:
						noBoundAlipay = true;
						tvAlipayException.setVisibility(View.VISIBLE);
						tvAlipay.setVisibility(View.GONE);
						// The description is parsed as HTML, so markup from the server is shown
						// with its formatting.
						tvAlipayException.setText(Html.fromHtml(data.getStatusDesc()));
						break;

					case 3:
						noBoundAlipay = false;
						tvAlipayException.setVisibility(View.VISIBLE);
						tvAlipay.setVisibility(View.GONE);
						tvAlipayException.setText(Html.fromHtml(data.getStatusDesc()));
						break;
						
					default:
						break;
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
			{
				
			}});
		
	}
	@OnClick({R.id.tvBack, R.id.btnBoundAlipay, R.id.btnConvertMoney, R.id.btnAccountDetail, R.id.btnConvertMoneyDetail, R.id.tvJfb, R.id.tvAlipayException})
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnBack:
			close();
			break;
			
		case R.id.tvJfb:
			UIHelper.showH5(this, UrlConstants.jfbExplainUrl);
			break;

		case R.id.btnBoundAlipay:
			startActivity(new Intent(MyAccountActivity.this, BoundAliPayActivity.class));
			break;

		case R.id.btnConvertMoney:
		{
			// In auto-withdraw mode, conversion is refused with a tip rather than opening the
			// conversion screen.
			if(user.isAutoWithDraw()){
				String message = "您当前为自动到账模式，无需提现。如果更改为累积提现模式，请至电脑更改";
				showConvertTip(message);
				
			}else{
				// A balance of 0.0, for example from 0 集分宝, shows a tip; any positive value opens
				// ConvertMoneyActivity.
				if(balance <= 0){
					String message = "您目前账户中的余额是0元哦~\n赶紧去返利吧~";
					showConvertTip(message);
				}else{
					startActivity(new Intent(MyAccountActivity.this, ConvertMoneyActivity.class));
				}
			}
		}
			break;

		case R.id.btnAccountDetail:
			startActivity(new Intent(MyAccountActivity.this, AccountDetailActivity.class));
			break;
			
		case R.id.btnConvertMoneyDetail:
			startActivity(new Intent(MyAccountActivity.this, ConvertMoneyDetailActivity.class));
			break;
		case R.id.tvAlipayException:
			// With status 3 the label stays visible but a tap does nothing.
			if (noBoundAlipay) {
				startActivity(new Intent(MyAccountActivity.this, BoundAliPayActivity.class));
			}
			break;
		default:
			break;
		}
	}
	private void showConvertTip(String message){
		// Both button callbacks are empty, so the dialog only displays the message.
		DialogBuilder.showOneButtonDialog(MyAccountActivity.this, message, DialogAnimation.Fall, new DialogBuilderListener() {
			
			@Override
			public void onRightClick() {
			}
			
			@Override
			public void onLeftClick() {
			}
		});
	}
}
