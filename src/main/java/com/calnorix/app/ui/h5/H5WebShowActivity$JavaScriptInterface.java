/*
 * Exposes native actions that JavaScript in the activity's WebView can call, such as purchase
 * panels, search, recharge, login, share panels, tip dialogs and new H5 screens. Each bridge
 * method posts a Runnable to the activity's wv, so the work runs on the UI thread rather than on
 * the thread that delivered the JavaScript call. Some calls keep state for later steps: goActUrl
 * writes whatLogin, linkUrl and appShare on the activity, goTipsJump reads whatLogin when its
 * dialog callback fires, and gotbS8 stores into the static H5.tbS8. Most runnables wrap their work
 * in a try block with an empty catch, so an exception there stops that call without reaching the
 * page.
 */
package com.calnorix.app.ui.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.ui.common.SharePanel;
import com.calnorix.app.ui.common.SharePanel.ShareListener;
import com.calnorix.app.ui.common.WXSharePanel;
import com.calnorix.app.ui.common.WXSharePanel.WXShareListener;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

@SuppressLint("JavascriptInterface")
class H5WebShowActivity$JavaScriptInterface {

	/**
	 * The owning screen. Every bridge method reads or writes its views and fields, so this
	 * reference is shared by all calls from the page.
	 */
	final H5WebShowActivity activity;

	H5WebShowActivity$JavaScriptInterface(H5WebShowActivity activity) {
		this.activity = activity;
	}

