/*
 * Decides whether to open the in-app purchase page for an item and how. goGoodsH5BuyPage asks the
 * server for a State and branches on its status: 1 goes straight to jumpActivity, 2 shows a
 * one-button dialog whose button then continues, and 3 shows the same dialog but goes no further.
 * jumpActivity asks the user to confirm a notice first when manZeng is false, then jump starts
 * GoodsBuyH5Activity. A loading dialog is shown when the request starts and closed when it
 * finishes.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.DialogBuilder.DialogBuilderListener;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class MyGoodsHelper {

	public static void goGoodsH5BuyPage(final BaseActivity activity,
			String from, final int itemId, final boolean manZeng, int id) {
		UserApi.loadUrlWithJumpFrom(activity, from, id,
				new HttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Builds the string with the platform default charset.
						String json = new String(responseBody);
						Result<State> statusCodeResult = activity.handleRequestSuccess(
								json,
								new TypeReference<Result<State>>() {
								});
						// A non-OK result code shows the server's message. A status other than 1,
						// 2 or 3 matches no case, so nothing more happens.
						if (Result.OK_CODE == statusCodeResult.getCode()) {
							State state = statusCodeResult.getData();
							switch (state.getStatus()) {
							case 1:
								jumpActivity(activity, state.getStatusUrl(),
										itemId, manZeng);
								break;
							case 2:
								showTipDialog(activity, true, state, itemId, manZeng);
								break;
							case 3:
								showTipDialog(activity, false, state, itemId, manZeng);
								break;
							}
						} else {
							RnToast.showToast(activity,
									statusCodeResult.getMsg());
						}

					}

					@Override
					public void onStart() {
						activity.showLoadingDailog();
					}

					@Override
					public void onFinish() {
						activity.closeLoadingDialog();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						RnToast.showToast(activity,
								BaseApi.getErrorMessage(error));
					}

				});
	}

	/**
	 *如果isJump是true,点击按钮跳转,如果不为true,只显示弹框
	 * @param context
	 * @param isJump
	 * @param state
	 * @param itemId
	 * @param manZeng
	 */
	static void showTipDialog(final Context context, final boolean isJump, final State state, final int itemId,
			final boolean manZeng) {
		// The dialog text comes from the server's status description. Only the left button has any
		// effect, and only when isJump is true.
		DialogBuilder.showOneButtonDialog(context, state.getStatusDesc(),
				DialogAnimation.Fadein, new DialogBuilderListener() {

					@Override
					public void onRightClick() {

					}

					@Override
					public void onLeftClick() {
						if(isJump){
							jumpActivity(context, state.getStatusUrl(), itemId, manZeng);
						}
					}
				});
	}

	static void jumpActivity(final Context context, final String url, final int itemId,
							 boolean manZeng) {
		// When manZeng is false, the user must press the confirm (right) button before the page
		// opens; the cancel (left) button only closes the dialog. When it is true, the page opens
		// at once.
		if (!manZeng) {
			DialogBuilder
					.showDialog(
							context,
							"该商品返利不参与累积提现奖励",
							"取消",
							"确定",
							DialogAnimation.Fall,
							new DialogBuilderListener() {

								@Override
								public void onRightClick() {
									jump(context, url, itemId);
								}

								@Override
								public void onLeftClick() {

								}
							});
		} else {
			jump(context, url, itemId);
		}
	}

	static void jump(Context context, String url, int itemId) {
		// The URL and item id go to the purchase activity as intent extras named "url" and
		// "itemId".
		Intent intent = new Intent(context, GoodsBuyH5Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}

}
