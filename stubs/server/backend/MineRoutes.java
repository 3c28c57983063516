// Stand-in for the app's backend: the "mine" area — rebate orders (tracked, cash-back, mall), account
// records, Alipay binding, withdrawals, qubi exchange, lucky bags, messages, collects, browse history,
// feedback and invests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Reply.*;
import static backend.Store.list;

final class MineRoutes {
    static void register(Router r) {
        r.on(q -> {
            JSONObject u = q.user();
            List<JSONObject> tips = Arrays.asList(
                    obj("msg", "共有<font color='#ff4e49'>" + list(u, "dfl").size() + "</font>笔订单等待返利", "target", 0, "location", ""),
                    obj("msg", "找不到订单？点此提交订单号", "target", 2, "location", Store.url("H5/ordertrack")));
            return two(tips.get(0), list(u, "dfl"), tips);
        }, "api/Trade/TrackingList");
        r.on(q -> {
            List<JSONObject> paid = new ArrayList<>();
            for (Object o : list(q.user(), "dfl")) {
                JSONObject d = (JSONObject) o;
                if (d.getIntValue("oStatus") == 2) paid.add(obj("tradeIdStr", d.get("tradeIdStr"), "title", d.get("itemTitle"),
                        "img", d.get("itemPic"), "price", Math.round(d.getFloatValue("itemPrice") * 100), "fan", d.get("fan"),
                        "high", d.get("high"), "createTime", d.get("orderTime"), "payStatus", 1, "payNote", d.get("oStatusNote"),
                        "tip", "确认收货前申请退款，返利将被取消"));
            }
            return two(paid.isEmpty() ? st(1, "") : st(2, "有" + paid.size() + "笔订单待确认收货，确认收货后返利到账"), paid, null);
        }, "api/Trade/ConfirmList");
        r.on(q -> page(q, list(q.user(), "yfl")), "services/cashbacklist");
        r.on(q -> page(q, list(q.user(), "b2c")), "services/b2ctradelist");
        r.on(q -> {
            JSONArray dfl = list(q.user(), "dfl");
            int n = dfl.size();
            for (Object id : ids(q.str("ids"))) dfl.remove(Store.find(dfl, "id", id));
            return ok(n - dfl.size());
        }, "services/clearTrackingTrade");
        r.on(q -> {
            JSONObject o = Store.find(list(q.user(), "dfl"), "id", q.num("id"));
            if (o == null) return code(400, "订单不存在");
            if (o.getIntValue("oStatus") == 0) o.fluentPut("oStatus", 2).fluentPut("oStatusNote", "已付款，确认收货后返利")
                    .put("tips", "确认收货后返利将自动到账");
            return ok(o);
        }, "api/trade/UpdateTrack");
        r.on(q -> {
            JSONObject o = Store.find(list(q.user(), "dfl"), "id", q.num("id"));
            return o == null ? code(400, "订单不存在") : ok(obj("id", o.get("id"), "tradeId", o.getString("tradeIdStr"),
                    "itemTitle", o.get("itemTitle"), "itemNum", o.get("itemNum"), "itemPic", o.get("itemPic"),
                    "itemPrice", String.valueOf(o.get("itemPrice")), "fan", o.get("fan"), "tradeType", o.get("tradeType"),
                    "oStatus", o.get("oStatus"), "oStatusNote", o.get("oStatusNote"), "orderTime", o.get("orderTime"), "tips", o.get("tips")));
        }, "api/Trade/TrackDetail");
        r.on(MineRoutes::accountDetail, "services/accountDetail");
        r.on(q -> page(q, list(q.user(), "records").stream().filter(o -> !((JSONObject) o).getString("amount").startsWith("-"))
                .collect(Collectors.toList())), "services/accountIncome");
        r.on(q -> page(q, list(q.user(), "records").stream().filter(o -> ((JSONObject) o).getString("amount").startsWith("-"))
                .collect(Collectors.toList())), "services/accountOutlay");
        r.on(q -> page(q, list(q.user(), "converts")), "services/withdrawalslist");
        r.on(q -> page(q, list(q.user(), "qubiLog")), "services/qubilist");
        r.on(q -> page(q, list(q.user(), "gifts")), "api/qubi/exchange");
        r.on(q -> page(q, list(q.user(), "jobLog")), "services/jobreward");
        r.on(q -> page(q, list(q.user(), "tracks")), "services/ordertracklist");
        r.on(MineRoutes::orderTrack, "services/ordertrack");
        r.on(q -> {
            JSONObject u = q.user();
            int type = q.num("type");
            String mobile = type == 5 ? u.getString("mobile") : q.str("mobile");
            if (type != 3 && type != 5) return state(0, "验证码类型错误");
            if (mobile == null || !mobile.matches("1\\d{10}")) return state(0, "请输入正确的手机号");
            if (type == 5 && u.getString("alipay") == null) return state(0, "请先绑定支付宝");
            q.s.issueSms(mobile, type);
            return state(1, "验证码已发送");
        }, "services/sendcode");
        r.on(q -> {
            JSONObject u = q.user();
            if (q.str("alipay").isEmpty()) return state(0, "请输入支付宝账号");
            if (!q.s.checkSms(q.str("mobile"), q.str("vcode"), 3)) return state(0, "验证码错误");
            q.s.sms.remove(q.str("mobile"));
            u.fluentPut("alipay", q.str("alipay")).put("mobile", q.str("mobile"));
            return state(5, "支付宝绑定成功");
        }, "services/setalipay");
        r.on(q -> {
            JSONObject u = q.user();
            int n = q.num("qubi");
            if (n <= 0 || n % 100 != 0) return state(0, "兑换数量须为100的整数倍");
            if (n > u.getIntValue("qubi")) return state(0, "趣币不足");
            q.s.qubi(u, -n, "兑换集分宝");
            q.s.book(u, n, "趣币兑换", n + "趣币兑换" + n + "集分宝");
            list(u, "gifts").add(0, obj("id", q.s.nextId(), "qubi", n, "gift", n + "集分宝", "giftTime", Store.now(),
                    "payStatus", 1, "payNote", "已到账", "payTime", Store.now()));
            return state(1, "兑换成功");
        }, "services/exchangejfb");
        r.on(MineRoutes::withdraw, "services/withdrawals");
        r.on(q -> {
            if (q.str("content").isEmpty()) return state(0, "请输入反馈内容");
            JSONObject u = q.me();
            q.s.feedback.add(obj("uid", u == null ? 0 : u.get("uid"), "content", q.str("content"), "contact", q.str("contact"),
                    "qq", q.str("qq"), "time", Store.now()));
            return state(1, "感谢您的反馈");
        }, "services/suggest");
        r.on(q -> ok(q.s.home.getString("qqGroup")), "services/QQgroup");
        r.on(q -> {
            JSONObject u = q.me();
            return state(u == null ? 0 : (int) list(u, "messages").stream().filter(m -> ((JSONObject) m).getIntValue("Status") == 0).count(), "");
        }, "services/hasmessage");
        r.on(q -> page(q, list(q.user(), "messages")), "services/sitemessagelist");
        r.on(q -> {
            for (Object m : list(q.user(), "messages")) ((JSONObject) m).put("Status", 1);
            return state(1, "已全部标为已读");
        }, "services/allread");
        r.on(q -> page(q, collects(q)), "services/collection");
        r.on(q -> {
            JSONArray c = list(q.user(), "collects");
            int n = c.size();
            for (Object id : ids(q.str("ids"))) c.remove(Store.find(c, "Id", id));
            return ok(n - c.size());
        }, "services/clearMultiCollection");
        r.on(q -> {
            JSONArray c = list(q.user(), "collects");
            int n = c.size();
            c.removeIf(o -> GoodsRoutes.itemStatue(GoodsRoutes.goods(q, ((JSONObject) o).getIntValue("gid"))) == 2);
            return ok(n - c.size());
        }, "services/clearInvalidCollection");
        r.on(q -> {
            JSONObject u = q.user(), g = GoodsRoutes.goods(q, q.num("itemId"));
            if (g == null) return state(0, "商品不存在");
            if (Store.find(list(u, "collects"), "gid", g.get("id")) != null) return state(2, "已经收藏过了");
            list(u, "collects").add(0, obj("Id", q.s.nextId(), "gid", g.get("id"), "time", Store.now()));
            return state(1, "收藏成功");
        }, "services/collect");
        r.on(q -> page(q, browse(q)), "services/browselist");
        r.on(q -> {
            JSONObject g = GoodsRoutes.goods(q, q.num("id"));
            if (g == null) return state(3, "该商品已下架");
            if (GoodsRoutes.itemStatue(g) == 2) return state(3, "该商品已售罄");
            JSONObject u = q.me();
            return ok(obj("Status", 1, "StatusDesc", "", "StatusUrl", GoodsRoutes.buyUrl(g, u)));
        }, "services/gobuy");
        r.on(q -> {
            JSONArray f = list(q.user(), "fudai");
            return ok(obj("List", f, "JiJiangGuoQi", f.stream().filter(o -> ((JSONObject) o).getIntValue("status") == 0).count()));
        }, "services/fudaidetail");
        r.on(q -> ok(list(q.user(), "fudai").stream().filter(o -> ((JSONObject) o).getIntValue("status") == 0)
                .map(o -> obj("id", ((JSONObject) o).get("id"), "useJfb", ((JSONObject) o).get("jfb"),
                        "useTimeRange", "有效期至" + ((JSONObject) o).getString("validTime"))).collect(Collectors.toList())), "services/useLuckBagList");
        r.on(MineRoutes::useLuckBag, "services/useLuckBagNew");
        r.on(q -> {
            JSONObject u = q.user();
            return u.getString("alipay") != null ? state(1, Store.mask(u.getString("alipay")))
                    : state(2, "您还未绑定支付宝，<font color='#ff4e49'>点此绑定</font>");
        }, "services/getUserAlipay");
        r.on(q -> page(q, list(q.user(), "invest")), "services/investlist");
    }