	// JS调用-购买商品接口
	@JavascriptInterface
	public void goApiBuy(final int appItemId, final int shopType, final long cashBackMoney, final String itemUrl) {
		// Bridge methods run on a WebView worker thread; posting to wv moves intent launches and
		// panel display onto the UI thread.
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// The numeric item id is sent as its decimal text, so 12345 becomes "12345".
					// The shop type, cash-back amount and URL pass through unchanged.
					GoodsInfoForTrade goodsInfo = new GoodsInfoForTrade(String.valueOf(appItemId), shopType, cashBackMoney, itemUrl);
					TradeUtil.showTaoBaoPanelForAPP(activity, goodsInfo, "",null);
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-跳转商品搜索
	@JavascriptInterface
	public void goShopSearch(final String tabId) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// For an in-app link, this screen finishes and an event naming it is posted
					// before ObserverBuySuccessTmc gets jumpType 1 and refresh(). The search
					// screen then opens. Otherwise search simply opens on top of this screen with
					// the same tabId extra.
					if(RequestUtils.isApp(activity.linkUrl)){
						activity.finish();
						EventBus.getDefault().post(new EndAgoActivityEvent(activity.getLocalClassName()));
						//发通知 跳转至购物
						ObserverBuySuccessTmc.jumpType = 1;
						ObserverBuySuccessTmc.refresh();
						Intent intent = new Intent();
						intent.setClass(activity, ConstantsUtils.getActivity(ConstantsUtils.goodsSearch));
						intent.putExtra("tabId", tabId);
						activity.startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.setClass(activity, ConstantsUtils.getActivity(ConstantsUtils.goodsSearch));
						intent.putExtra("tabId", tabId);
						activity.startActivity(intent);
					}
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-记录tbS8
	@JavascriptInterface
	public void gotbS8(final String tbS8) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// A static field, so the stored value outlives this screen and is seen by any
					// code reading H5.tbS8.
					H5.tbS8 = tbS8;
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-跳转充值页面
	@JavascriptInterface
	public void goCharge() {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					Intent intent = new Intent();
					// The recharge screen opens with proposeApp 0, a proposed value of BigDecimal
					// zero, and Alipay as the charge source.
					intent.setClass(activity, ConstantsUtils.getActivity(ConstantsUtils.payRechager));
					intent.putExtra("proposeApp", 0);
					intent.putExtra("proposeValue",    new BigDecimal(0));
					intent.putExtra("chargeSourcePay", PayConstants.ALIPAY);
					activity.startActivity(intent);
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-从H5把action传给APP
	@JavascriptInterface
	public void goActUrl(final String linkUrl, final String productId, final String itemName, final String itemPic, final String price) {
		activity.wv.post(new Runnable() {
			public void run() {
				// There is no try block here. The action name and link are saved on the activity
				// first, and loadUrl() runs only when isLogin("取消") returns true.
				activity.whatLogin = "go_actUrl";
				activity.linkUrl = linkUrl;
				// appShare is created lazily and then reused. Each call overwrites its title,
				// subtitle, URL and image with the page's arguments, in the order the code assigns
				// them.
				if (activity.appShare == null) activity.appShare = new AppShare();
				activity.appShare.setShareTitle(productId);
				activity.appShare.setShareSubTitle(itemName);
				activity.appShare.setShareUrl(price);
				activity.appShare.setShareImg(itemPic);
				if (activity.isLogin("取消")) activity.loadUrl();
			}
		});
	}
	
	// JS调用-分享按钮-调用APP分享界面
	@JavascriptInterface
	public void goShare( final String shareTitle, final String shareSubTitle,
		final String shareContent, final String shareUrl) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// A new AppShare is built for each call, so activity.appShare is left
					// untouched.
					AppShare appShare = new AppShare();
					appShare.setShareTitle(shareTitle);
					appShare.setShareSubTitle(shareSubTitle);
					appShare.setShareContent(shareContent);
					appShare.setShareUrl(shareUrl);
					H5.share(activity, appShare);
				} catch (Exception e) {}
			}
		});
	}

	// JS调用-从H5把登录调到APP登录界面
	@JavascriptInterface
	public void goLogin(final String tips) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					activity.showLogin(activity,tips);
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-弹出提示框，确定后跳转
	@JavascriptInterface
	public void goTipsJump(final String tips,final String url,
			final boolean isNew, final int WebViewEnum) {
		activity.wv.post(new Runnable() {
			@Override
			public void run() {
				// There is no try block here. Nothing jumps until the dialog listener fires.
				DialogBuilder.showDialog(activity, tips, "取消","确定",
					DialogAnimation.Fall, new SysDialogListener() {
					public void onClickListener(Object traget) {
						// whatLogin is read when the listener fires, not when the page made the
						// call, so a goActUrl call in between changes it.
						H5.goNewActJump(activity, activity.realWv,activity.whatLogin,
								tips, url,isNew,WebViewEnum);
					}
				});
			}
		});
	}
	
	// JS调用-分享，分享成功后请求callbackUrl并刷新页面
	@JavascriptInterface
	public void goSuccessShare(final String extra, final String sharetitle, final String sharesubtitle,
		final String shareimg, final String shareurl, final String callbackUrl) {
		activity.wv.post(new Runnable() {
			@Override
			public void run() {
				try{
					new SharePanel(activity).setShareListener(new SharePanel.ShareListener() {
						@Override
						public void onShareSuccess() {
							// After a successful share, callbackUrl is requested. onSuccess and
							// onFailure are empty, and the only reaction is the reload of realWv
							// in onFinish.
							GoodsApi.getByUrl(activity, callbackUrl, new HttpResponseHandler(){
								@Override
								public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {}
								@Override
								public void onFinish() {
									activity.realWv.reload();
								}
								@Override
								public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
							});
						}
					}).share(sharetitle,sharesubtitle,shareimg,shareurl);
				}catch(Exception e){}
			}
		});
	}
	
	// JS调用-直接分享微信
	@JavascriptInterface
	public void goWxShare(final String sharetitle, final String sharesubtitle,final String shareimg, final String shareurl,final String callbackUrl) {
		activity.wv.post(new Runnable() {
			@Override
			public void run() {
				try{
					// This follows the same flow as goSuccessShare, but through the WeChat panel.
					// show() gets an empty first argument and the page's share fields.
					new WXSharePanel(activity,new WXSharePanel.WXShareListener() {
						@Override
						public void onShareSuccess() {	
							GoodsApi.getByUrl(activity, callbackUrl, new HttpResponseHandler(){
								@Override
								public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {}
								@Override
								public void onFinish() {
									activity.realWv.reload();
								}
								@Override
								public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
							});
						}
					}).show("",sharetitle,sharesubtitle, shareimg, shareurl);
				}catch(Exception e){}
			}
		});
	}
	
	// JS调用-打开分享面板
	@JavascriptInterface
	public void goH5ShareTag(final String shareTitle, final String shareSubTitle,
		final String shareContentOrPicUrl, final String shareUrl) {
		activity.wv.post(new Runnable() {
			public void run() {
				try { // 直接打开分享页面,用户只能进行分享
					// All share targets are offered. The trailing 1 is passed through as given.
					ShareDialogUtil.showSharePanel(activity, SharePanelEnum.ALL, shareTitle,
							shareSubTitle, shareContentOrPicUrl, shareUrl, 1);
				} catch (Exception e) {}
			}
		});
	}
	
	// JS调用-购买商品接口
	@JavascriptInterface
	public void goLqBuy(final int appItemId, final long cashBackMoney, final String itemUrl) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// This matches goApiBuy with the shop type fixed at 0.
					GoodsInfoForTrade goodsInfo = new GoodsInfoForTrade(String.valueOf(appItemId), 0, cashBackMoney, itemUrl);
					TradeUtil.showTaoBaoPanelForAPP(activity, goodsInfo, "",null);
				} catch (Exception e) {}
			}
		});
	}
	
	// A传url B打开 1.自定义title，2优惠券设置过期 3设置任务错误提示 4任务错误提示应用宝
	@JavascriptInterface
	public void goNewBlank(final String url, final int type) {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
					// Dispatch by type: 1 opens url in a new H5WebShowActivity with the current
					// title, and 2 opens the fixed expired-coupon page and ignores url. 3 shows a
					// fixed task-error prompt, 4 opens another app through AppUtils, and any other
					// value does nothing.
					if (1 == type) {
						Intent intent = new Intent();
						intent.setClass(activity, H5WebShowActivity.class);
						intent.putExtra("webTitle", activity.webTitle);
						intent.putExtra("linkUrl", url);
						intent.putExtra("isNew", 1);
						activity.startActivity(intent);
					}
					else if(2 == type) {
						Intent intent = new Intent();
						intent.setClass(activity, H5WebShowActivity.class);
						intent.putExtra("webTitle", "优惠券过期");
						intent.putExtra("linkUrl", TaskCodeUtil.WEB_EXPIRED_COUPON);
						intent.putExtra("isNew", 1);
						activity.startActivity(intent);
					} else if(3 == type) {
						ShareDialogUtil.showTaskErrorPrompt(activity,"您的抢购任务已下架","进行签到任务，点击购买按钮抢购整点抢购商品图片，谢谢您的配合~");
					} else if(4 == type) {
						AppUtils.openApp(activity, OpenConstants.TENCENT_YINGYONGBAO);
					}
				} catch (Exception e) {}
			}
		});
	}
	
	@JavascriptInterface
	public void goTrackTrade() {
		activity.wv.post(new Runnable() {
			public void run() {
				try {
				} catch (Exception e) {}
			}
		});
	}
	
}
