// Stand-in for the app's backend: accounts — captcha (code and image), login (password and third-party *token),
// logout, user info, SMS registration and password reset, profile, address and account binding.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Collections;

import static backend.Reply.*;

final class UserRoutes {
    static final String[] PLATFORMS = {"qq", "weibo", "taobao", "weixin"};

    static void register(Router r) {
        r.on(q -> {
            String device = q.str("devid").isEmpty() ? q.str("clientid") : q.str("devid");
            q.s.issueCaptcha(device);
            return ok(obj("VcodeImg", Store.HOST + "vcode/" + device + "?t=" + System.nanoTime(), "CreateTime", Store.now(), "VCodeToken", device));
        }, "services/code");
        r.prefix("vcode/", UserRoutes::captchaImage);
        r.on(UserRoutes::login, "services/login");
        for (String pf : PLATFORMS) {
            r.on(q -> thirdLogin(q, pf), "services/" + pf + "token");
            r.on(q -> bind(q, pf), "services/" + pf + "accountbinding");
        }
        r.on(q -> {
            q.s.logout(q.token());
            return ok(1);
        }, "services/logout");
        r.on(q -> ok(Store.view(q.user())), "services/uinfo");
        r.on(q -> {
            JSONObject u = q.s.byAccount(q.str("email"));
            if (u == null || !q.str("email").contains("@")) return state(0, "该邮箱未注册");
            // No mail is sent here. Only a console line is written, yet the reply tells the app
            // that a reset mail went to the address.
            System.out.println("[stub] password reset mail to " + q.str("email"));
            return state(1, "重置密码邮件已发送至" + q.str("email"));
        }, "services/forgetpass");
        r.on(UserRoutes::sendMobileCode, "services/sendmobilecode");
        r.on(q -> q.s.checkSms(q.str("mobile"), q.str("Code"), q.path.toLowerCase().contains("register") ? 7 : 8)
                ? state(1, "验证成功") : state(0, "验证码错误"), "services/registermobile", "services/resetpwdmobile");
        r.on(UserRoutes::setPassword, "services/setpwdmobile", "services/resetsetpwdmobile");
        r.on(q -> {
            int sex = q.num("sex");
            if (sex != 1 && sex != 2) return state(0, "性别不正确");
            q.user().put("sex", sex);
            return state(1, "修改成功");
        }, "services/sexupdate");
        r.on(q -> ok(q.user().getJSONObject("address")), "services/getUserAddress");
        r.on(q -> {
            JSONObject u = q.user();
            if (q.str("addrname").isEmpty() || q.str("address").isEmpty() || !q.str("addrphone").matches("1\\d{10}"))
                return state(0, "请填写完整的收货信息");
            JSONObject a = obj("addrname", q.str("addrname"), "addrphone", q.str("addrphone"), "address", q.str("address"));
            for (String k : new String[]{"addrprovince", "addrcity", "addrdistrict"}) {
                a.put(k + "id", q.num(k + "id"));
                a.put(k, q.s.home.getJSONObject("areas").getString(q.str(k + "id")));
            }
            u.put("address", a);
            return state(6, "保存成功");
        }, "services/addressupdate");
        r.on(q -> {
            JSONObject u = q.user(), b = u.getJSONObject("bind"), info = obj("liqu", u.getString("email"));
            for (String pf : PLATFORMS) info.put(pf, b != null && b.containsKey(pf) ? "1" : "0");
            return ok(info);
        }, "services/accountbinding");
        r.on(q -> {
            JSONObject u = q.user(), other = q.s.byAccount(q.str("email"));
            if (!q.str("email").contains("@") || q.str("pwd").length() < 6) return state(1, "请输入正确的邮箱和至少6位密码");
            if (other != null && other != u) return state(3, "该邮箱已被其他账号使用");
            u.fluentPut("email", q.str("email")).put("pwd", q.str("pwd"));
            return state(4, "绑定成功");
        }, "services/liquaccountbinding");
        r.on(q -> {
            JSONObject u = q.user();
            if (!q.str("CheckName").equals(u.getString("realName"))) return code(400, "原实名信息不正确");
            if (q.str("RealName").isEmpty()) return code(400, "请输入真实姓名");
            u.put("realName", q.str("RealName"));
            return ok(null);
        }, "api/user/UpdateRealName");
        r.on(q -> {
            JSONObject u = q.user();
            if (!u.getBooleanValue("beChosen")) return code(202, "暂无邀请");
            return ok(obj("userCard", u.getString("unid"), "userNick", u.getString("nick"), "userAvatar", u.getString("userlogo"),
                    "wxCard", "demoapp_service", "wxCardNick", "客服小助手", "theme", "天选之人", "title", "邀请函",
                    "desc", "您被选中参加内测", "tips", "添加客服微信领取奖励", "warn", "名额有限", "timeLimit", 3));
        }, "api/user/GodChosen");
        r.on(q -> {
            q.user().put("group", q.num("freeid"));
            return ok(null);
        }, "api/user/JoinGroup", "api/user/JoinGroup2");
    }

