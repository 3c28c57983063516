/*
 * Sends the account, login, trade, message and collection requests, and the handler passed in gets
 * any reply. Parameter values come from the arguments, from LQApplication (auth token and uid) and
 * from PushManager's client id. Third-party login and binding pick their path from a type string.
 * The mobile verification methods pick theirs from type 7 or 8 and keep an empty path for any
 * other type. The two clear methods serialize ids with ParamSerializer inside a try block whose
 * catch calls initHttp and logs the exception message.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.igexin.sdk.PushManager;
import com.calnorix.app.LQApplication;
import org.yx.android.httpframework.HttpResponseHandler;
import org.yx.android.httpframework.ParamSerializer;

import java.util.Arrays;
import java.util.List;

/**
 * Account, login, trade, message and collection requests. Some methods start from
 * createAuthParams() and still pass authToken explicitly. Others start from new RequestParams() and carry only
 * what they add themselves.
 */
public class UserApi extends BaseApi {

	public static void getVerifyCode(Context context, HttpResponseHandler httpResponseHandler){
		RequestParams params = createAuthParams();
		// The push client id for this context is sent under clientid in lowercase, whereas login
		// uses clientId.
		params.put("clientid", PushManager.getInstance().getClientid(context));
		getRequest(context, "services/code", params, httpResponseHandler);
	}

	public static void login(Context context, String username, String password, String code,
			HttpResponseHandler httpResponseHandler) {
		// Fresh params, so nothing from createAuthParams() is included. The password is sent as
		// pwd, and from is the fixed string "Android".
		RequestParams params = new RequestParams();
		params.put("email", username);
		params.put("pwd", password);
		params.put("code", code);
		params.put("clientId", PushManager.getInstance().getClientid(context));
		params.put("from", "Android");
		getRequest(context, "services/login", params, httpResponseHandler);
	}

	public static void logout(Context context,
			String authToken, HttpResponseHandler httpResponseHandler) {
		RequestParams params = new RequestParams();
		// Only the caller's token is sent, with no other keys.
		params.put("authToken", authToken);
		getRequest(context, "services/logout", params, httpResponseHandler);
	}

	public static void getUserInfo(Context context,String authToken,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = new RequestParams();
		// Same single-key shape as logout: the token is taken from the argument.
		params.put("authToken", authToken);
		getRequest(context, "services/uinfo", params, httpResponseHandler);
	}

	public static void forgetPassword(Context context, String email,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// email is added on top of createAuthParams().
		params.put("email", email);
		getRequest(context, "services/forgetpass", params, httpResponseHandler);
	}

	public static void getBrowseList(Context context, String authToken, int pageId,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// The caller's token is added explicitly even though the params start from
		// createAuthParams().
		params.put("authToken", authToken);
		params.put("pageid", pageId);
		getRequest(context, "services/browselist", params, httpResponseHandler);
	}


	public static void getCashbackOrTrackingList(Context context,int pageId,int flag,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// The token is read from LQApplication, not passed in. With flag 1 the path becomes
		// api/Trade/TrackingList and no pageid is sent. Any other flag keeps services/cashbacklist
		// and adds pageid. So flag=1, pageId=3 sends no page, while flag=0, pageId=3 sends
		// pageid=3.
		params.put("authToken",  LQApplication.getAuthToken());
		String url = "services/cashbacklist";
		if(flag == 1){
			url = "api/Trade/TrackingList";
		}else{
			params.put("pageid", pageId);
		}
		getRequest(context, url, params, httpResponseHandler);

	}

	public static void clearTrackingTrade(Context context, int id, HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		try {
			// Arrays.asList(id) wraps the single boxed id in a one-element list, so it is
			// serialized the same way as clearCollections' list. If either serialize or
			// postRequest throws, initHttp runs, the message is logged and the handler is not
			// called.
			params.put("ids", ParamSerializer.serialize(Arrays.asList(id)));
			postRequest(context, "services/clearTrackingTrade", params, httpResponseHandler);
		} catch (Exception e) {
			initHttp(context);
			Logger.e(e.getMessage());
		}

	}

