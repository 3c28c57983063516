// Stand-in for the app's backend: system — version check with a downloadable APK, avatar upload,
// advert click statistics and clipboard commands (qwer).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import static backend.Reply.*;

final class SystemRoutes {
    static void register(Router r) {
        r.on(q -> {
            JSONObject v = q.s.home.getJSONObject("version").clone();
            v.put("IsUpdate", newer(v.getString("Version"), q.str("version")));
            return ok(v.fluentPut("Url", Store.HOST + "download/app-" + v.getString("Version") + ".apk"));
        }, "services/getversion");
        r.prefix("download/", Media::apk);
        r.on(q -> {
            JSONObject u = q.user();
            byte[] file = q.files.get("filedata");
            if (file == null || file.length == 0) return ok(obj("Status", 0, "StatusDesc", "请选择图片"));
            String path = "avatar/" + u.get("uid") + "-" + q.s.nextId() + ".png";
            q.s.uploads.put(path, file);
            u.put("userlogo", Store.HOST + path);
            return ok(obj("Status", 1, "StatusDesc", "头像上传成功", "Url", Store.HOST + path));
        }, "services/logoupdate");
        r.on(q -> {
            for (Object o : JSON.parseArray(q.str("statJson"))) {
                JSONObject c = (JSONObject) o;
                q.s.clicks.merge("stat:" + c.get("type") + ":" + c.get("id"), c.getIntValue("count"), Integer::sum);
            }
            return ok(null);
        }, "services/adverStat");
        r.on(q -> {
            String digits = q.str("u").replaceAll("\\D+", " ").trim();
            for (JSONObject g : GoodsRoutes.all(q))
                if ((" " + digits + " ").contains(" " + g.get("id") + " ")) {
                    String[] price = String.format(java.util.Locale.ROOT, "%.2f", GoodsRoutes.now(g)).split("\\.");
                    return ok(obj("tt", 1, "title", g.get("title"), "img", Store.img("g" + g.get("id")), "priceFront", price[0],
                            "priceAfter", "." + price[1], "fan", String.valueOf(GoodsRoutes.fan(g) / 100f),
                            "actionId", g.get("id"), "actionUrl", GoodsRoutes.buyUrl(g, null), "protUser", 0));
                }
            // a $KEY$ token names an activity page on the app's H5 host (tapp.shopapp.example, the host the dialog gives the token)
            JSONObject c = q.s.home.getJSONObject("commands").getJSONObject(q.str("k").replace("$", ""));
            if (c != null) return ok(obj("tt", c.get("tt"), "title", c.get("title"), "img", Store.img("cmd" + c.get("tt")),
                    "actionUrl", "http://tapp.shopapp.example/" + c.getString("path"), "protUser", 0));
            return code(202, "口令无效");
        }, "api/v2/qwer");
    }

    /** Whether dotted version a is newer than b (1.2.0 > 1.1.9; missing parts count as 0). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) return d > 0;
        }
        return false;
    }
}
