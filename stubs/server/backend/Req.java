// Stand-in for the app's backend: one request, its merged query and form parameters (names matched
// case-insensitively), uploaded files and the user its authToken/usToken names.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class Req {
    /** Thrown where a route needs a logged-in user; the router answers Code 401. */
    static final class NoLogin extends RuntimeException {
    }

    final String path;
    final Map<String, String> p;
    final Map<String, byte[]> files;
    final Store s;

    Req(String path, Map<String, String> p, Map<String, byte[]> files, Store s) {
        this.path = path;
        this.p = p;
        this.files = files;
        this.s = s;
    }

    String str(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    long lng(String k) {
        try {
            return (long) Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int num(String k) { return (int) lng(k); }

    boolean bool(String k) { return "true".equalsIgnoreCase(str(k)) || "1".equals(str(k)); }

    /** The page asked for, under any of the client's spellings (page, pageid, Pageid, pageId, pageIndex); 1 if none. */
    int page() { return Math.max(1, Math.max(num("page"), Math.max(num("pageid"), num("pageIndex")))); }

    String token() { return s.byToken(str("authToken")) != null ? str("authToken") : str("usToken"); }

    /** The logged-in user, or null. */
    JSONObject me() { return s.byToken(token()); }

    /** The logged-in user; answers 401 when there is none. */
    JSONObject user() {
        JSONObject u = me();
        if (u == null) throw new NoLogin();
        return u;
    }
}