	public static void updateTrack(Context context, int id, HttpResponseHandler httpResponseHandler) {
		RequestParams params = new RequestParams();
		// Only id is posted, with fresh params.
		params.put("id",id);
		postRequest(context, "api/trade/UpdateTrack", params, httpResponseHandler);
	}


	public static void getB2cTradeList(Context context, int pageId, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// The token comes from LQApplication, and the path is passed with a leading "/".
		params.put("authToken",  LQApplication.getAuthToken());
		params.put("pageid",pageId);
		getRequest(context, "/services/b2ctradelist", params, httpResponseHandler);
	}


	public static void getTrackDetail(Context context, int id, HttpResponseHandler httpResponseHandler) {
		RequestParams params = new RequestParams();
		// Only id is sent, from fresh params.
		params.put("id", id);
		getRequest(context, "api/Trade/TrackDetail", params, httpResponseHandler);
	}


	/**
	 * 待确认收货的订单(退款帮助的订单查询)
	 */
	public static void getConfirmOrders(Context context, HttpResponseHandler httpResponseHandler) {
		// Sends createAuthParams() alone, with no extra keys.
		getRequest(context, "api/Trade/ConfirmList", createAuthParams(), httpResponseHandler);
	}


	public static void loginThirdParty(Context context, String openId, String nick,
			String gender, String smallImage, String unionId, String thirdPartyType,
			HttpResponseHandler httpResponseHandler) {
		// Every third-party type shares these keys. clientId and from are added only here, not in
		// bindThirdParty.
		RequestParams params = createAuthParams();
		params.put("openid", openId);
		params.put("nick", nick);
		params.put("gender", gender);
		params.put("headerpic", smallImage);
		params.put("clientId", PushManager.getInstance().getClientid(context));
		params.put("from", "Android");
		String subUrl = "";
		// The type string chooses the path: "qq" gives qqtoken, "sina" gives weibotoken, "taobao"
		// gives taobaotoken and "wechat" gives weixintoken plus unionid. The literal-first equals
		// makes a null type fall through, like any other unknown value, leaving subUrl as "" for
		// the request below.
		if ("qq".equals(thirdPartyType)) {
			subUrl = "services/qqtoken";
		} else if ("sina".equals(thirdPartyType)) {
			subUrl = "services/weibotoken";
		} else if ("taobao".equals(thirdPartyType)) {
			subUrl = "services/taobaotoken";
		} else if ("wechat".equals(thirdPartyType)) {
			subUrl = "services/weixintoken";
			params.put("unionid", unionId);
		}
		getRequest(context, subUrl, params, httpResponseHandler);
	}

	/**
	 * 获取收支记录
	 * @param context
	 * @param authToken
	 * @param type
	 * @param page
	 * @param httpResponseHandler
	 */
	public static void getAccountRecords(Context context, String authToken, String type,
			int page, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		params.put("page", page);
		// Exactly "account_in" selects /services/accountIncome. Any other value, including null,
		// selects /services/accountOutlay.
		getRequest(context, "account_in".equals(type) ? "/services/accountIncome"
						: "/services/accountOutlay", params, httpResponseHandler);
	}

	/**
	 * 获取提现列表
	 * @param context
	 * @param authToken
	 * @param pageId
	 * @param httpResponseHandler
	 */
	public static void getWithdrawalsList(Context context, String authToken, int pageId, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// Token and page are added the same way as in the other paged account lists.
		params.put("pageid", pageId);
		getRequest(context, "services/withdrawalslist", params, httpResponseHandler);
	}

	/**
	 * 获取趣币明细列表
	 * @param context
	 * @param authToken
	 * @param pageId
	 * @param httpResponseHandler
	 */
	public static void getQubiList(Context context, String authToken, int pageId,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// pageid and the caller's token are added on top of createAuthParams().
		params.put("pageid", pageId);
		getRequest(context, "services/qubilist", params, httpResponseHandler);
	}


