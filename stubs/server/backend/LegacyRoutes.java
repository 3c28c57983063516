// Stand-in for the app's backend: the legacy HttpUtil routes of the old screens. They answer raw JSON:
// arrays paged by pageIndex/pageSize (lottery history, qubi, invite records and rewards, job rewards,
// browse history, rebate orders, the rebate/seckill/task lists, contact and rule texts) or plain objects (user info,
// the shake lottery, redeeming an item with or without qubi, Alipay binding with an SMS code, invite
// codes, Taobao login, push client id, config and version). Without a valid authtoken the routes that
// need a user answer {"Code":401,...} instead.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import static backend.Reply.obj;
import static backend.Store.list;

final class LegacyRoutes {
    /** Qubi the shake lottery's item costs when bought with rebate. */
    static final int LOTTERY_QUBI = 100;

    static void register(Router r) {
        route(r, "services/lotteryhis", (q, u) -> map(list(u, "signLog"), o -> obj("events", 1, "amount", o.getIntValue("qubi") / 100.0,
                "balance", u.getIntValue("balance") / 100.0, "time", iso(o.getString("time")))));
        route(r, "services/qubi", (q, u) -> map(list(u, "qubiLog"), o -> obj("msg", o.get("recordtype"), "score", o.get("score"),
                "score_cnt", o.get("score_cnt"), "time", iso(o.getString("createtime")))));
        route(r, "services/job_reward", (q, u) -> map(list(u, "jobLog"), o -> obj("title", o.get("Title"), "share_time", iso(o.getString("ShareTime")),
                "share_cnt", 1, "view_cnt", 0, "status", 1)));
        route(r, "services/invite_record", (q, u) -> invited(q, u, false));
        route(r, "services/invite_reward", (q, u) -> invited(q, u, true));
        route(r, "services/browse_history", (q, u) -> map(list(u, "browse"), b -> item(q, GoodsRoutes.goods(q, b.getIntValue("gid")), u)
                .fluentPut("view_time", iso(b.getString("time")))));
        route(r, "services/rebate_order", (q, u) -> map(list(u, "yfl"), o -> obj("item_title", o.get("item_title"), "pay_price", o.get("pay_price"),
                "cashback", o.getIntValue("cashback") / 100.0, "status", o.get("status"), "status_desc", o.getString("status_desc").replaceAll("<[^>]+>", ""),
                "item_pic", o.get("item_pic"), "item_type", o.get("item_type"))));
        r.on(q -> rows(q, items(q)), "services/items");
        r.on(q -> rows(q, new ArrayList<>(List.of(obj("qq", q.s.home.get("qqGroup"), "work_time", "周一至周五 9:00-18:00",
                "contact", "客服QQ：" + q.s.home.get("qqGroup"))))), "services/contact");
        r.on(q -> rows(q, new ArrayList<>(List.of(rule(q, "qubirule"), rule(q, "signrule")))), "services/qubi_rule");
        r.on(q -> rows(q, new ArrayList<>(List.of(rule(q, "jobrule")))), "services/task_rule");
        r.on(q -> obj("shop_url", "http://m.shop.example/mall?app=android", "search_url", "http://m.shop.example/search?app=android",
                "bbs_url", "http://m.shop.example/my?app=android"), "services/appconfig");
        r.on(q -> {
            JSONObject v = q.s.home.getJSONObject("version");
            int update = !SystemRoutes.newer(v.getString("Version"), q.str("version")) ? 0 : v.getBooleanValue("ForcedUpdate") ? 2 : 1;
            return obj("update", update, "version", v.get("Version"), "log", v.get("Remark"),
                    "update_url", Store.HOST + "download/app-" + v.getString("Version") + ".apk");
        }, "services/appversion");
        r.on(LegacyRoutes::taobaoLogin, "services/taobao_login");
        r.on(q -> user(q, q.user()), "services/userinfo");
        r.on(LegacyRoutes::lottery, "services/lottery");
        r.on(LegacyRoutes::redeem, "services/redeem");
        r.on(q -> {
            JSONObject u = q.user();
            return obj("status", 1, "alipay", u.getString("alipay") == null ? "" : u.getString("alipay"), "mobile", u.getString("mobile") == null ? "" : u.getString("mobile"));
        }, "services/alipay_info");
        r.on(q -> {
            q.user();
            if (!q.str("mobile").matches("1\\d{10}")) return result(0, "请输入正确的手机号码");
            q.s.issueSms(q.str("mobile"), 3);
            return result(1, "验证码已发送");
        }, "services/alipay_code");
        r.on(q -> {
            JSONObject u = q.user();
            if (!q.s.checkSms(q.str("mobile"), q.str("code"), 3)) return result(0, "验证码错误");
            q.s.sms.remove(q.str("mobile"));
            u.fluentPut("alipay", q.str("alipay")).put("mobile", q.str("mobile"));
            return result(1, "支付宝帐号已保存");
        }, "services/alipay_bind");
        r.on(LegacyRoutes::inviteCode, "services/invite_code");
        r.on(q -> {
            q.user().put("clientid", q.str("clientid"));
            return result(1, "");
        }, "services/clientid");
        r.on(q -> {
            JSONObject j = Store.find(q.s.tasks.getJSONArray("jobs"), "id", q.num("id"));
            if (j == null) return result(0, "任务不存在");
            JSONObject u = q.me();
            return obj("status", 1, "share_url", Store.url("H5/job?id=" + j.get("id") + (u == null ? "" : "&u=" + u.get("uid"))),
                    "share", List.of(obj("rs_title", j.get("title"), "rs_pic", Store.img("job" + j.get("id")))),
                    "links", List.of(obj("url", Store.url("H5/job?id=" + j.get("id")), "title", j.get("title"), "desc", "浏览奖励" + j.get("viewQubi") + "趣币"),
                            obj("url", Store.url("H5/jobrule"), "title", "任务规则", "desc", "分享任务赚趣币")));
        }, "services/task_info");
    }

