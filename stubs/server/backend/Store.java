// Stand-in for the app's backend: the server's state, in memory and fresh per start, seeded from the
// JSON files in stubs/server/data (users, catalogue, tasks).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
    public static final String HOST = "http://tapp.demoapp.example/";
    static final String[] USER_KEYS = {"uid", "authToken", "nick", "status", "msg", "Isnewuser", "type", "level",
            "unid", "alipay", "totalfan", "fancount", "qubi", "balance", "mobile", "jobrewardqubi", "autoWithDraw",
            "sex", "userlogo", "beNewbie", "realName", "gradeBalacne", "nextGradeTips", "beChosen"};

    public final JSONObject home, catalog, tasks;
    public final List<JSONObject> users = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();      // phone -> {code, type}
    final Map<String, String> captchas = new HashMap<>();   // device id -> captcha text
    final Map<String, Integer> loginFails = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();    // path -> uploaded bytes
    public final List<JSONObject> feedback = new ArrayList<>();
    final Map<String, Integer> clicks = new HashMap<>();     // "banner:3" / "stat:1:5" -> count
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final long started = System.currentTimeMillis();
    final Random random = new Random();
    private int ids = 50000;

    public Store(File dir) {
        home = read(dir, "home.json");
        catalog = read(dir, "catalog.json");
        tasks = read(dir, "tasks.json");
        for (Object o : read(dir, "users.json").getJSONArray("users")) users.add((JSONObject) o);
    }

    private static JSONObject read(File dir, String name) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub data missing: " + new File(dir, name).getAbsolutePath(), e);
        }
    }

    int nextId() { return ++ids; }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String now() { return time(System.currentTimeMillis()); }
    static String today() { return now().substring(0, 10); }

    /** An absolute URL on this server for a relative path; absolute URLs are kept. */
    static String url(String path) { return path == null || path.startsWith("http") ? path : HOST + path; }
    static String img(String name) { return HOST + "img/" + name + ".png"; }
    static String mask(String mobile) {
        int at = mobile == null ? -1 : mobile.indexOf('@');
        if (at > 0) return mobile.substring(0, Math.min(2, at)) + "***" + mobile.substring(at);
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---- users and sessions ----
    JSONObject byUid(int uid) {
        for (JSONObject u : users) if (u.getIntValue("uid") == uid) return u;
        return null;
    }

    JSONObject byToken(String token) {
        Integer uid = token == null || token.isEmpty() ? null : sessions.get(token);
        return uid == null ? null : byUid(uid);
    }

    JSONObject byAccount(String account) {
        for (JSONObject u : users)
            if (account.equals(u.getString("mobile")) || account.equalsIgnoreCase(u.getString("email"))) return u;
        return null;
    }

    String login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.getIntValue("uid"));
        u.put("authToken", token);
        return token;
    }

    void logout(String token) { sessions.remove(token); }

    JSONObject newUser(String nick) {
        JSONObject u = new JSONObject();
        int uid = users.isEmpty() ? 10001 : users.get(users.size() - 1).getIntValue("uid") + 1;
        u.fluentPut("uid", uid).fluentPut("nick", nick).fluentPut("level", 0).fluentPut("type", 0).fluentPut("sex", 1)
                .fluentPut("unid", "u" + uid).fluentPut("realName", "").fluentPut("gradeBalacne", 1000)
                .fluentPut("nextGradeTips", "再返利<font color='#ff4e49'>10元</font>升级VIP1").fluentPut("Isnewuser", true)
                .fluentPut("beNewbie", true).fluentPut("reg", now()).fluentPut("userlogo", img("avatar" + uid));
        users.add(u);
        return u;
    }

    /** The user fields the client's User/UserInfo beans hold (no password or private lists). */
    static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (String k : USER_KEYS) if (u.containsKey(k)) v.put(k, u.get(k));
        return v;
    }

    /** One of a user's lists (orders, records, messages, …), created empty on first use. */
    static JSONArray list(JSONObject u, String key) {
        JSONArray a = u.getJSONArray(key);
        if (a == null) u.put(key, a = new JSONArray());
        return a;
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        for (Object o : a) if (String.valueOf(((JSONObject) o).get(key)).equals(String.valueOf(value))) return (JSONObject) o;
        return null;
    }

    // ---- SMS codes and captchas ----
    String issueSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(type)});
        // No SMS is sent here. The code is only printed to standard output and kept for checkSms
        // and lastSmsCode, while sendmobilecode still tells the app that the code has been sent.
        System.out.println("[stub] sms code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    boolean checkSms(String phone, String code, int type) {
        String[] c = sms.get(phone);
        return c != null && c[0].equals(code) && c[1].equals(String.valueOf(type));
    }

    public synchronized String lastSmsCode(String phone) {
        String[] c = sms.get(phone);
        return c == null ? null : c[0];
    }

    String issueCaptcha(String device) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(device, code);
        System.out.println("[stub] captcha for device " + device + ": " + code);
        return code;
    }

    public synchronized String captcha(String device) { return captchas.get(device); }

    /** A click count ("banner:3", "goods:101", "stat:1:5"). */
    public synchronized int clicks(String key) { return clicks.getOrDefault(key, 0); }

    // ---- money, messages ----
    /** Changes the balance (jfb) and books the change as an account record. */
    JSONObject book(JSONObject u, int jfb, String title, String remark) {
        u.put("balance", u.getIntValue("balance") + jfb);
        JSONObject r = new JSONObject(true).fluentPut("id", nextId()).fluentPut("title", title)
                .fluentPut("amount", (jfb > 0 ? "+" : "") + jfb).fluentPut("remark", remark)
                .fluentPut("createtime", now()).fluentPut("orderCash", false).fluentPut("manzengTips", "");
        list(u, "records").add(0, r);
        return r;
    }

    void qubi(JSONObject u, int n, String what) {
        u.put("qubi", u.getIntValue("qubi") + n);
        list(u, "qubiLog").add(0, new JSONObject(true).fluentPut("id", nextId()).fluentPut("recordtype", what)
                .fluentPut("score", n).fluentPut("score_cnt", u.getIntValue("qubi")).fluentPut("createtime", now()));
    }

    void notify(JSONObject u, String title, String content) {
        list(u, "messages").add(0, new JSONObject(true).fluentPut("Id", nextId()).fluentPut("Status", 0)
                .fluentPut("Title", title).fluentPut("CreateTime", now()).fluentPut("content", content));
    }

    /** Settles a paid tracked order: it leaves the pending list, becomes a cash-back order and the rebate is credited. */
    public synchronized boolean settle(int orderId) {
        for (JSONObject u : users) {
            JSONObject o = find(list(u, "dfl"), "id", orderId);
            if (o == null || o.getIntValue("oStatus") != 2) continue;
            list(u, "dfl").remove(o);
            int fan = o.getIntValue("fan");
            JSONObject y = new JSONObject(true).fluentPut("id", nextId()).fluentPut("tradeIdStr", o.getString("tradeIdStr"))
                    .fluentPut("trade_id", o.getLongValue("tradeId")).fluentPut("item_id", o.getIntValue("gid"))
                    .fluentPut("itemId", o.getIntValue("gid")).fluentPut("itemNum", o.getIntValue("itemNum"))
                    .fluentPut("pay_price", o.getFloatValue("itemPrice")).fluentPut("cashback", fan)
                    .fluentPut("item_title", o.getString("itemTitle")).fluentPut("item_pic", o.getString("itemPic"))
                    .fluentPut("pay_time", now()).fluentPut("status", 1)
                    .fluentPut("status_desc", "已返利<font color='#ff4e49'>" + fan + "</font>集分宝")
                    .fluentPut("item_type", 0).fluentPut("buyUrl", "services/gobuy?id=" + o.getIntValue("gid"))
                    .fluentPut("luckbagStatus", list(u, "fudai").stream().anyMatch(f -> ((JSONObject) f).getIntValue("status") == 0) ? 2 : 1)
                    .fluentPut("luckbagStatusDesc", "");
            list(u, "yfl").add(0, y);
            JSONObject r = book(u, fan, "订单返利", "订单" + o.getString("tradeIdStr"));
            r.fluentPut("orderCash", true).put("order", y.getIntValue("id"));
            u.fluentPut("totalfan", u.getIntValue("totalfan") + fan).put("beNewbie", false);
            u.put("fancount", u.getFloatValue("fancount") + fan / 100f);
            notify(u, "返利到账：" + fan + "集分宝", "您的订单" + o.getString("tradeIdStr") + "已确认收货，返利已到账。");
            return true;
        }
        return false;
    }
}
