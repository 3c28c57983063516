// Stand-in for the app's backend: the legacy HttpUtil routes of the old screens, answering raw JSON
// arrays (lottery history, qubi, invite records and rewards, job rewards) paged by pageIndex/pageSize;
// without a valid authtoken they answer {"Code":401,...} instead of an array.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import static backend.Reply.obj;
import static backend.Store.list;

final class LegacyRoutes {
    static void register(Router r) {
        route(r, "services/lotteryhis", (q, u) -> map(list(u, "signLog"), o -> obj("events", 1, "amount", o.getIntValue("qubi") / 100.0,
                "balance", u.getIntValue("balance") / 100.0, "time", iso(o.getString("time")))));
        route(r, "services/qubi", (q, u) -> map(list(u, "qubiLog"), o -> obj("msg", o.get("recordtype"), "score", o.get("score"),
                "score_cnt", o.get("score_cnt"), "time", iso(o.getString("createtime")))));
        route(r, "services/job_reward", (q, u) -> map(list(u, "jobLog"), o -> obj("title", o.get("Title"), "share_time", iso(o.getString("ShareTime")),
                "share_cnt", 1, "view_cnt", 0, "status", 1)));
        route(r, "services/invite_record", (q, u) -> invited(q, u, false));
        route(r, "services/invite_reward", (q, u) -> invited(q, u, true));
    }

    static void route(Router r, String path, BiFunction<Req, JSONObject, List<JSONObject>> rows) {
        r.on(q -> {
            JSONObject u = q.s.byToken(q.str("authtoken"));
            if (u == null) return Reply.code(401, "请先登录");
            List<JSONObject> all = rows.apply(q, u);
            int size = q.num("pageSize") > 0 ? q.num("pageSize") : 10, from = Math.min(all.size(), (q.page() - 1) * size);
            return new Reply.Raw("application/json; charset=utf-8", com.alibaba.fastjson.JSON.toJSONString(
                    all.subList(from, Math.min(all.size(), from + size))).getBytes(StandardCharsets.UTF_8));
        }, path);
    }

    static List<JSONObject> map(List<Object> in, java.util.function.Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : in) out.add(f.apply((JSONObject) o));
        return out;
    }

    /** "yyyy-MM-dd HH:mm:ss" as the old API's "yyyy-MM-ddTHH:mm:ss.000". */
    static String iso(String t) { return t == null ? "" : t.replace(' ', 'T') + ".000"; }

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
}