    /** A paged array route that needs the user of the authtoken. */
    static void route(Router r, String path, BiFunction<Req, JSONObject, List<JSONObject>> rows) {
        r.on(q -> {
            JSONObject u = q.s.byToken(q.str("authtoken"));
            if (u == null) return Reply.code(401, "请先登录");
            return rows(q, rows.apply(q, u));
        }, path);
    }

    /** One page of rows as a raw JSON array (pageIndex from 1, pageSize 10 unless given). */
    static Reply.Raw rows(Req q, List<JSONObject> all) {
        int size = q.num("pageSize") > 0 ? q.num("pageSize") : 10, from = Math.min(all.size(), (q.page() - 1) * size);
        return new Reply.Raw("application/json; charset=utf-8", com.alibaba.fastjson.JSON.toJSONString(
                all.subList(from, Math.min(all.size(), from + size))).getBytes(StandardCharsets.UTF_8));
    }

    static List<JSONObject> map(List<Object> in, java.util.function.Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : in) out.add(f.apply((JSONObject) o));
        return out;
    }

    static JSONObject result(int status, String msg) { return obj("status", status, "msg", msg); }

    /** "yyyy-MM-dd HH:mm:ss" as the old API's "yyyy-MM-ddTHH:mm:ss.000". */
    static String iso(String t) { return t == null ? "" : t.replace(' ', 'T') + ".000"; }

    static JSONObject rule(Req q, String page) {
        JSONArray p = q.s.home.getJSONObject("pages").getJSONArray(page);
        return obj("title", p.get(0), "content", p.get(1));
    }

    static JSONObject user(Req q, JSONObject u) {
        return obj("uid", u.get("uid"), "authtoken", u.get("authToken"), "liqu_name", u.get("nick"), "taobao_nick", u.getString("taobaoNick") == null ? "" : u.get("taobaoNick"),
                "taobao_userid", u.getLongValue("taobaoId"), "qubi", u.getIntValue("qubi"), "balance", u.getIntValue("balance"),
                "invite_code", u.get("unid"));
    }

    /** A catalogue item as the old screens read it; click_url carries the user for the rebate. */
    static JSONObject item(Req q, JSONObject g, JSONObject u) {
        String url = GoodsRoutes.buyUrl(g, u);
        JSONArray chan = g.getJSONArray("chan");
        return obj("id", g.get("id"), "item_id", String.valueOf(GoodsRoutes.nid(g)), "item_title", g.get("title"),
                "item_introduction", "月销" + g.get("sales") + "件，返利" + g.get("rate") + "%", "item_pic", Store.img("g" + g.get("id")),
                "original_price", g.getFloatValue("price"), "lq_pirce", GoodsRoutes.now(g), "buyer_count", g.get("sales"),
                "stock", g.getIntValue("limit") > 0 ? g.getIntValue("limit") : 100, "rebate", GoodsRoutes.fan(g),
                "item_type", chan != null && chan.contains(1) ? 2 : 1, "qubi_cost", g.getIntValue("qubi"),
                "click_url", url + (url.contains("?") ? "&" : "?") + "app=android",
                "end_time", iso(Store.time(GoodsRoutes.start(g) + ("seckill".equals(q.str("order")) ? GoodsRoutes.DAY + g.getIntValue("id") % 5 * 3600000L : 3 * GoodsRoutes.DAY))));
    }

    /** The old home lists: rebate goods, seckill goods (9.9 and below) and share tasks. */
    static List<JSONObject> items(Req q) {
        if ("task".equals(q.str("order")))
            return q.s.tasks.getJSONArray("jobs").stream().map(o -> (JSONObject) o).map(j -> obj("rs_id", j.get("id"), "rs_title", j.get("title"),
                    "rs_content", "<p>把“" + j.get("title") + "”分享到朋友圈，好友浏览即得趣币。</p>", "rs_forwardqubi", j.get("forwardQubi"),
                    "rs_browsequbi", j.get("viewQubi"), "rs_status", 1)).collect(Collectors.toList());
        boolean seckill = "seckill".equals(q.str("order"));
        return GoodsRoutes.all(q).stream().filter(g -> g.getString("kind") == null && GoodsRoutes.itemStatue(g) == 1
                && (!seckill || GoodsRoutes.now(g) <= 10)).map(g -> item(q, g, null)).collect(Collectors.toList());
    }

    static List<JSONObject> invited(Req q, JSONObject me, boolean rewards) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : q.s.users) {
            if (u.getIntValue("inviter") != me.getIntValue("uid") || rewards && u.getIntValue("totalfan") == 0) continue;
            out.add(rewards ? obj("Name", u.get("nick"), "rs_time", iso(u.getString("reg")), "rs_awards", u.getIntValue("totalfan") / 1000.0,
                    "rs_phase_desc", "好友返利奖励", "rs_status_desc", "已发放")
                    : obj("Receiver", u.get("nick"), "time", iso(u.getString("reg")), "Phase", u.getIntValue("totalfan") > 0 ? 2 : 1,
                    "Desc", u.getIntValue("totalfan") > 0 ? "好友已获得返利" : "好友已注册"));
        }
        return out;
    }

    /** Login with a Taobao token: the user bound to the Taobao id, or a new one. */
    static Object taobaoLogin(Req q) {
        long id = q.lng("taobao_user_id");
        if (q.str("access_token").isEmpty() || id <= 0) return Reply.code(400, "淘宝授权失败");
        JSONObject u = null;
        for (JSONObject x : q.s.users) if (x.getLongValue("taobaoId") == id) u = x;
        boolean created = u == null;
        if (created) u = q.s.newUser(q.str("taobao_user_nick")).fluentPut("taobaoId", id).fluentPut("channel", q.str("channel"));
        u.put("taobaoNick", q.str("taobao_user_nick"));
        q.s.login(u);
        return user(q, u).fluentPut("new_user", created);
    }

    /** The daily shake: the sign-in draw (qubi and the day's item at LOTTERY_QUBI qubi); once a day. */
    static Object lottery(Req q) {
        JSONObject u = q.user(), signed = (JSONObject) TaskRoutes.sign(q);
        if (signed.getIntValue("Code") != 200) return obj("events", 0, "msg", signed.get("Msg"), "rate", "已连续签到" + u.getIntValue("streak") + "天", "qubi", u.getIntValue("qubi"));
        JSONObject g = GoodsRoutes.goods(q, signed.getJSONObject("Data").getIntValue("Id"));
        u.put("lotteryGid", g.get("id"));
        return obj("events", 2, "msg", signed.getJSONObject("Data").get("SignTip"), "rate", "已连续签到" + u.getIntValue("streak") + "天", "qubi", u.getIntValue("qubi"),
                "reward", obj("qubi", TaskRoutes.SIGN_QUBI), "goods", item(q, g, u).fluentPut("qubi_cost", LOTTERY_QUBI));
    }

    /** Buys an item: pay_type 2 with rebate for its qubi, 1 with rebate (free items), 0 without rebate. */
    static Object redeem(Req q) {
        JSONObject u = q.user(), g = GoodsRoutes.goods(q, q.num("id"));
        int pay = q.num("pay_type"), cost = g != null && g.get("id").equals(u.get("lotteryGid")) ? LOTTERY_QUBI : g == null ? 0 : g.getIntValue("qubi");
        if (g == null) return result(0, "宝贝不存在");
        if (pay == 2 && u.getIntValue("qubi") < cost) return result(0, "您的趣币不足");
        if (pay == 1 && cost > 0) return result(0, "该宝贝需要扣趣币才有返利");
        JSONObject buy = ((JSONObject) GoodsRoutes.buy(q, g, pay != 0)).getJSONObject("Data");
        if (buy.getIntValue("Status") != 1 && buy.getIntValue("Status") != 6) return result(0, buy.getIntValue("Status") == 3 ? "宝贝已抢光" : buy.getString("StatusDesc"));
        if (pay == 2) q.s.qubi(u, -cost, "兑换宝贝");
        String url = buy.getString("StatusDesc");
        return obj("status", 1, "msg", "", "click_url", url + (url.contains("?") ? "&" : "?") + "app=android", "ocd", pay == 0 ? null : u.get("unid"));
    }

    /** An inviter's code (uid or unid) once per user: 2 accepted, 1 refused with the reason. */
    static Object inviteCode(Req q) {
        JSONObject u = q.user(), inviter = null;
        for (JSONObject x : q.s.users)
            if (q.str("code").equalsIgnoreCase(x.getString("unid")) || q.str("code").equals(x.getString("uid"))) inviter = x;
        if (u.getIntValue("inviter") != 0) return result(1, "您已经填写过邀请码了");
        if (inviter == null) return result(1, "邀请码不存在，请检查后重试");
        if (inviter == u) return result(1, "不能填写自己的邀请码");
        u.put("inviter", inviter.get("uid"));
        return result(2, "邀请码提交成功！填写收款支付宝后，返利奖励将发到您的支付宝");
    }
}
