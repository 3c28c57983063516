// Stand-in for the app's backend: H5 pages as plain HTML — rule and help pages (texts in home.json),
// the rebate page of the Taobao tab (FanDetail/taofan, with liqu_app bridge links), site messages,
// hot sale, goods buy pages (pay, confirm receipt), mall shop pages and the JD search page.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import static backend.Store.list;

final class H5Routes {
    static void register(Router r) {
        r.prefix("h5/", H5Routes::page);
        r.on(H5Routes::taofan, "FanDetail/taofan");
        r.prefix("buy/", H5Routes::buy);
        r.prefix("shop/", q -> {
            JSONObject s = Store.find(q.s.catalog.getJSONArray("shops"), "Id", q.path.substring(5));
            if (s == null) return html("商城不存在", "该商城已下线。");
            StringBuilder b = new StringBuilder("<p>" + s.get("Introduction") + "</p><p>返利：" + s.get("Discount") + "</p><ul>");
            for (Object o : q.s.catalog.getJSONArray("goods"))
                if (s.get("Id").equals(((JSONObject) o).get("shop"))) b.append(link(((JSONObject) o).getString("title"), "/buy/" + ((JSONObject) o).get("id")));
            return html(s.getString("Name"), b + "</ul>");
        });
        // the analyzer script injected into a mall page: it marks the page as visited through the app for the shop's rebate
        r.on(q -> new Reply.Raw("application/javascript", ("document.body.setAttribute('data-rebate-shop','" + q.num("shop") + "');")
                .getBytes(StandardCharsets.UTF_8)), "js/analyzer.js");
        r.on(q -> html("京东搜索：" + q.str("q"), "<p>在京东搜索“" + esc(q.str("q")) + "”，下单后返利约为实付金额的5%。</p>"
                + link("京东返利说明", "/H5/jds8")), "jd/search");
    }

    static Reply.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String link(String text, String href) { return "<li><a href=\"" + href + "\">" + esc(text) + "</a></li>"; }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** H5/&lt;name&gt;: a page of home.json's "pages" (title, text), messages, hot sale, or a plain page named after the path. */
    static Object page(Req q) {
        String name = q.path.substring(3).toLowerCase();
        if (name.equals("sitemessage")) {
            for (JSONObject u : q.s.users) {
                JSONObject m = Store.find(list(u, "messages"), "Id", q.num("id"));
                if (m != null) {
                    m.put("Status", 1);
                    return html(m.getString("Title"), "<p>" + esc(m.getString("content")) + "</p><p>" + m.get("CreateTime") + "</p>");
                }
            }
            return html("站内信", "<p>消息不存在或已删除。</p>");
        }
        if (name.equals("hotsale")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (JSONObject g : GoodsRoutes.all(q))
                if (g.getIntValue("sales") >= 1000) b.append(link(g.getString("title") + " ¥" + GoodsRoutes.now(g), "/buy/" + g.get("id")));
            return html("热卖榜", b + "</ul>");
        }
        JSONArray p = q.s.home.getJSONObject("pages").getJSONArray(name);
        String title = p == null ? name : p.getString(0), text = p == null ? "" : p.getString(1);
        return html(title, "<p>" + text + "</p><ul>" + link("新手帮助", "/H5/help") + link("返利规则", "/H5/fanRule")
                + link("集分宝说明", "/H5/jfbExplain") + "</ul>");
    }

    /** The rebate page the Taobao tab loads; with a valid authToken it shows the user's rebates. */
    static Object taofan(Req q) {
        JSONObject u = q.s.byToken(q.str("authToken"));
        StringBuilder b = new StringBuilder();
        if (u == null) b.append("<p><a href=\"javascript:liqu_app.goLogin('')\">登录</a>后查看返利</p>");
        else b.append("<p>待返利订单：").append(list(u, "dfl").size()).append("笔；已返利：").append(u.getIntValue("totalfan")).append("集分宝</p>");
        b.append("<ul>");
        for (Object k : q.s.home.getJSONArray("hotKeys"))
            b.append("<li><a href=\"javascript:liqu_app.gotbS8('").append(k).append("')\">搜淘宝：").append(k).append("</a></li>");
        b.append("<li><a href=\"javascript:liqu_app.goShopSearch('天猫')\">搜商城</a></li>")
                .append("<li><a href=\"javascript:liqu_app.goNewBlank('").append(Store.url("H5/fanRule")).append("',1)\">返利规则</a></li></ul>");
        return html("淘宝返利", b.toString());
    }

    /** buy/&lt;id&gt;[?u=uid]: the goods page; buy/&lt;id&gt;/pay?u=uid places a paid order (pending rebate);
     * buy/order/&lt;orderId&gt;/confirm confirms receipt and settles the rebate. */
    static Object buy(Req q) {
        String[] part = q.path.split("/");
        if (part.length == 4 && part[1].equals("order"))
            return Integer.parseInt(part[2]) > 0 && q.s.settle(Integer.parseInt(part[2]))
                    ? html("确认收货成功", "<p>返利已到账，可在“我的账户”查看。</p>") : html("确认收货", "<p>订单不存在或已确认。</p>");
        JSONObject g = GoodsRoutes.goods(q, part[1].matches("\\d+") ? Integer.parseInt(part[1]) : 0), u = q.s.byUid(q.num("u"));
        if (g == null) return html("商品不存在", "<p>该商品已下架。</p>");
        String info = "<p>¥" + GoodsRoutes.now(g) + "（原价¥" + g.get("price") + "），预计返" + GoodsRoutes.fan(g) + "集分宝</p>";
        if (part.length == 3 && part[2].equals("pay")) {
            if (u == null) return html("请先登录", "<p>登录后购买才有返利。</p>");
            String tradeId = String.valueOf(System.currentTimeMillis() * 1000 + q.s.nextId() % 1000);
            JSONObject o = GoodsRoutes.order(q, g, tradeId, 2);
            list(u, "dfl").add(0, o);
            list(u, "tracks").add(0, Reply.obj("trade_id", Long.parseLong(tradeId), "createtime", Store.now(), "item_title", g.get("title")));
            return html("付款成功", info + "<p>订单号：" + tradeId + "</p><ul>" + link("确认收货", "/buy/order/" + o.get("id") + "/confirm") + "</ul>");
        }
        return html(g.getString("title"), info + "<ul>" + (u == null ? "" : link("立即付款", "/buy/" + g.get("id") + "/pay?u=" + u.get("uid")))
                + link("返利规则", "/H5/fanRule") + "</ul>");
    }
}
