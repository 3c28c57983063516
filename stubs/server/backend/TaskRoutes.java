// Stand-in for the app's backend: tasks — share jobs, daily sign-in (shake) with its share-again
// bonus, answer tasks with per-user status and a daily limit, and invites (records and rewards).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Reply.*;
import static backend.Store.list;

final class TaskRoutes {
    static final int ANSWERS_PER_DAY = 3, SIGN_QUBI = 10;

    static void register(Router r) {
        r.on(q -> {
            List<JSONObject> jobs = new ArrayList<>();
            for (Object o : q.s.tasks.getJSONArray("jobs")) jobs.add(job(q, (JSONObject) o));
            return page(q, jobs);
        }, "services/job");
        r.on(TaskRoutes::shareJob, "services/jobshare");
        r.on(TaskRoutes::sign, "services/sign");
        r.on(q -> {
            JSONObject u = q.user();
            if (!Store.today().equals(u.getString("signDate"))) return state(0, "请先签到");
            if (Store.today().equals(u.getString("shareAgain"))) return state(0, "今天已经分享过了，明天再来吧");
            u.fluentPut("shareAgain", Store.today()).put("signAgain", true);
            return state(1, "分享成功，再摇一次吧");
        }, "services/lotteryShareAgain");
        r.on(q -> {
            long stamp = q.s.started / 1000;
            if (q.lng("stamp") == stamp) return code(304, "");
            JSONObject u = q.me();
            List<JSONObject> list = new ArrayList<>();
            for (Object o : q.s.tasks.getJSONArray("answers")) {
                JSONObject t = ((JSONObject) o).clone();
                t.remove("right");
                int[] st = status(u, t.getIntValue("id"));
                list.add(t.fluentPut("shopLogo", Store.img("shop" + t.get("id"))).fluentPut("shopUrl", Store.url("H5/answerShop?id=" + t.get("id")))
                        .fluentPut("totalOption", 4).fluentPut("AppTaskStatus", st[0]).fluentPut("Desc", desc(st[0], t.getIntValue("reward"))));
            }
            JSONObject out = page(q, list);
            out.getJSONObject("Data").put("signStamp", stamp);
            return out;
        }, "services/tasklistnew");
        r.on(q -> {
            JSONObject u = q.me();
            if (u == null) return two(st(0, "请先登录"), new ArrayList<>(), null);
            List<JSONObject> states = new ArrayList<>();
            for (Object o : q.s.tasks.getJSONArray("answers")) {
                JSONObject t = (JSONObject) o;
                int s = status(u, t.getIntValue("id"))[0];
                states.add(obj("TaskId", t.get("id"), "AppTaskStatus", s, "Desc", desc(s, t.getIntValue("reward"))));
            }
            return two(st(1, ""), states, null);
        }, "services/taskstatus");
        r.on(TaskRoutes::answer, "services/dotask");
        r.on(q -> {
            JSONObject me = q.user();
            List<JSONObject> list = new ArrayList<>();
            boolean rewards = q.path.toLowerCase().endsWith("reward");
            for (JSONObject u : q.s.users) {
                if (u.getIntValue("inviter") != me.getIntValue("uid") || rewards && u.getIntValue("totalfan") == 0) continue;
                list.add(obj("id", u.get("uid"), "inviteNick", u.get("nick"), "inviteLevel", "VIP" + u.getIntValue("level"),
                        "inviteStatus", rewards ? "奖励" + u.getIntValue("totalfan") / 10 + "集分宝" : u.getIntValue("totalfan") > 0 ? "已返利" : "已注册",
                        "createTime", u.get("reg")));
            }
            return page(q, list);
        }, "services/inviterecord", "services/invitereward");
    }

    static JSONObject job(Req q, JSONObject j) {
        int given = 0, shares = 0;
        for (JSONObject u : q.s.users)
            for (Object o : list(u, "jobLog"))
                if (((JSONObject) o).getIntValue("jobId") == j.getIntValue("id")) {
                    given += ((JSONObject) o).getIntValue("ForwardQubi");
                    shares++;
                }
        JSONObject t = j.clone();
        return t.fluentPut("logo", Store.img("job" + j.get("id"))).fluentPut("shareLogo", Store.img("job" + j.get("id")))
                .fluentPut("shareUrl", Store.url("H5/job?id=" + j.get("id"))).fluentPut("forward", shares)
                .fluentPut("overQubi", Math.max(0, j.getIntValue("totalQubi") - given));
    }