	/**
	 * 获取趣币拨币列表
	 * @param context
	 * @param authToken
	 * @param page
	 * @param httpResponseHandler
	 */
	public static void exchangeQubi(Context context, String authToken, int page,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// This list uses the key page rather than pageid.
		params.put("page", page);
		getRequest(context, "api/qubi/exchange", params, httpResponseHandler);
	}


	/**
	 * 获取任务及获取趣币列表
	 * @param context
	 * @param authToken
	 * @param pageId
	 * @param httpResponseHandler
	 */
	public static void getJobReward(Context context, String authToken, int pageId,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// pageid and the caller's token are added on top of createAuthParams().
		params.put("pageid", pageId);
		getRequest(context, "services/jobreward", params, httpResponseHandler);
	}

	public static void getOrderTrackList(Context context, String authToken,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// Only the caller's token is added.
		params.put("authToken", authToken);
		getRequest(context, "services/ordertracklist", params, httpResponseHandler);

	}


	public static void getOrderTrack(Context context, String authToken, String tradeId,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// tradeId is sent as tradeid next to the token.
		params.put("tradeid", tradeId);
		getRequest(context, "services/ordertrack", params, httpResponseHandler);

	}


	public static void sendAlipayCode(Context context, String authToken, String alipay,
			String mobile, int type, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		params.put("alipay", alipay);
		params.put("mobile", mobile);
		// type is passed through as given, next to the Alipay account and mobile number.
		params.put("type", type);
		getRequest(context, "services/sendcode", params, httpResponseHandler);
	}


	public static void setAlipay(Context context, String authToken, String alipay,
			String mobile, String vcode, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		params.put("alipay", alipay);
		params.put("mobile", mobile);
		// The verification code goes as vcode together with the account and mobile that were used
		// to request it.
		params.put("vcode", vcode);
		getRequest(context, "services/setalipay", params, httpResponseHandler);
	}

	public static void exchangeJfb(Context context, String authToken, int qubi,
			HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// The amount is sent as qubi.
		params.put("qubi", qubi);
		getRequest(context, "services/exchangejfb", params, httpResponseHandler);
	}

	/**
	 * 提现接口
	 * @param context
	 * @param authToken
	 * @param confirm
	 * @param vCode
	 * @param httpResponseHandler
	 */
	public static void withdraw(Context context, String authToken,
			boolean confirm, String vCode, HttpResponseHandler httpResponseHandler) {

		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		// confirm is sent as a boolean together with vcode.
		params.put("confirm", confirm);
		params.put("vcode", vCode);
		getRequest(context, "services/withdrawals", params, httpResponseHandler);
	}

	/**
	 * 提交「建议」接口
	 */
	public static void submitSuggestion(Context context,
			String authToken, String content, String contact, String price,
			HttpResponseHandler httpResponseHandler) {

		RequestParams params = createAuthParams();
		params.put("authToken", authToken);
		params.put("content", content);
		params.put("contact", contact);
		// The price argument is sent under the key qq.
		params.put("qq", price);
		getRequest(context, "services/suggest", params, httpResponseHandler);

	}

    public static void getQqGroup(Context context, HttpResponseHandler httpResponseHandler) {
        // Posted with no params of its own.
        postRequest(context, "services/QQgroup", httpResponseHandler);
    }

	public static void updateSex(Context context, String authToken,int gender, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// gender is sent under the key sex.
		params.put("sex", gender);
		getRequest(context, "services/sexupdate",params, httpResponseHandler);
	}

	public static void getUserAddress(Context context, HttpResponseHandler httpResponseHandler){
		postRequest(context, "services/getUserAddress", httpResponseHandler);
	}

