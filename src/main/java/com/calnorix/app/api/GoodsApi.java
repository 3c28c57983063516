/*
 * Static wrappers for the goods, mall, share, tracking and advertisement endpoints. Each builds a
 * RequestParams and passes it, with a path relative to the base URL, to BaseApi's getRequest or
 * postRequest, which add the common device and user parameters. Methods that start from
 * createAuthParams also send an authToken parameter; the others carry only the common usToken. No
 * method reads the response; results reach the caller through the handler.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.calnorix.app.ui.index.AdvertisementHelper;
import com.ys.androidutils.SignUtils;

import org.yx.android.httpframework.HttpResponseHandler;

public class GoodsApi extends BaseApi {

    /**
     * 获取商品详情
     *
     * @param appContext Application Context
     */
    public static void getGoodsDetail(Context appContext, int goodsId, boolean isAct, int jumpFrom, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("goodsId", goodsId);
        params.put("isAct", isAct);
        params.put("jumpFrom", jumpFrom);
        getRequest(appContext, "services/GoodsDetail", params, handler);
    }

    /**
     * 获取商城/网店详情
     *
     * @param appContext
     *            Application Context
     */
    public static void getMallDetail(Context appContext, int mallId, int jumpFrom, HttpResponseHandler handler) {
        // Unlike getGoodsDetail, this starts from an empty RequestParams, so no authToken
        // parameter is sent.
        RequestParams params = new RequestParams();
        params.put("mallId", mallId);
        params.put("jumpFrom", jumpFrom);
        getRequest(appContext, "services/mallDetail",params,handler);
    }

    /**
     * 推广
     */
    public static void pushGoods(Context appContext, int goodsId, boolean isAct, HttpResponseHandler handler) {
        // Sends the same goodsId and isAct pair as getGoodsDetail, but without jumpFrom.
        RequestParams params = createAuthParams();
        params.put("goodsId", goodsId);
        params.put("isAct", isAct);
        getRequest(appContext, "services/goodsPush", params, handler);
    }

    /**
     * 详情
     *
     * @param itemId
     * @param itemTable
     * @param jumpFrom
     * @param needfan
     * @param itemStatus
     * @param handler
     */
    public static void getItemDetailBuy(Context appContext, int itemId, int itemTable, int jumpFrom, boolean needfan, int itemStatus, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("itemId", itemId);
        params.put("itemTable", itemTable);
        params.put("jumpFrom", jumpFrom);
        params.put("needfan", needfan);
        // itemStatus is sent under the key itemStatue, not itemStatus.
        params.put("itemStatue", itemStatus);
        getRequest(appContext, "api/v2/detailBuy", params, handler);
    }

    public static void getHomeActZero(Context appContext, HttpResponseHandler handler) {
        // Posts with no request-specific parameters; only the common parameters go with it.
        postRequest(appContext, "services/HomeActZero", handler);
    }

    /**
     * Posts to whatever path the caller supplies, with only the common parameters; getByUrl below
     * does the same.
     */
    public static void getByPath(Context appContext, String path, HttpResponseHandler handler) {
        postRequest(appContext, path, handler);
    }

    /**
     * getOneYuanBuy and setOneYuanShare send no authToken parameter.
     */
    public static void getOneYuanBuy(Context appContext, final int goodsId, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        getRequest(appContext, "services/oneYuanBuy", params, handler);
    }

    public static void setOneYuanShare(Context appContext, final int goodsId, final int shareChannel, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        params.put("shareChannel", shareChannel);
        getRequest(appContext, "services/SetOneYuanShare", params, handler);
    }

    public static void jumpAct(Context appContext, int goodsId, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("goodsId", goodsId);
        getRequest(appContext, "services/actJump", params, handler);
    }

    public static void setGoodsShare(Context appContext, final int goodsId, boolean isAct, boolean actJump, final int shareChannel, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("goodsId", goodsId);
        params.put("isAct", isAct);
        // actJump is sent under the key isShare.
        params.put("isShare", actJump);
        params.put("shareChannel", shareChannel);
        getRequest(appContext, "services/setGoodsShare", params, handler);
    }

    public static void getByUrl(Context appContext, String url, HttpResponseHandler handler) {
        postRequest(appContext, url, handler);
    }

    /**
     * mall_id is sent as itemId and price as eventId.
     */
    public static void submitTaobaoFan(Context appContext, long nid, Boolean isS8, int mall_id, long price, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("nid", nid);
        params.put("isS8", isS8);
        params.put("itemId", mall_id);
        params.put("eventId", price);
        // The signature input is nid, mall_id and isS8 joined as text and followed by a fixed
        // suffix, e.g. nid 123, mall_id 7 and true give "1237true" before the suffix. isS8 must be
        // non-null because toString is called on it.
        params.put("liquSign", SignUtils.sign("" + nid + mall_id + isS8.toString() + "SIGN_SALT_PLACEHOLDER"));
        getRequest(appContext, "services/tabaoFan",params,handler);
    }

    public static void collectGoods(Context ctx, long nid, boolean isS8, int itemId, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("nid", nid);
        params.put("isS8", isS8);
        params.put("itemId", itemId);
        // Unlike submitTaobaoFan, this posts and sends no signature.
        postRequest(ctx, "services/collect", params, handler);
    }

    public static void trackTrade(Context context, long tradeId, String allianceUid, String orderUrl, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("tradeid", tradeId);
        params.put("orderUrl", orderUrl);
        // allianceUid is sent under the key unid.
        params.put("unid", allianceUid);

        postRequest(context, "services/trackingTrade", params, handler);
    }

    public static void reportPidException(Context context, String info, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("info", info);
        getRequest(context, "services/pidexception", params, handler);
    }

    //返回老版广告
    public static void getHomeAdver(Context context, int i, HttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The integer i is sent as place.
        params.put("place", i);
        params.put("picSize", AdvertisementHelper.getPicSize(context));
        getRequest(context, "services/homeadver", params, handler);
    }

    //返回新版广告
    public static void getHomeAdverV2(Context context, HttpResponseHandler handler) {
        // The v2 variant posts with no place or picSize parameters.
        postRequest(context, "api/v2/homeadver", handler);
    }
}
