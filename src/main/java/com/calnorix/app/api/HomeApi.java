/*
 * Turns calls from the app's screens into HTTP requests for the home page, search, purchase and
 * group features. Most methods fill a RequestParams, or build a query string into the path, and
 * pass path, params and handler to getRequest or postRequest, and the handler gets any reply.
 * Several methods send a "stamp" read from SharedPrefsUtils under a key equal to their own request
 * path. The last three methods make no request and only read, add or clear search history through
 * DaoManager's singleton.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.calnorix.app.dao.DaoManager;
import com.calnorix.app.dao.SearchHistory;
import com.calnorix.app.ui.index.AdvertisementHelper;
import com.ys.androidutils.SharedPrefsUtils;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static request builders for the home, search, purchase and group endpoints. Each method only
 * assembles a path and arguments. It hands them with the handler to getRequest or postRequest,
 * inherited through GoodsApi, and any reply goes to that handler. Methods that start from
 * createAuthParams() carry whatever it adds. Methods that start from new RequestParams() do not.
 */
public class HomeApi extends GoodsApi {

    public static void getHomeInit(Context context, HttpResponseHandler httpResponseHandler) {
        RequestParams params = createAuthParams();
        params.put("picSize", AdvertisementHelper.getPicSize(context));
        // The stamp comes from SharedPrefsUtils under "services/homeinit", the same string as the
        // path, with 0l as the default, and the cast to Long requires whatever is stored there to
        // be a Long. picSize comes from AdvertisementHelper for this context.
        params.put("stamp", ((Long)SharedPrefsUtils.getValue(context, "services/homeinit", 0l)).longValue());
        getRequest(context, "services/homeinit", params, httpResponseHandler);
    }


    public static void getHomeConfig(Context context,
                                          HttpResponseHandler httpResponseHandler) {
        RequestParams params = new RequestParams();
        // Same stamp lookup as getHomeInit under this path's own key, but the params are fresh, so
        // nothing from createAuthParams() goes with them.
        params.put("stamp", ((Long)SharedPrefsUtils.getValue(context, "services/homeconfig", 0l)).longValue());
        postRequest(context, "services/homeconfig", params, httpResponseHandler);
    }

    public static void getAppStartup(Context context,
                                     HttpResponseHandler httpResponseHandler){
        // Uses the postRequest overload without params, so only context, path and handler are
        // passed.
        postRequest(context, "api/v2/appstartup", httpResponseHandler);
    }

    public static void requestByUrl(Context context, String url, HttpResponseHandler httpResponseHandler){
        // The path is cut from the first "api" found anywhere in url: for "xx/api/v2/x" the index
        // is 3 and "api/v2/x" is posted. When url contains no "api", nothing is sent and the
        // handler is never called.
        int index = url.indexOf("api");
        if(index != -1){
            postRequest(context, url.substring(index), httpResponseHandler);
        }
    }

    public static void getFanRule(Context context,int jumpFrom,int source,long fanId,
                                  HttpResponseHandler httpResponseHandler){
        // The arguments are joined into the query string: jumpFrom becomes itemId, source becomes
        // itemType and fanId becomes nid, so (3, 1, 42) posts
        // "api/shop/getfanrule?itemId=3&itemType=1&nid=42". All three are numbers, and no escaping
        // is applied.
        postRequest(context, "api/shop/getfanrule?itemId="+jumpFrom+"&itemType="+source+"&nid="+fanId, httpResponseHandler);
    }

    public static void getS8ItemsLocation(Context context, HttpResponseHandler httpResponseHandler){
        RequestParams params = new RequestParams();
        // Same stamp lookup keyed by the path string as in getHomeInit, posted with fresh params.
        params.put("stamp", ((Long)SharedPrefsUtils.getValue(context, "api/Search/getS8ItemsLocation", 0l)).longValue());
        postRequest(context, "api/Search/getS8ItemsLocation", params, httpResponseHandler);
    }

    /**
     * 获取分类菜单
     * @param context
     * @param channelId
     * @param categoryId
     * @param httpResponseHandler
     */
    public static void getSubcategory(Context context,int channelId,int categoryId,HttpResponseHandler httpResponseHandler){
        RequestParams params = new RequestParams();
        // channelId is sent as ChannelId and categoryId as appCategory. The params are fresh, so
        // nothing from createAuthParams() is included.
        params.put("ChannelId",channelId);
        params.put("appCategory",categoryId);
        getRequest(context,"api/item/subcategory",params,httpResponseHandler);
    }