	public static void updateAddress(Context context, String  name,int provinceId,
			int cityId,int districtId,String address,String phone, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// Each address field gets an addr-prefixed key except address itself. The three region ids
		// are sent as given.
		params.put("addrname", name);
		params.put("addrprovinceid", provinceId);
		params.put("addrcityid", cityId);
		params.put("addrdistrictid", districtId);
		params.put("address", address);
		params.put("addrphone", phone);
		getRequest(context, "services/addressupdate",params, httpResponseHandler);
	}

	/**
	 * 获取帐号绑定状态
	 * @param httpResponseHandler
	 */
	public static void getAccountBinding(Context context,HttpResponseHandler httpResponseHandler){
		// Sends createAuthParams() alone.
		getRequest(context, "services/accountbinding",createAuthParams(), httpResponseHandler);
	}

	/**
	 * 帐号绑定之第三方平台
	 * @param context
	 * @param openId
	 * @param nick
	 * @param gender
	 * @param smallImage
	 * @param unionId
	 * @param thirdPartyType
	 * @param httpResponseHandler
	 */
	public static void bindThirdParty(Context context, String openId, String nick,
						   String gender, String smallImage, String unionId, String thirdPartyType,
						   HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// The user id comes from LQApplication, not from an argument.
		params.put("userid", LQApplication.getUid());
		params.put("openid", openId);
		params.put("nick", nick);
		params.put("gender", gender);
		params.put("headerpic", smallImage);
		String subUrl = "";
		// Same routing as loginThirdParty, but to the accountbinding paths. Only "wechat" adds
		// unionid, and an unknown or null type leaves subUrl as "".
		if ("qq".equals(thirdPartyType)) {
			subUrl = "services/qqaccountbinding";
		} else if ("sina".equals(thirdPartyType)) {
			subUrl = "services/weiboaccountbinding";
		} else if ("taobao".equals(thirdPartyType)) {
			subUrl = "services/taobaoaccountbinding";
		} else if ("wechat".equals(thirdPartyType)) {
			subUrl = "services/weixinaccountbinding";
			params.put("unionid", unionId);
		}
		getRequest(context, subUrl, params, httpResponseHandler);
	}

	public static void bindLiquAccount(Context context,String account,String password, HttpResponseHandler httpResponseHandler) {
		RequestParams params = createAuthParams();
		// email and pwd are sent along with the uid from LQApplication.
		params.put("userid", LQApplication.getUid());
		params.put("email", account);
		params.put("pwd", password);
		getRequest(context, "services/liquaccountbinding", params, httpResponseHandler);
	}


	public static void sendMobileCode(Context context,String mobile,int type,HttpResponseHandler httpResponseHandler){
		RequestParams params = createAuthParams();
		params.put("mobile", mobile);
		// type is passed through unchanged, unlike verifyMobileCode, which uses it only to pick
		// the path.
		params.put("type", type);
		getRequest(context, "services/sendmobilecode", params, httpResponseHandler);
	}

	public static void verifyMobileCode(Context context,String mobile,String code,int type,HttpResponseHandler httpResponseHandler){
		RequestParams params = createAuthParams();
		params.put("mobile", mobile);
		// The code key is capitalized as Code here but lowercase in setMobilePassword.
		params.put("Code", code);

		String url = "";
		// type 7 selects registermobile and type 8 selects resetpwdmobile. Any other type leaves
		// url as "", and type itself is never sent.
		if(type == 7){
			url = "services/registermobile";
		}else if(type == 8){
			url = "services/resetpwdmobile";
		}
		getRequest(context, url, params, httpResponseHandler);
	}

	public static void setMobilePassword(Context context,String mobile,String code,String password,int type,HttpResponseHandler httpResponseHandler){
		RequestParams params = createAuthParams();
		params.put("mobile", mobile);
		params.put("pwd", password);
		params.put("code", code);
		String url = "";
		// type 7 selects setpwdmobile and type 8 selects resetsetpwdmobile. Other values leave url
		// as "".
		if(type == 7){
			url = "services/setpwdmobile";
		}else if(type == 8){
			url = "services/resetsetpwdmobile";
		}
		getRequest(context, url, params, httpResponseHandler);
	}

