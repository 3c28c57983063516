/*
 * Holds web page URLs formed by prefixing paths with BaseApi.baseUrl. Because baseUrl is not
 * final, these are computed once when this class is first loaded, not at compile time.
 * BaseApi.init must therefore have run by then; otherwise every URL keeps the empty prefix, e.g.
 * mallRuleUrl becomes just H5/mallRule.
 */
package com.calnorix.app.api;

public class UrlConstants {

    public final static String mallRuleUrl = BaseApi.baseUrl + "H5/mallRule";
    public final static String taofanDetailUrl = BaseApi.baseUrl + "FanDetail/taofan";
    /**
     * This is the only entry that also carries a query string, device=Android.
     */
    public final static String signRuleUrl = BaseApi.baseUrl
            + "H5/SignRule?device=Android";

    public final static String jobRuleUrl = BaseApi.baseUrl + "H5/JobRule";
    public final static String qubiRuleUrl = BaseApi.baseUrl + "H5/QubiRule";

    // 交易跟踪
    public final static String orderTrackUrl = BaseApi.baseUrl + "H5/ordertrack";

    // 邀请规则
    public final static String inviteRuleUrl = BaseApi.baseUrl + "H5/InviteRule";

    // vip规则
    public final static String vipRankUrl = BaseApi.baseUrl + "H5/VipRank";

    // 站内信
    public final static String siteMessageUrl = BaseApi.baseUrl + "h5/sitemessage";

    // 如何使用qq
    public final static String qqQaUrl = BaseApi.baseUrl + "H5/qqQA";

    public final static String jfbExplainUrl = BaseApi.baseUrl + "H5/jfbExplain";

    public final static String xdQaUrl = BaseApi.baseUrl + "h5/xdQA";

    public static final String mzQaUrl = BaseApi.baseUrl + "h5/MzQA";


    public static final String fanCheckUrl = BaseApi.baseUrl + "h5/fancheck";

    public static final String fdNewQaUrl = BaseApi.baseUrl + "H5/FdNewQa";

    public static final String jds8Url = BaseApi.baseUrl + "H5/jds8";
}