    /** 3×5 dot digits 0-9, one bit a dot, rows top to bottom. */
    static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};

    /** The device's current captcha drawn as dark dot digits on a light ground. */
    static Object captchaImage(Req q) throws IOException {
        String code = String.valueOf(q.s.captcha(q.path.substring("vcode/".length())));
        return new Reply.Raw("image/png", Media.png(code.length() * 24 + 6, 42, (x, y) -> {
            int i = (x - 6) / 24, cx = (x - 6) % 24 / 6, cy = (y - 6) / 6;
            boolean dot = x >= 6 && y >= 6 && i < code.length() && cx < 3 && cy < 5 && Character.isDigit(code.charAt(i))
                    && (DIGITS[code.charAt(i) - '0'] >> (14 - cy * 3 - cx) & 1) == 1;
            return dot ? 0x333333 : 0xF0F0F0;
        }));
    }

    static JSONObject loginState(int status, String desc, boolean needCode) {
        return obj("Status", status, "StatusDesc", desc, "NeedCode", needCode);
    }

    static JSONObject loggedIn(Req q, JSONObject u, String desc) {
        q.s.login(u);
        if (!q.str("clientId").isEmpty()) u.put("clientId", q.str("clientId"));
        return two(loginState(1, desc, false), Store.view(u), Collections.emptyList());
    }

    static Object login(Req q) {
        String account = q.str("email");
        int fails = q.s.loginFails.getOrDefault(account, 0);
        if (account.isEmpty() || q.str("pwd").isEmpty()) return two(loginState(0, "请输入账号和密码", fails >= 3), null, null);
        if (fails >= 3 && !q.str("code").equals(q.s.captcha(q.str("devid").isEmpty() ? q.str("clientId") : q.str("devid"))))
            return two(loginState(0, "验证码错误", true), null, null);
        JSONObject u = q.s.byAccount(account);
        if (u == null || !q.str("pwd").equals(u.getString("pwd"))) {
            q.s.loginFails.put(account, ++fails);
            return two(loginState(u == null ? 2 : 0, u == null ? "账号不存在" : "账号或密码错误", fails >= 3), null, null);
        }
        q.s.loginFails.remove(account);
        return loggedIn(q, u, "登录成功");
    }

    /** Logs in by a platform identity, making the user the first time it is seen. */
    static Object thirdLogin(Req q, String pf) {
        String openid = q.str("openid");
        if (openid.isEmpty()) return two(loginState(0, "授权失败，请重试", false), null, null);
        JSONObject u = byBinding(q, pf, openid);
        if (u == null) {
            u = q.s.newUser(q.str("nick").isEmpty() ? pf + "用户" : q.str("nick"));
            u.put("sex", q.str("gender").matches("(?i)1|m|男") ? 1 : 2);
            if (!q.str("headerpic").isEmpty()) u.put("userlogo", q.str("headerpic"));
            bindings(u).put(pf, openid);
        } else u.put("Isnewuser", false);
        return loggedIn(q, u, "登录成功");
    }

    static JSONObject bindings(JSONObject u) {
        if (!u.containsKey("bind")) u.put("bind", new JSONObject());
        return u.getJSONObject("bind");
    }

    static JSONObject byBinding(Req q, String pf, String openid) {
        for (JSONObject u : q.s.users) if (openid.equals(bindings(u).getString(pf))) return u;
        return null;
    }

    static Object bind(Req q, String pf) {
        JSONObject u = q.user(), other = byBinding(q, pf, q.str("openid"));
        if (q.str("openid").isEmpty()) return state(1, "授权失败，请重试");
        if (other != null && other != u) return state(3, "该账号已绑定其他用户");
        bindings(u).put(pf, q.str("openid"));
        return state(2, "绑定成功");
    }

    static Object sendMobileCode(Req q) {
        String mobile = q.str("mobile");
        int type = q.num("type");
        if (!mobile.matches("1\\d{10}")) return state(0, "请输入正确的手机号");
        if (type == 7 && q.s.byAccount(mobile) != null) return state(0, "该手机号已注册");
        if (type == 8 && q.s.byAccount(mobile) == null) return state(0, "该手机号未注册");
        if (type != 7 && type != 8) return state(0, "验证码类型错误");
        q.s.issueSms(mobile, type);
        return state(1, "验证码已发送");
    }

    /** Registration (setpwdmobile) or reset (resetsetpwdmobile): checks the SMS code, sets the password
     * and logs in. The body reads as Result&lt;State&gt; and as Result2&lt;User, LoginState&gt;. */
    static Object setPassword(Req q) {
        String mobile = q.str("mobile"), pwd = q.str("pwd");
        boolean reg = !q.path.toLowerCase().contains("reset");
        if (!q.s.checkSms(mobile, q.str("code"), reg ? 7 : 8)) return state(0, "验证码错误或已过期");
        if (pwd.length() < 6) return state(0, "密码至少6位");
        JSONObject u = q.s.byAccount(mobile);
        if (reg && u != null) return state(0, "该手机号已注册");
        if (!reg && u == null) return state(0, "该手机号未注册");
        if (u == null) u = q.s.newUser(Store.mask(mobile)).fluentPut("mobile", mobile);
        u.put("pwd", pwd);
        q.s.sms.remove(mobile);
        String desc = reg ? "注册成功" : "密码重置成功";
        JSONObject out = loggedIn(q, u, desc);
        out.getJSONObject("Data").fluentPut("Status", 1).put("StatusDesc", desc);
        return out;
    }
}