	public static void hasMessage(Context context,
								  HttpResponseHandler httpResponseHandler){
		// Posted with no params of its own.
		postRequest(context, "services/hasmessage", httpResponseHandler);
	}

	public static void getSiteMessageList(Context context, int pageId ,
									 HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		// Fresh params carry only pageid.
		params.put("pageid", pageId);
		getRequest(context, "services/sitemessagelist", params, httpResponseHandler);
	}

	public static void markAllMessagesRead(Context context,
										   HttpResponseHandler httpResponseHandler){
		// Posted with no params, so nothing identifies individual messages.
		postRequest(context, "services/allread", httpResponseHandler);
	}

	public static void getCollection(Context context, int page,
			HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		// Fresh params carry only page.
		params.put("page", page);
		getRequest(context, "services/collection", params, httpResponseHandler);
	}


	public static void clearCollections(Context context, List<Integer> itemIds, HttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			// The whole id list is serialized into one "ids" value. If serialize or postRequest
			// throws, initHttp(context) runs, the message is passed to Logger.e, and the handler is
			// not called.
			params.put("ids",ParamSerializer.serialize(itemIds));
			postRequest(context, "services/clearMultiCollection", params, handler);
		} catch (Exception e) {
			initHttp(context);
			Logger.e(e.getMessage());
		}
	}

	public static void clearInvalidCollections(Context context, HttpResponseHandler handler) {
		// No ids are sent, unlike clearCollections, which posts a serialized list.
		postRequest(context, "services/clearInvalidCollection", handler);
	}

	public static void getInvestList(Context context, int page, HttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Only page is sent, to a path with a leading "/".
		params.put("page",page);
		getRequest(context, "/services/investlist", params, handler);
	}

	public static void loadUrlWithJumpFrom(Context context, String url,int jumpfrom,HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		// url is passed unchanged, unlike requestByUrl in HomeApi, which trims everything before
		// "api". jumpfrom is sent as appJumpFrom.
		params.put("appJumpFrom", jumpfrom);
		postRequest(context, url, params, httpResponseHandler);
	}

	public static void getAccountDetail(Context context,int id,HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		// The key is Id with a capital I.
		params.put("Id", id);
		getRequest(context, "/services/accountDetail", params, httpResponseHandler);
	}

	public static void getFudaiDetail(Context context,HttpResponseHandler httpResponseHandler){
		// Posted with no params of its own.
		postRequest(context, "/services/fudaidetail", httpResponseHandler);
	}

	public static void getLuckBagList(Context context, HttpResponseHandler httpResponseHandler){
		postRequest(context, "/services/useLuckBagList", httpResponseHandler);
	}
	public static void useLuckBag(Context context, int id,long itemId,long fanId, HttpResponseHandler httpResponseHandler){
		RequestParams params = new RequestParams();
		params.put("bagId", id);
		// itemId is sent under tradeIds and fanId as nid, next to bagId.
		params.put("tradeIds", itemId);
		params.put("nid", fanId);
		getRequest(context, "/services//useLuckBagNew", params, httpResponseHandler);
	}

	public static void getUserAlipay(Context context, HttpResponseHandler httpResponseHandler){
		postRequest(context, "/services/getUserAlipay", httpResponseHandler);
	}

    public static void updateRealName(Context context,String userName,String idCard,HttpResponseHandler httpResponseHandler) {
        RequestParams params = new RequestParams();
        // userName is sent as CheckName and idCard as RealName.
        params.put("CheckName",userName);
        params.put("RealName", idCard);
        getRequest(context, "api/user/UpdateRealName", params, httpResponseHandler);
    }


    public static void getGodChosen(Context context,HttpResponseHandler handler){
        // The cast selects the getRequest overload that takes RequestParams, and no params object
        // is built.
        getRequest(context,"api/user/GodChosen", (RequestParams)null,handler);
    }
}
