/*
 * Static wrappers for the search endpoints. Most are GET calls to the same AppS8NewSearch path and
 * differ only in which filter, sort and page parameters they add. Several take an authToken
 * argument that replaces the one createAuthParams puts in and also derive a flag from it: isfan or
 * isS8 is true exactly when the passed token is empty. All requests go through BaseApi, which adds
 * the common device and user parameters.
 */
package com.calnorix.app.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.ys.androidutils.StringUtils;

import java.util.Map;

import org.yx.android.httpframework.HttpResponseHandler;

public class SearchApi extends BaseApi {

    public static void getB2cCategoryGoods(Context appContext, int categoryId, String search, HttpResponseHandler handler) {
        // The query string is built by concatenation instead of RequestParams, e.g. categoryId 5
        // gives services/B2C?b2cCategory=5&authToken=<search>&device=android, with search placed
        // under authToken.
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
        RequestParams params = new RequestParams();
        params.put("q", url);
        getRequest(appContext, "services/ShopSearch", params, handler);
    }

    public static void searchBuy(Context appContext, String authToken, String url, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        // This uses the same key createAuthParams set, so the caller's token is the one sent.
        params.put("authToken", authToken);
        params.put("q", url);
        // An empty authToken such as "" sends isfan=true; any non-empty token sends false.
        params.put("isfan", StringUtils.isEmpty(authToken));

        getRequest(appContext, "services/SearchBuy", params, handler);
    }

    public static void getS8Buy(Context appContext, long nid, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("nid", nid);
        getRequest(appContext, "api/Search/S8Buy", params, handler);
    }

    public static void searchS8(Context appContext, String authToken, String keyword, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("Key", keyword);
        // Follows the same rule as isfan in searchBuy: isS8 is true when authToken is empty.
        params.put("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Page(Context appContext, String authToken, final String keyword, int pindex, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        // page is the caller's page index; searchS8 sends none.
        params.put("page", pindex);
        params.put("Key", keyword);
        params.put("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    public static void searchS8Filtered(Context appContext, String authToken, String keyword, String sort, String location, boolean isTMall, long minPrice, long maxPrice, int pindex, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("page", pindex);
        params.put("IsTmall", isTMall);
        params.put("Key", keyword);
        params.put("Sort", sort);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        params.put("Itemloc", location);
        params.put("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    /**
     * Sends the same filters as searchS8Filtered, but without sort or page.
     */
    public static void searchS8Price(Context appContext, String authToken, String keyword, String location, boolean isTMall, long minPrice, long maxPrice, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("Key", keyword);
        params.put("IsTmall", isTMall);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        params.put("Itemloc", location);
        params.put("isS8", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    /**
     * Here IsS8 comes from the caller instead of the token. The four filter values are read from
     * filters by the exact keys IsTmall, minPrice, maxPrice and Itemloc, so filters must not be
     * null.
     */
    public static void searchS8WithFilters(Context appContext, String authToken, String keyword, String sort, boolean isS8, int pindex, Map<String, Object> filters, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("Key", keyword);
        params.put("page", pindex);
        params.put("IsS8", isS8);
        params.put("Sort", sort);
        params.put("IsTmall", filters.get("IsTmall"));
        params.put("minPrice", filters.get("minPrice"));
        params.put("maxPrice", filters.get("maxPrice"));
        params.put("Itemloc", filters.get("Itemloc"));
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    /**
     * Sends sort and page, but no isS8 flag and no price or location filters.
     */
    public static void searchS8Sorted(Context appContext, String authToken, String keyword, String sort, int pindex, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("page", pindex);
        params.put("Sort", sort);
        params.put("Key", keyword);
        getRequest(appContext, "api/Search/AppS8NewSearch", params, handler);
    }

    /**
     * Uses the same parameters and isfan rule as searchBuy, sent to the api/jd/SearchBuy path.
     */
    public static void searchJd(Context appContext, String authToken, String url, HttpResponseHandler handler) {
        RequestParams params = createAuthParams();
        params.put("authToken", authToken);
        params.put("q", url);
        params.put("isfan", StringUtils.isEmpty(authToken));
        getRequest(appContext, "api/jd/SearchBuy", params, handler);
    }

    //获取地区
    public static void getLocation(Context context, HttpResponseHandler handler) {
        // Posts with only the common parameters.
        postRequest(context, "services/getlocation", handler);
    }
}