    public static void reportJumpClick(Context context,int id,HttpResponseHandler httpResponseHandler){
        // Only the id is added on top of createAuthParams().
        RequestParams params = createAuthParams();
        params.put("id", id);
        getRequest(context, "services/JumpClick", params, httpResponseHandler);
    }

    /**
     * 获取首页Items
     */
    public static void getHomeItems(Context  context,int c,int p,HttpResponseHandler httpResponseHandler){
        // Category and page go into the path's query string, so c=2 and p=1 give
        // "services/HomeItems?appCategory=2&page=1", and no params object is passed.
        postRequest(context, "services/HomeItems?appCategory="+c+"&page="+p, httpResponseHandler);
    }

    public static void getFilteredHomeItems(Context context, Map<String, Object> params,int appCategory, int cid, int p, HttpResponseHandler httpResponseHandler) {
        RequestParams ps = new RequestParams();
        ps.put("appCategory", appCategory);
        ps.put("ChannelId", cid);
        // Filter values are renamed from the map's keys: sortId to orderFilter, shopTypeId to
        // shopFilter, minPercent to minRate, maxPercent to maxRate, while subCategory keeps its
        // name. A key missing from the map gives null from Map.get, and that null is passed to put
        // as is.
        ps.put("orderFilter", params.get("sortId"));
        ps.put("shopFilter", params.get("shopTypeId"));
        ps.put("minRate", params.get("minPercent"));
        ps.put("maxRate", params.get("maxPercent"));
        ps.put("subCategory", params.get("subCategory"));
        ps.put("page", p);
        getRequest(context, "api/v2/homeItems", ps, httpResponseHandler);
    }

    public static void getHomeNotice(Context context, HttpResponseHandler httpResponseHandler) {
        postRequest(context, "api/v2/Homenotice", httpResponseHandler);
    }

    public static void getHomeHotSale(Context context, HttpResponseHandler httpResponseHandler) {
        postRequest(context, "api/v2/Homehotsale", httpResponseHandler);
    }

    public static void trackItemIncrement(Context context, String itemInfo, long isHightCommision, HttpResponseHandler httpResponseHandler) {
        RequestParams params = new RequestParams();
        // The long argument isHightCommision is sent under the key signStamp.
        params.put("signStamp", isHightCommision);
        // itemInfo is appended to the path with no separator, so "?id=5" gives
        // "api/item/increment?id=5" and "/5" gives "api/item/increment/5".
        getRequest(context, "api/item/increment" + itemInfo, params, httpResponseHandler);
    }

    public static void getHomePinpai(Context context,HttpResponseHandler httpResponseHandler){
        // Unlike most paths here, this one starts with "/", and it is passed unchanged.
        postRequest(context, "/services/homePinpai", httpResponseHandler);
    }

    public static void getHomeTuan(Context context, int jumpFrom, int source, long fanId, HttpResponseHandler httpResponseHandler) {
        RequestParams params = createAuthParams();
        // Argument names differ from the keys: jumpFrom is sent as zcid, source as id and fanId as
        // nid.
        params.put("zcid",jumpFrom);
        params.put("id",source);
        params.put("nid",fanId);
        getRequest(context, "services/HomeTuan", params, httpResponseHandler);
    }

    /**
     * 购买商品
     * @param context
     */
    public static void buyItem(Context context,int itemTable,int goodsId,boolean needFan,int jumpFrom,
                               HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // goodsId is sent as id and needFan as needfan, on top of createAuthParams().
        params.put("id",goodsId);
        params.put("itemTable", itemTable);
        params.put("jumpFrom", jumpFrom);
        params.put("needfan", needFan);
        getRequest(context, "services/itembuy", params, httpResponseHandler);
    }

    /**
     * 获取搜索商品
     * @param context
     * @param itemId
     * @param isHightCommision
     * @param queqiaoId
     * @param fanId
     * @param source
     * @param appSource
     * @param httpResponseHandler
     */
    public static void searchBuyItem(Context context, int itemId, boolean isHightCommision, long queqiaoId, long fanId, int source, int appSource, HttpResponseHandler httpResponseHandler) {
        RequestParams params = new RequestParams();
        // Built from fresh params, so unlike buyItem nothing from createAuthParams() is included.
        // isHightCommision is sent as needfan, fanId as nid, source as itemTable and appSource as
        // appJumpFrom.
        params.put("itemId",itemId);
        params.put("needfan", isHightCommision);
        params.put("queqiaoId", queqiaoId);
        params.put("nid", fanId);
        params.put("itemTable", source);
        params.put("appJumpFrom", appSource);
        getRequest(context, "services/itemNewSearchBuy", params, httpResponseHandler);
    }

