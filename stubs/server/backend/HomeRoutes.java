// Stand-in for the app's backend: the home screen — home menu (categories, big menus, splash),
// app config, channels and sub-categories, banners and adverts, notice, hot sale, increments and
// the float red bag, from home.json and the catalogue.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Reply.*;

final class HomeRoutes {
    static void register(Router r) {
        r.on(q -> {
            long stamp = q.s.started / 1000;
            if (q.lng("stamp") == stamp) return code(304, "");
            JSONObject splash = q.s.home.getJSONObject("splash");
            return ok(obj("categorys", q.s.home.get("categorys"), "menu", targets(q.s.home.getJSONArray("menu"), "menu"),
                    "splash", splash == null ? null : target(splash, "splash").fluentPut("picUrl", Store.img("splash" + splash.get("id"))),
                    "serverStamp", System.currentTimeMillis() / 1000, "signStamp", stamp));
        }, "services/homeinit");
        r.on(q -> {
            JSONObject c = q.s.home.getJSONObject("config").clone();
            for (String k : new String[]{"mjbUrl", "cashUrl"}) c.put(k, Store.url(c.getString(k)));
            return ok(c.fluentPut("signStamp", q.s.started / 1000));
        }, "services/homeconfig");
        r.on(q -> ok(obj("array", q.s.home.get("locations"), "signStamp", q.s.started / 1000)), "api/Search/getS8ItemsLocation");
        r.on(q -> {
            JSONObject u = q.me();
            if (u != null) u.put("lastStartup", Store.today());
            return ok(null);
        }, "api/v2/appstartup");
        r.on(q -> {
            q.s.clicks.merge("banner:" + q.num("id"), 1, Integer::sum);
            return ok(null);
        }, "services/JumpClick");
        r.on(q -> ok(q.str("place").equals("13") ? targets(q.s.home.getJSONArray("popup"), "popup") : banners(q, q.str("place"))), "services/homeadver");
        r.on(q -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object o : q.s.home.getJSONArray("adver")) {
                JSONObject a = (JSONObject) o;
                out.add(obj("id", a.get("id"), "name", a.get("name"), "lst", banners(q, a.getString("place"))));
            }
            return ok(out);
        }, "api/v2/homeadver");
        r.on(q -> {
            List<String> notes = new ArrayList<>();
            for (JSONObject u : q.s.users)
                for (Object y : Store.list(u, "yfl"))
                    notes.add(Store.mask(u.getString("mobile")) + " 获得返利" + ((JSONObject) y).getIntValue("cashback") / 100f + "元");
            notes.addAll(q.s.home.getJSONArray("notices").toJavaList(String.class));
            return ok(obj("array", notes, "interval", 3));
        }, "api/v2/Homenotice");
        r.on(q -> {
            List<JSONObject> top = GoodsRoutes.all(q).stream().filter(g -> GoodsRoutes.itemStatue(g) == 1 && g.getString("kind") == null)
                    .sorted(Comparator.comparingInt(g -> -GoodsRoutes.clicks(q, g))).limit(5).collect(Collectors.toList());
            if (top.isEmpty()) return code(202, "暂无热卖");
            List<JSONObject> lst = new ArrayList<>();
            for (JSONObject g : top)
                lst.add(obj("picUrl", Store.img("g" + g.get("id")), "price", String.valueOf(GoodsRoutes.now(g)), "title", g.get("title"), "rank", lst.size() + 1));
            return ok(obj("lst", lst, "clickUrl", Store.url("H5/hotsale")));
        }, "api/v2/Homehotsale");
        r.on(q -> {
            long since = q.lng("signStamp"), stamp = System.currentTimeMillis() / 1000;
            // the new goods came in when the server started: a client whose stamp is older has not seen them
            long n = GoodsRoutes.select(q, q.num("appCategory"), q.num("ChannelId"), 0).stream()
                    .filter(g -> GoodsRoutes.isNew(g) && q.s.started / 1000 > since).count();
            return ok(obj("text", n > 0 ? "为您更新了" + n + "件新品" : "", "opacity", 0.9, "interval", 900,
                    "signStamp", stamp, "bgColor", new int[]{255, 78, 73}));
        }, "api/item/increment");
        r.on(q -> {
            JSONObject c = Store.find(q.s.home.getJSONArray("channels"), "channelId", q.num("ChannelId"));
            if (c == null) return code(400, "频道不存在");
            List<Object> cats = new ArrayList<>();
            for (Object o : q.s.home.getJSONArray("categorys")) {
                int id = ((JSONObject) o).getIntValue("Id");
                if (id == 1 || !GoodsRoutes.select(q, id, c.getIntValue("channelId"), 0).isEmpty()) cats.add(o);
            }
            return ok(c.clone().fluentPut("categorys", cats));
        }, "services/ChannelMenu");
        r.on(q -> {
            List<JSONObject> subs = new ArrayList<>();
            JSONArray a = q.s.home.getJSONObject("subs").getJSONArray(q.str("appCategory"));
            for (Object o : a == null ? new JSONArray() : a) {
                JSONObject s = (JSONObject) o;
                subs.add(obj("id", s.get("id"), "name", s.get("name"), "icon", Store.img("sub" + s.get("id"))));
            }
            return ok(obj("subCategorys", subs, "adverts", banners(q, q.str("ChannelId"))));
        }, "api/item/subcategory");
        r.on(q -> {
            JSONObject b = q.s.home.getJSONObject("redbag");
            if (b == null) return code(202, "");
            return ok(obj("needLogin", b.get("needLogin"), "imgUrl", Store.HOST + "img/redbag.gif", "tgUrl", Store.url(b.getString("tgUrl")),
                    "shareInfo", obj("ShareTitle", b.get("title"), "ShareSubTitle", b.get("desc"), "ShareImg", Store.img("redbag"),
                            "ShareUrl", Store.url(b.getString("tgUrl")))));
        }, "services/RedBag");
    }

    /** A jump target (Traget fields) with its picture and an absolute h5Url. */
    static JSONObject target(JSONObject t, String pic) {
        JSONObject o = t.clone();
        o.put("h5Url", Store.url(o.getString("h5Url")));
        Object id = o.containsKey("id") ? o.get("id") : o.get("Id");
        o.put(o.containsKey("Id") ? "PicUrl" : "picUrl", Store.img(pic + id));
        return o;
    }

    static List<JSONObject> targets(JSONArray a, String pic) {
        return a == null ? new ArrayList<>() : a.stream().map(o -> target((JSONObject) o, pic)).collect(Collectors.toList());
    }

    /** The banners of an advert place (12 home, 16 centre, 24 live, 20 brand, 22/25 JFL, or a channel id). */
    static List<JSONObject> banners(Req q, String place) {
        return targets(q.s.home.getJSONObject("banners").getJSONArray(place), "banner");
    }
}
