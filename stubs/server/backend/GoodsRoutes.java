// Stand-in for the app's backend: the goods catalogue — lists per category and channel with filters
// and paging, details, brands (ZC), the zero-price item, buying (buy result, rebate rule) and the
// IndexGoods/TaoBaoGoods/MallItem shapes built from catalog.json.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Reply.*;

final class GoodsRoutes {
    static final long DAY = 86400000L;

    static void register(Router r) {
        r.on(q -> page(q, items(q, select(q, q.num("appCategory"), 0, 0))), "services/HomeItems");
        r.on(q -> {
            List<JSONObject> gs = select(q, q.num("appCategory"), q.num("ChannelId"), q.num("subCategory"));
            int shop = q.num("shopFilter"), min = q.num("minRate"), max = q.num("maxRate") <= 0 ? 100 : q.num("maxRate"); // the filter panels send 0 for an empty field
            gs.removeIf(g -> shop == 1 && !g.getBooleanValue("tmall") || shop == 2 && g.getBooleanValue("tmall")
                    || g.getIntValue("rate") < min || g.getIntValue("rate") > max);
            int order = q.num("orderFilter");
            if (order == 2) gs.sort(Comparator.comparingInt(g -> -g.getIntValue("sales")));
            if (order == 3) gs.sort(Comparator.comparingDouble(GoodsRoutes::now));
            if (order == 4) gs.sort(Comparator.comparingInt(g -> -g.getIntValue("rate")));
            return page(q, items(q, gs));
        }, "api/v2/homeItems");
        r.on(q -> page(q, items(q, select(q, q.num("appCategory"), Math.max(1, q.num("ChannelId")), 0))), "services/HomeChannels");
        r.on(q -> {
            JSONObject g = goods(q, q.num("goodsId"));
            return ok(obj("TaobaoItem", g == null || "mall".equals(g.getString("kind")) ? null : taobao(q, g), "TaobaoItemExt", ext(g)));
        }, "services/GoodsDetail");
        r.on(q -> {
            JSONObject g = q.s.catalog.getJSONArray("goods").stream().map(o -> (JSONObject) o)
                    .filter(o -> o.getBooleanValue("zero")).findFirst().orElse(null);
            return ok(obj("TaobaoItem", g == null ? null : taobao(q, g), "TaobaoItemExt", ext(g)));
        }, "services/HomeActZero");
        r.on(q -> {
            JSONObject g = goods(q, q.num("mallId"));
            if (g == null || !"mall".equals(g.getString("kind"))) return code(400, "商品不存在或已下架");
            return ok(mall(q, g).fluentPut("editorNote", "商城精选：" + g.getString("title")).fluentPut("appShare", share(g)));
        }, "services/mallDetail");
        r.on(q -> {
            JSONObject u = q.user(), g = goods(q, q.num("goodsId"));
            if (g == null) return state(0, "商品不存在");
            JSONArray reminds = Store.list(u, "reminds");
            if (reminds.remove(g.get("id"))) return state(2, "已取消开抢提醒");
            reminds.add(g.get("id"));
            return state(1, "开抢前5分钟会提醒您");
        }, "services/goodsPush");
        r.on(q -> buy(q, goods(q, q.num("id")), q.bool("needfan")), "services/itembuy");
        r.on(q -> buy(q, goods(q, q.num("itemId")), q.bool("needfan")), "api/v2/detailBuy", "services/itemNewSearchBuy");
        r.on(q -> {
            JSONObject g = goods(q, q.num("goodsId")), u = q.me();
            if (g == null) return code(400, "商品不存在");
            boolean shared = u != null && Store.list(u, "shares").contains(g.get("id"));
            return ok(obj("share", !shared, "qubi", g.getIntValue("qubi"), "limitCount", Math.max(1, g.getIntValue("limit"))));
        }, "services/oneYuanBuy");
        r.on(q -> {
            JSONObject u = q.me();
            if (u != null && !Store.list(u, "shares").contains(q.num("goodsId"))) Store.list(u, "shares").add(q.num("goodsId"));
            return ok(null);
        }, "services/SetOneYuanShare", "services/setGoodsShare");
        r.on(GoodsRoutes::fanRule, "api/shop/getfanrule");
        r.on(q -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : q.s.catalog.getJSONArray("brands")) {
                JSONObject b = (JSONObject) o;
                list.add(obj("zcId", b.get("id"), "zcTitle", b.get("title"), "zcLogo", Store.img("brand" + b.get("id")),
                        "zcFanRate", b.get("rate") + "%", "zcStatus", 1, "zcItems", items(q, brandGoods(q, b)), "jumpFrom", 20));
            }
            return ok(obj("pinpaiAd", HomeRoutes.banners(q, "20"), "pinpaiCount", list.size(), "pinpaiList", list));
        }, "services/homePinpai");
        r.on(q -> {
            for (Object o : q.s.catalog.getJSONArray("brands")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("id") != q.num("zcid") && !b.getJSONArray("items").contains(q.num("id"))) continue;
                List<JSONObject> tickets = new ArrayList<>();
                for (Object t : b.getJSONArray("tickets"))
                    tickets.add(obj("ticketPrice", t, "ticketUrl", Store.url("H5/ticket?zc=" + b.get("id") + "&price=" + t)));
                return ok(obj("Id", b.get("id"), "AppZcPic", Store.img("zc" + b.get("id")), "zcSmallPic", Store.img("brand" + b.get("id")),
                        "SpecialAuctionName", b.get("title"), "ShopName", b.get("title") + "官方旗舰店", "zcTickets", tickets,
                        "List", items(q, brandGoods(q, b)), "AppShare", obj("ShareTitle", b.get("title") + "品牌特卖",
                                "ShareSubTitle", "最高返" + b.get("rate") + "%", "ShareImg", Store.img("brand" + b.get("id")),
                                "ShareUrl", Store.url("H5/share?zc=" + b.get("id")))));
            }
            return code(400, "该专场已结束");
        }, "services/HomeTuan");
    }

    // ---- catalogue access ----
    static List<JSONObject> all(Req q) {
        return q.s.catalog.getJSONArray("goods").stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    static JSONObject goods(Req q, int id) {
        return Store.find(q.s.catalog.getJSONArray("goods"), "id", id);
    }

    /** Goods of a category (1 全部, or 0 = none asked: all), a channel (0 = any) and a sub-category (0 = any). */
    static List<JSONObject> select(Req q, int cat, int channel, int sub) {
        return all(q).stream().filter(g -> (cat <= 1 || g.getIntValue("cat") == cat)
                && (channel == 0 || g.getJSONArray("chan") != null && g.getJSONArray("chan").contains(channel))
                && (sub == 0 || g.getIntValue("sub") == sub)).collect(Collectors.toList());
    }

    static List<JSONObject> brandGoods(Req q, JSONObject b) {
        return b.getJSONArray("items").stream().map(id -> goods(q, (Integer) id)).collect(Collectors.toList());
    }

    /** ItemStatue: 0 not started, 1 selling (the default), 2 sold out. */
    static int itemStatue(JSONObject g) { return g.containsKey("state") ? g.getIntValue("state") : 1; }

    static float now(JSONObject g) { return g.containsKey("now") ? g.getFloatValue("now") : g.getFloatValue("price"); }

    /** The rebate in jfb (1/100 yuan): price × rate%. */
    static int fan(JSONObject g) { return Math.round(now(g) * g.getIntValue("rate")); }

    static boolean isNew(JSONObject g) { return g.getIntValue("id") % 4 == 0; }

    static long nid(JSONObject g) { return 5500000000L + g.getIntValue("id"); }

    static long start(JSONObject g) { return itemStatue(g) == 0 ? System.currentTimeMillis() + DAY : System.currentTimeMillis() - DAY; }

    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static JSONObject share(JSONObject g) {
        return obj("ShareTitle", g.get("title"), "ShareSubTitle", "到手价" + now(g) + "元，还返" + fan(g) + "集分宝",
                "ShareImg", Store.img("g" + g.get("id")), "ShareUrl", Store.HOST + "buy/" + g.get("id"));
    }

    static JSONObject shareInfo(String key, JSONObject g) {
        return obj("key", key, "title", g.get("title"), "content", "到手价" + now(g) + "元，还返" + fan(g) + "集分宝",
                "img", Store.img("g" + g.get("id")), "link", Store.HOST + "buy/" + g.get("id") + "?from=share");
    }

    static JSONObject ext(JSONObject g) {
        return g == null ? null : obj("shareTitle", "好友都在抢：" + g.getString("title"), "rTagImg", Store.img("tag" + g.get("cat")));
    }

    static int clicks(Req q, JSONObject g) { return g.getIntValue("sales") + q.s.clicks.getOrDefault("goods:" + g.get("id"), 0); }

    // ---- shapes ----
    static List<JSONObject> items(Req q, List<JSONObject> gs) {
        return gs.stream().map(g -> item(q, g)).collect(Collectors.toList());
    }

    static JSONObject item(Req q, JSONObject g) {
        String kind = g.getString("kind");
        JSONObject i = obj("appItemType", 1, "EndTimeStamp", (start(g) + 3 * DAY) / 1000, "appJumpFrom", 9);
        if ("mall".equals(kind)) return i.fluentPut("appItemType", 5).fluentPut("MallItem", mall(q, g));
        if ("pic".equals(kind)) return i.fluentPut("appItemType", 3).fluentPut("PicItem", obj("Id", g.get("id"),
                "CustomTitle", g.get("title"), "CustomPicUrl", Store.img("g" + g.get("id")), "StartTime", fmt("yyyy/MM/dd HH:mm:ss", start(g)),
                "ItemStatue", itemStatue(g), "AppClickCount", clicks(q, g), "channel", false, "channelId", 0,
                "auction", false, "auctionId", 0, "AppShare", share(g), "needJump", true, "detail", g.containsKey("detail"),
                "detailId", g.getIntValue("detail"), "jumpPinpai", g.getBooleanValue("pinpai")));
        JSONObject t = taobao(q, g);
        return i.fluentPut("appItemType", t.get("appItemType")).fluentPut("TaobaoItem", t);
    }

    static JSONObject taobao(Req q, JSONObject g) {
        long start = start(g);
        int ticket = g.getIntValue("ticket"), limit = g.getIntValue("limit"), qubi = g.getIntValue("qubi");
        JSONArray chan = g.getJSONArray("chan");
        boolean jfl = chan != null && chan.contains(1);
        return obj("id", g.get("id"), "Title", g.get("title"), "CustomTitle", g.get("title"), "detailTitle", g.get("title"),
                "SubTitle", g.getString("sub_title"), "IsTmall", g.getBooleanValue("tmall"), "Price", g.getFloatValue("price"),
                "CustomPrice", now(g), "StartTime", fmt("yyyy/MM/dd HH:mm:ss", start), "StartMD", fmt("MM月dd日", start),
                "StartHM", fmt("HH:mm", start), "EndTimeStamp", (start + 3 * DAY) / 1000, "AuctionId", g.get("id"),
                "LimitedCount", limit, "Qubi", qubi, "IsNew", isNew(g), "IsCheck", true,
                "ItemStatue", itemStatue(g), "IsTuan", false, "IsJfl", jfl, "IsLimited", limit > 0, "IsNeedQubi", qubi > 0,
                "IsOneYuan", g.getBooleanValue("oneYuan"), "Nid", nid(g), "queqiaoId", 0, "FanliRate", g.get("rate") + "%",
                "FanliJFB", fan(g), "AppClickCount", clicks(q, g), "AppShowPicUrl250", Store.img("g" + g.get("id")),
                "AppShowPicUrl310", Store.img("g" + g.get("id")), "AppShare", share(g), "appItemType", jfl ? 2 : 1,
                "EditorNote", "<b>小编推荐：</b>" + g.get("title"), "needShare", false, "needJump", true, "hasTicket", ticket > 0,
                "coupon", ticket > 0 ? "满" + ticket * 5 + "减" + ticket : "", "couponPrice", String.valueOf(ticket),
                "tagManzeng", false, "tagBrandHot", g.getIntValue("rate") >= 30, "tagBuyerRecd", g.getIntValue("sales") >= 1000);
    }

    static JSONObject mall(Req q, JSONObject g) {
        long start = start(g);
        JSONObject shop = Store.find(q.s.catalog.getJSONArray("shops"), "Id", g.get("shop"));
        return obj("id", g.get("id"), "title", g.get("title"), "subTitle", g.getString("sub_title"), "highRate", g.get("rate") + "%",
                "startTime", fmt("yyyy/MM/dd HH:mm:ss", start), "startMD", fmt("MM月dd日", start), "startHM", fmt("HH:mm", start),
                "appClickCount", clicks(q, g), "appShowPicUrl250", Store.img("g" + g.get("id")), "appShowPicUrl310", Store.img("g" + g.get("id")),
                "showPrice", "¥" + now(g), "fanliJFB", String.valueOf(fan(g)), "fanliRate", g.get("rate") + "%",
                "tagBrandHot", g.getIntValue("rate") >= 30, "mallLogo", Store.img("shop" + g.get("shop")),
                "itemStatue", itemStatue(g), "tagTuan", false, "AuctionId", 0,
                "mallDesc", shop == null ? "" : shop.getString("Introduction"), "mallH5", Store.url("H5/mallRule"), "type", 5);
    }

    /** A rebate-tracked order of one item for a user (DFLOrder); oStatus 0 unpaid, 2 paid. */
    static JSONObject order(Req q, JSONObject g, String tradeId, int oStatus) {
        return obj("id", q.s.nextId(), "tradeId", Long.parseLong(tradeId), "tradeIdStr", tradeId, "itemTitle", g.get("title"),
                "itemNum", 1, "itemPic", Store.img("g" + g.get("id")), "itemPrice", now(g), "fan", fan(g),
                "high", g.getIntValue("rate") >= 30, "tradeType", 0, "orderTime", Store.now(), "oStatus", oStatus,
                "oStatusNote", oStatus == 0 ? "待付款" : "已付款，确认收货后返利",
                "tips", oStatus == 0 ? "付款后可查看返利进度" : "确认收货后返利将自动到账", "tradeSOS", new JSONArray(), "gid", g.get("id"));
    }

    static String buyUrl(JSONObject g, JSONObject u) {
        return Store.HOST + "buy/" + g.get("id") + (u == null ? "" : "?u=" + u.get("uid"));
    }

    static String fanRulePath(JSONObject g) {
        return "api/shop/GetFanRule?itemId=" + g.get("id") + "&itemType=" + ("mall".equals(g.getString("kind")) ? 2 : 1) + "&nid=" + nid(g);
    }

    /** The buy result (Result&lt;State&gt;): 1 buy page, 2 not started, 3 sold out, 6 mall page. A buy with
     * rebate needs a login; it counts a click and goes into the browse history. */
    static Object buy(Req q, JSONObject g, boolean needfan) {
        if (g == null) return code(400, "商品不存在或已下架");
        JSONObject u = q.me();
        if (needfan && u == null) throw new Req.NoLogin();
        q.s.clicks.merge("goods:" + g.get("id"), 1, Integer::sum);
        if (u != null) {
            JSONArray b = Store.list(u, "browse");
            b.remove(Store.find(b, "gid", g.get("id")));
            b.add(0, obj("gid", g.get("id"), "time", Store.now()));
        }
        int st = itemStatue(g);
        String url = buyUrl(g, needfan ? u : null);
        if (st == 0) return ok(obj("Status", 2, "StatusDesc", "开抢时间：" + fmt("MM月dd日 HH:mm", start(g)), "Ext1", fanRulePath(g)));
        if (st == 2) return ok(obj("Status", 3, "StatusDesc", Store.HOST + "buy/" + g.get("id"), "Ext1", ""));
        if ("mall".equals(g.getString("kind")))
            return ok(obj("Status", 6, "StatusDesc", url, "Ext1", fanRulePath(g), "Ext2", Store.url("H5/mallRule")));
        return ok(obj("Status", 1, "StatusDesc", url, "Ext1", fanRulePath(g)));
    }

    static Object fanRule(Req q) {
        JSONObject g = goods(q, q.num("itemId")), u = q.me(), shop = Store.find(q.s.catalog.getJSONArray("shops"), "Id", q.num("shopId"));
        if (shop != null) return ok(obj("itemId", 0, "nid", 0, "shopName", shop.get("Name"), "shopIcon", Store.img("shop" + shop.get("Id")),
                "highRate", shop.get("Discount"), "fanUrl", Store.url("H5/mallRule"), "fanNote", shop.get("Introduction") + "下单后返利将在确认收货后到账",
                "lqAnalyzer", List.of(obj("Key", "shop/" + shop.get("Id"), "Value", Store.url("js/analyzer.js?shop=" + shop.get("Id"))))));
        if (g == null) return ok(obj("itemId", 0, "nid", q.lng("nid"), "shopName", "淘宝", "shopIcon", Store.img("taobao"),
                "highRate", "", "fanUrl", Store.url("H5/fanRule"), "fanNote", "购买后返利将在确认收货后到账", "lqAnalyzer", new JSONArray()));
        boolean mall = "mall".equals(g.getString("kind"));
        return ok(obj("itemId", g.get("id"), "nid", nid(g), "shopName", mall ? "商城" : g.getBooleanValue("tmall") ? "天猫" : "淘宝",
                "shopIcon", Store.img(mall ? "shop" + g.get("shop") : "taobao"), "highRate", g.get("rate") + "%",
                "fanUrl", Store.url("H5/fanRule"), "fanNote", "下单后预计返" + fan(g) + "集分宝，确认收货后到账",
                "tipBar", obj("fanRate", g.get("rate") + "%", "collect", u != null && Store.find(Store.list(u, "collects"), "gid", g.get("id")) != null,
                        "yhqPrice", g.getIntValue("ticket"), "yhqUrl", g.getIntValue("ticket") > 0 ? Store.url("H5/ticket?gid=" + g.get("id")) : "",
                        "yhqPopup", false),
                "shareInfo", List.of(shareInfo("wx_session", g), shareInfo("copy", g)), "lqAnalyzer", new JSONArray()));
    }
}