    /**
     * 获取分类的Menu
     * @param context
     * @param cid
     * @param httpResponseHandler
     */
    public static void getChannelMenu(Context context,int cid,HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // Sends only ChannelId. getChannelMenuWithSub calls the same path with more keys.
        params.put("ChannelId",cid);
        getRequest(context, "services/ChannelMenu", params, httpResponseHandler);
    }

    /**
     * 获取分类频道
     * @param context
     * @param cid
     * @param p
     * @param httpResponseHandler
     */
    public static void getHomeChannels(Context context,int cid,int appCategory, int p, HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // cid is sent as ChannelId, alongside appCategory and page.
        params.put("ChannelId",cid);
        params.put("appCategory", appCategory);
        params.put("page", p);
        getRequest(context, "services/HomeChannels", params, httpResponseHandler);
    }

    public static void getChannelMenuWithSub(Context context, int channelId, int appCategory, int subCategory, HttpResponseHandler httpResponseHandler) {
        RequestParams params = createAuthParams();
        params.put("ChannelId", channelId);
        // A zero is sent as an empty string instead of 0, and the cast to Object gives both
        // branches of the ternary one type for put. So appCategory 0 sends "" and 5 sends 5, and
        // the same holds for subCategory, while ChannelId is sent even when it is 0.
        params.put("appCategory", appCategory == 0 ? "" : (Object) appCategory);
        params.put("subCategory", subCategory == 0 ? "" : (Object) subCategory);
        getRequest(context, "services/ChannelMenu", params, httpResponseHandler);
    }

    public static void buyPhoneCz(Context context, String order, boolean isGetReward, HttpResponseHandler httpResponseHandler) {
        RequestParams params = createAuthParams();
        // The order argument is sent under the key authToken, and isGetReward is sent as needfan.
        params.put("authToken",order);
        params.put("needfan",isGetReward);
        getRequest(context, "services/phoneczbuy", params, httpResponseHandler);
    }

    public static void searchItems(Context context, String key,int midCount,int midPage, int page,HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // key carries the search text, and midCount, midPage and page are passed unchanged.
        params.put("key",key);
        params.put("midCount", midCount);
        params.put("midPage", midPage);
        params.put("page", page);
        getRequest(context, "services/NewSearch", params, httpResponseHandler);
    }

    public static void getRedBag(Context context, HttpResponseHandler httpResponseHandler) {
        postRequest(context, "services/RedBag", httpResponseHandler);
    }

    public static void trackTaobaoTrade(Context context, String orderStr, HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // orderStr is posted on top of createAuthParams().
        params.put("orderStr", orderStr);
        postRequest(context, "api/trade/TrackTaobaoTrade", params,httpResponseHandler);
    }

    public static void getAiTaoHot(Context context, HttpResponseHandler httpResponseHandler) {
        postRequest(context, "api/Search/AiTaoHot",httpResponseHandler);
    }

    public static void joinGroup(Context context,int userStatus, boolean flag,int freeId, HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // userStatus is sent as protUser, flag as freebuy and freeId as freeid.
        params.put("protUser", userStatus);
        params.put("freebuy", flag);
        params.put("freeid", freeId);
        getRequest(context, "api/user/JoinGroup", params, httpResponseHandler);
    }

    public static void joinGroupWithUser(Context context,int userStatus,String userId, boolean flag,int freeId, HttpResponseHandler httpResponseHandler){
        RequestParams params = createAuthParams();
        // Same keys as joinGroup plus userId, sent to the JoinGroup2 path.
        params.put("protUser", userStatus);
        params.put("userId", userId);
        params.put("freebuy", flag);
        params.put("freeid", freeId);
        getRequest(context, "api/user/JoinGroup2", params, httpResponseHandler);
    }

    public static List<String> addUserParams(){
        // Returns null, not an empty list, when DaoManager gives null or no histories. Otherwise
        // the loop runs from the last index down to 0, so histories [a, b, c] yield contents [c,
        // b, a].
        List<SearchHistory> searchHistories = DaoManager.getInstance().getSearchHistories();
        List<String> excepts = null;
        if(searchHistories != null && !searchHistories.isEmpty()){
            excepts = new ArrayList<>();
            for(int index = searchHistories.size(); index > 0; index --)
                excepts.add(searchHistories.get(index - 1).getContent());
        }
        return excepts;
    }

    public static void addSearchHistory(String content){
        // Stores content through DaoManager; no request is made.
        DaoManager.getInstance().saveSearchHistory(content);
    }

    public static void addDeviceParams(){
        // Calls DaoManager's clearSearchHistories; no request is made.
        DaoManager.getInstance().clearSearchHistories();;
    }

}