    /** The ids list the client serializes: "[1,2]" or "1,2". */
    static List<Object> ids(String s) {
        return s.startsWith("[") ? JSON.parseArray(s) : new ArrayList<>(Arrays.asList((Object[]) s.split(",")));
    }

    static List<JSONObject> collects(Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(q.user(), "collects")) {
            JSONObject c = (JSONObject) o, g = GoodsRoutes.goods(q, c.getIntValue("gid"));
            if (g == null) continue;
            float now = GoodsRoutes.now(g);
            boolean invalid = GoodsRoutes.itemStatue(g) == 2;
            out.add(obj("Id", c.get("Id"), "Nid", g.get("nid"), "Title", g.get("title"), "payPrice", now,
                    "fanRmb", String.format("%.2f", GoodsRoutes.fan(g) / 100f), "fanRate", g.get("rate") + "%",
                    "showPic", Store.img("g" + g.get("id")), "finishTips", invalid ? "已售罄" : "", "invalid", invalid,
                    "buyUrl", "services/gobuy?id=" + g.get("id"), "itemId", g.get("id"), "partManZeng", false));
        }
        return out;
    }

    static List<JSONObject> browse(Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(q.user(), "browse")) {
            JSONObject b = (JSONObject) o, g = GoodsRoutes.goods(q, b.getIntValue("gid"));
            if (g == null) continue;
            String t = b.getString("time");
            out.add(obj("item_id", g.get("id"), "item_title", g.get("title"), "item_pic", Store.img("g" + g.get("id")),
                    "pay_pirce", GoodsRoutes.now(g), "item_type", GoodsRoutes.itemStatue(g) == 2 ? 3 : 1, "rebate", GoodsRoutes.fan(g),
                    "xiadandevice", "android", "ofActTag", false, "tip", GoodsRoutes.itemStatue(g) == 2 ? "已售罄" : "",
                    "tagManzeng", false, "limitedCount", g.getIntValue("limit"), "createtime", t, "date", t.substring(0, 10),
                    "time", t.substring(11, 16), "outId", g.get("id"), "buyUrl", "services/gobuy?id=" + g.get("id"), "buyType", 2));
        }
        return out;
    }

    static Object accountDetail(Req q) {
        JSONObject u = q.user(), rec = Store.find(list(u, "records"), "id", q.num("Id"));
        JSONObject y = Store.find(list(u, "yfl"), "id", rec != null && rec.containsKey("order") ? rec.getIntValue("order") : q.num("Id"));
        if (y != null) return ok(obj("mallShop", false, "tradeId", y.get("tradeIdStr"), "itemTitle", y.get("item_title"),
                "payPrice", y.get("pay_price"), "fanFjb", y.get("cashback"), "createTime", y.get("pay_time"),
                "payTime", y.get("pay_time"), "confirmTime", y.get("pay_time")));
        JSONObject b = Store.find(list(u, "b2c"), "tradeId", q.str("Id"));
        if (b != null) return ok(obj("mallShop", true, "tradeId", b.get("tradeId"), "itemTitle", b.get("mallName"),
                "payPrice", b.get("payPrice"), "fanFjb", b.get("fan"), "createTime", b.get("orderTime"),
                "payTime", b.get("payTime"), "confirmTime", b.get("payTime")));
        return code(400, "订单不存在");
    }

    /** Submits a Taobao order number for tracking: a new pending (unpaid) rebate order. */
    static Object orderTrack(Req q) {
        JSONObject u = q.user();
        String tid = q.str("tradeid");
        if (u.getString("alipay") == null) return state(0, "请先绑定支付宝，以便返利到账");
        if (!tid.matches("\\d{10,20}")) return state(2, "订单号格式不正确，请输入10-20位数字");
        if (Store.find(list(u, "tracks"), "trade_id", tid) != null) return state(3, "该订单已提交，请勿重复提交");
        List<JSONObject> goods = GoodsRoutes.all(q);
        JSONObject g = goods.get((int) (Long.parseLong(tid.substring(tid.length() - 6)) % goods.size()));
        list(u, "tracks").add(0, obj("trade_id", Long.parseLong(tid), "createtime", Store.now(), "item_title", g.get("title")));
        list(u, "dfl").add(0, GoodsRoutes.order(q, g, tid, 0));
        return state(1, "提交成功，订单已加入跟踪");
    }

    static Object withdraw(Req q) {
        JSONObject u = q.user();
        int balance = u.getIntValue("balance"), grade = u.getIntValue("gradeBalacne");
        if (u.getString("alipay") == null) return state(3, "请先绑定支付宝");
        if (!q.s.checkSms(u.getString("mobile"), q.str("vcode"), 5)) return state(4, "验证码错误");
        if (balance <= 0) return state(5, "没有可提现的余额");
        if (!q.bool("confirm") && balance < grade)
            return ok(obj("Status", 0, "StatusDesc", "", "Difference", (grade - balance) / 100f, "Reward", grade / 10));
        q.s.sms.remove(u.getString("mobile"));
        q.s.book(u, -balance, "提现", "提现到支付宝" + Store.mask(u.getString("alipay")));
        list(u, "converts").add(0, obj("paytime", Store.now(), "reward", 0, "state", 1, "statetext", "已打款",
                "amount", balance, "createtime", Store.now(), "remark", "支付宝" + Store.mask(u.getString("alipay"))));
        q.s.notify(u, "提现成功：" + balance + "集分宝", "已转入您的支付宝" + Store.mask(u.getString("alipay")));
        return ok(obj("Status", 6, "StatusDesc", "提现成功，" + balance + "集分宝已转入支付宝", "Difference", 0, "Reward", 0));
    }

    static Object useLuckBag(Req q) {
        JSONObject u = q.user(), bag = Store.find(list(u, "fudai"), "id", q.num("bagId"));
        JSONObject y = Store.find(list(u, "yfl"), "trade_id", q.str("tradeIds"));
        if (bag == null || bag.getIntValue("status") != 0) return ok(obj("Status", 0, "StatusDesc", "福袋不可用"));
        if (y == null || y.getIntValue("luckbagStatus") != 2) return ok(obj("Status", 0, "StatusDesc", "该订单不能使用福袋"));
        int jfb = bag.getIntValue("jfb");
        bag.fluentPut("status", 1).fluentPut("orderNo", y.get("trade_id")).fluentPut("useJfb", jfb)
                .fluentPut("useTime", Store.now()).put("faFangTime", Store.now());
        String desc = "已使用福袋，额外奖励<font color='#ff4e49'>" + jfb + "</font>集分宝";
        y.fluentPut("luckbagStatus", 3).put("luckbagStatusDesc", desc);
        q.s.book(u, jfb, "福袋奖励", "订单" + y.get("tradeIdStr"));
        return ok(obj("Status", 1, "StatusDesc", "福袋使用成功", "StatusDesc2", desc));
    }
}