    static Object shareJob(Req q) {
        JSONObject u = q.user(), j = Store.find(q.s.tasks.getJSONArray("jobs"), "id", q.num("jobId"));
        if (j == null) return code(400, "任务不存在");
        j = job(q, j);
        if (j.getIntValue("overQubi") <= 0) return code(400, "任务已经结束");
        for (Object o : list(u, "jobLog")) {
            JSONObject l = (JSONObject) o;
            if (l.getIntValue("jobId") == j.getIntValue("id") && l.getString("ShareTime").startsWith(Store.today()))
                return code(400, "今天已经分享过该任务");
        }
        int n = j.getIntValue("forwardQubi");
        list(u, "jobLog").add(0, obj("Id", q.s.nextId(), "jobId", j.get("id"), "Title", j.get("title"), "ShareTime", Store.now(),
                "ForwardQubi", n, "ViewQubi", j.get("viewQubi"), "Status", "已发放"));
        q.s.qubi(u, n, "分享任务");
        u.put("jobrewardqubi", u.getIntValue("jobrewardqubi") + n);
        return state(1, "分享成功，获得" + n + "趣币");
    }

    static Object sign(Req q) {
        JSONObject u = q.user();
        String today = Store.today(), yesterday = Store.time(System.currentTimeMillis() - GoodsRoutes.DAY).substring(0, 10);
        boolean again = today.equals(u.getString("signDate"));
        if (again && !u.getBooleanValue("signAgain")) return code(400, "今天已经签到过了，明天再来吧");
        int streak = again ? u.getIntValue("streak") : yesterday.equals(u.getString("signDate")) ? u.getIntValue("streak") + 1 : 1;
        u.fluentPut("signDate", today).fluentPut("signAgain", false).put("streak", streak);
        q.s.qubi(u, SIGN_QUBI, again ? "分享再摇" : "签到");
        list(u, "signLog").add(0, obj("time", Store.now(), "qubi", SIGN_QUBI));
        List<JSONObject> goods = GoodsRoutes.all(q);
        goods.removeIf(g -> g.getString("kind") != null || GoodsRoutes.itemStatue(g) != 1);
        JSONObject g = goods.get((list(u, "signLog").size() + today.hashCode() & 0xffff) % goods.size());
        return ok(obj("Id", g.get("id"), "Title", g.get("title"), "CustomTitle", "签到专享：" + g.get("title"),
                "ItemPic", Store.img("g" + g.get("id")), "DiscountPrice", GoodsRoutes.now(g), "Price", g.getFloatValue("price"),
                "Rate", g.get("rate") + "%", "Fan", GoodsRoutes.fan(g), "yhqPrice", g.getIntValue("ticket"), "itemTable", 1,
                "BuyUrl", GoodsRoutes.buyUrl(g, u), "SignTip", "签到成功，获得<font color='#ff4e49'>" + SIGN_QUBI + "</font>趣币",
                "SiteTip", "已连续签到<font color='#ff4e49'>" + streak + "</font>天", "SuccessShare", !again,
                "appShare", GoodsRoutes.share(g)));
    }

    /** {AppTaskStatus, answers today}: 0 open, 1 right, 2 answered wrong, 3 none left today. */
    static int[] status(JSONObject u, int taskId) {
        if (u == null) return new int[]{0, 0};
        JSONObject answers = u.getJSONObject("answers");
        int today = 0;
        if (answers != null)
            for (Object a : answers.values()) if (((JSONObject) a).getString("day").equals(Store.today())) today++;
        JSONObject a = answers == null ? null : answers.getJSONObject(String.valueOf(taskId));
        return new int[]{a != null ? a.getIntValue("status") : today >= ANSWERS_PER_DAY ? 3 : 0, today};
    }

    static String desc(int status, int reward) {
        return new String[]{"答对奖励" + reward + "趣币", "回答正确，已获得" + reward + "趣币", "已经回答过了", "今日答题次数已用完"}[status];
    }

    /** Result2&lt;Integer, State&gt;: State 1 right (+reward qubi); State 0 with Data 2 wrong, 3 answered before, 1 none left today. */
    static Object answer(Req q) {
        JSONObject u = q.user(), t = Store.find(q.s.tasks.getJSONArray("answers"), "id", q.num("taskId"));
        if (t == null) return code(400, "题目不存在");
        int[] st = status(u, t.getIntValue("id"));
        if (st[0] == 1 || st[0] == 2) return two(st(0, "您已经回答过这道题了"), 3, null);
        if (st[0] == 3) return two(st(0, "今日答题次数已用完，明天再来吧"), 1, null);
        boolean right = q.str("answer").equals(t.getString(t.getString("right")));
        if (!u.containsKey("answers")) u.put("answers", new JSONObject());
        u.getJSONObject("answers").put(t.getString("id"), obj("status", right ? 1 : 2, "day", Store.today()));
        if (!right) return two(st(0, "回答错误，正确答案是：" + t.getString(t.getString("right"))), 2, null);
        q.s.qubi(u, t.getIntValue("reward"), "答题奖励");
        return two(st(1, "回答正确，获得" + t.getIntValue("reward") + "趣币"), 0, null);
    }
}
