package com.calnorix.app.api;

import android.content.Context;

import com.b.a.a.x;
import com.ys.androidutils.StringUtils;

import java.util.Map;

import org.yx.android.httpframework.HttpResponseHandler;

public class SearchApi extends BaseApi {

    public static void getB2cCategoryGoods(Context appContext, int categoryId, String search, HttpResponseHandler handler) {
        String url = "services/B2C?b2cCategory=" + categoryId + "&authToken=" + search + "&device=android";
        postRequest(appContext, url, handler);
    }

    public static void getB2cCategories(Context appContext, HttpResponseHandler handler) {
        postRequest(appContext, "services/B2CCategory", handler);
    }

    /**
     * 搜索店铺
     */
    public static void searchShop(Context appContext, String url, HttpResponseHandler handler) {
        x params = new x();
        params.a("q", url);
        getRequest(appContext, "services/ShopSearch", params, handler);
    }

    public static void searchBuy(Context appContext, String authToken, String url, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("q", url);
        params.a("isfan", StringUtils.isEmpty(authToken));

        getRequest(appContext, "services/SearchBuy", params, handler);
    }

    public static void getS8Buy(Context appContext, long nid, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("nid", nid);
        getRequest(appContext, "api/Search/S8Buy", params, handler);
    }

    public static void searchS8(Context appContext, String authToken, String keyword, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("Key", keyword);
        params.a("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Page(Context appContext, String authToken, final String keyword, int pindex, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("page", pindex);
        params.a("Key", keyword);
        params.a("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Filtered(Context appContext, String authToken, String keyword, String sort, String location, boolean isTMall, long minPrice, long maxPrice, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("IsTmall", isTMall);
        params.a("Key", keyword);
        params.a("Sort", sort);
        params.a("minPrice", minPrice);
        params.a("maxPrice", maxPrice);
        params.a("Itemloc", location);
        params.a("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Price(Context appContext, String authToken, String keyword, String location, boolean isTMall, long minPrice, long maxPrice, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("Key", keyword);
        params.a("IsTmall", isTMall);
        params.a("minPrice", minPrice);
        params.a("maxPrice", maxPrice);
        params.a("Itemloc", location);
        params.a("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8WithFilters(Context appContext, String authToken, String keyword, String sort, boolean isS8, int pindex, Map<String, Object> filters, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("Key", keyword);
        params.a("page", pindex);
        params.a("IsS8", isS8);
        params.a("Sort", sort);
        params.a("IsTmall", filters.get("IsTmall"));
        params.a("minPrice", filters.get("minPrice"));
        params.a("maxPrice", filters.get("maxPrice"));
        params.a("Itemloc", filters.get("Itemloc"));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Sorted(Context appContext, String authToken, String keyword, String sort, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("Sort", sort);
        params.a("Key", keyword);
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchJd(Context appContext, String authToken, String url, HttpResponseHandler handler) {
        x params = createAuthParams();
        params.a("authToken", authToken);
        params.a("q", url);
        params.a("isfan", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/jd/SearchBuy", params, handler);
    }

    //获取地区
    public static void getLocation(Context context, HttpResponseHandler handler) {
        postRequest(context, "services/getlocation", handler);
    }
}
