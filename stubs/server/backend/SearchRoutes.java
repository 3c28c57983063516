// Stand-in for the app's backend: search — in-site goods search, S8 (whole-Taobao) search with sort,
// price, Tmall and location filters, search-to-buy, JD search, hot keywords, mall shops and categories.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Reply.*;

final class SearchRoutes {
    static final int S8_PAGE = 20;

    static void register(Router r) {
        r.on(q -> {
            List<JSONObject> found = match(q, q.str("key"));
            if (found.isEmpty()) return code(202, "没有找到“" + q.str("key") + "”相关的商品");
            JSONObject out = page(GoodsRoutes.items(q, found), q.page(), PAGE);
            out.getJSONObject("Data").fluentPut("midCount", found.size()).put("midPage", q.page());
            return out;
        }, "services/NewSearch");
        r.on(q -> {
            String key = q.str("q");
            if (key.isEmpty()) return state(0, "请输入商品名称或链接");
            if (!key.startsWith("http")) {
                q.s.searches.merge(key, 1, Integer::sum);
                return state(9, key);
            }
            JSONObject g = GoodsRoutes.all(q).stream().filter(o -> key.contains(String.valueOf(GoodsRoutes.nid(o)))).findFirst().orElse(null);
            if (g == null) return state(2, "该商品暂无返利");
            return ok(obj("Status", 1, "StatusDesc", GoodsRoutes.buyUrl(g, q.me()), "Ext1", GoodsRoutes.fanRulePath(g)));
        }, "services/SearchBuy");
        r.on(SearchRoutes::s8, "api/Search/AppS8NewSearch");
        r.on(q -> {
            JSONObject g = GoodsRoutes.all(q).stream().filter(o -> GoodsRoutes.nid(o) == q.lng("nid")).findFirst().orElse(null);
            if (g == null) return code(400, "商品不存在");
            return ok(obj("Status", 1, "StatusDesc", GoodsRoutes.buyUrl(g, q.me()), "Ext1", GoodsRoutes.fanRulePath(g)));
        }, "api/Search/S8Buy");
        r.on(q -> {
            List<String> hot = q.s.searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .map(e -> e.getKey()).limit(5).collect(Collectors.toList());
            for (Object k : q.s.home.getJSONArray("hotKeys")) if (!hot.contains(k)) hot.add((String) k);
            return ok(obj("array", hot));
        }, "api/Search/AiTaoHot");
        r.on(q -> {
            String key = q.str("q").toLowerCase();
            if (key.isEmpty()) return code(202, "请输入商城名称");
            List<JSONObject> found = shops(q).stream().filter(s -> s.getString("Name").toLowerCase().contains(key)).collect(Collectors.toList());
            return found.isEmpty() ? code(202, "没有找到“" + q.str("q") + "”相关的商城") : ok(found);
        }, "services/ShopSearch");
        r.on(q -> ok(q.s.catalog.get("shopCats")), "services/B2CCategory");
        r.on(q -> {
            List<Object> cats = q.s.catalog.getJSONArray("shopCats");
            int index = q.num("b2cCategory");
            if (index < 0 || index >= cats.size()) return code(400, "分类不存在");
            int id = ((JSONObject) cats.get(index)).getIntValue("id");
            return ok(shops(q).stream().filter(s -> id == 0 || s.getIntValue("cat") == id).collect(Collectors.toList()));
        }, "services/B2C");
        r.on(q -> ok(q.s.home.get("location")), "services/getlocation");
        r.on(q -> {
            String key = q.str("q");
            if (key.isEmpty()) return ok(obj("Status", 0, "StatusDesc", "请输入京东商品名称或链接"));
            return ok(obj("Status", 1, "StatusDesc", Store.url("jd/search?q=" + java.net.URLEncoder.encode(key, "UTF-8")),
                    "Ext1", "京东商品下单后返利约为实付金额的5%", "Ext2", Store.url("H5/jds8")));
        }, "api/jd/SearchBuy");
    }

    static List<JSONObject> match(Req q, String key) {
        String k = key.toLowerCase();
        List<JSONObject> found = GoodsRoutes.all(q).stream().filter(g -> !k.isEmpty() && g.getString("title").toLowerCase().contains(k)).collect(Collectors.toList());
        if (!found.isEmpty()) q.s.searches.merge(key, 1, Integer::sum);
        return found;
    }

    static List<JSONObject> shops(Req q) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : q.s.catalog.getJSONArray("shops")) {
            JSONObject s = ((JSONObject) o).clone();
            s.fluentPut("LogoImgUrl", Store.img("shop" + s.get("Id"))).fluentPut("tagUrl", Store.url("shop/" + s.get("Id")))
                    .fluentPut("DescH5", Store.url("H5/mallRule")).put("Ext1", s.get("Introduction"));
            out.add(s);
        }
        return out;
    }

    /** S8 search over the Taobao goods: NewS8Result (Data.list, Tips) that also reads as Result&lt;Page&lt;ListBean&gt;&gt;. */
    static Object s8(Req q) {
        List<JSONObject> found = match(q, q.str("Key")).stream().filter(g -> g.getString("kind") == null).collect(Collectors.toList());
        String loc = q.str("Itemloc");
        List<String> locs = q.s.home.getJSONArray("locations").toJavaList(String.class);
        long min = q.lng("minPrice"), max = q.lng("maxPrice");
        found.removeIf(g -> q.bool("IsTmall") && !g.getBooleanValue("tmall") || GoodsRoutes.now(g) < min
                || max > 0 && GoodsRoutes.now(g) > max || !loc.isEmpty() && !loc.equals(locs.get(g.getIntValue("id") % locs.size())));
        String sort = q.str("Sort");
        if (sort.startsWith("total_sales")) found.sort(Comparator.comparingInt(g -> (sort.endsWith("asc") ? 1 : -1) * g.getIntValue("sales")));
        if (sort.startsWith("zk_final_price")) found.sort(Comparator.comparingDouble(g -> (sort.endsWith("asc") ? 1 : -1) * GoodsRoutes.now(g)));
        boolean s8 = q.bool("isS8");
        List<JSONObject> list = found.stream().map(g -> obj("id", s8 ? 0 : g.get("id"), "provCity", locs.get(g.getIntValue("id") % locs.size()),
                "nick", g.getBooleanValue("tmall") ? "天猫旗舰店" : "淘宝小店", "title", g.get("title"), "pic", Store.img("g" + g.get("id")),
                "saleCount", g.get("sales"), "price", GoodsRoutes.now(g), "fan", GoodsRoutes.fan(g) / 100.0, "quanPrice", g.getIntValue("ticket"),
                "numIid", GoodsRoutes.nid(g), "appSearchItemType", g.getIntValue("rate") >= 30 ? 0 : g.getBooleanValue("tmall") ? 2 : 3,
                "isS8", s8)).collect(Collectors.toList());
        JSONObject out = page(list, q.page(), S8_PAGE), data = out.getJSONObject("Data");
        data.put("s8", s8);
        out.fluentPut("isS8", s8).put("Tips", List.of(obj("msg", found.isEmpty() ? "没有找到“" + q.str("Key") + "”相关的商品"
                : "为您找到" + found.size() + "件“" + q.str("Key") + "”相关商品", "target", 0, "location", "")));
        return out;
    }
}
