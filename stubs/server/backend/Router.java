// Stand-in for the app's backend: maps request paths (lower case, `//` collapsed) to the routes of each area.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {
    interface Route {
        Object on(Req q) throws Exception;
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final List<Object[]> prefixes = new ArrayList<>();

    void on(Route r, String... paths) {
        for (String p : paths) exact.put(p.toLowerCase(), r);
    }

    void prefix(String p, Route r) { prefixes.add(new Object[]{p.toLowerCase(), r}); }

    Object handle(Req q) throws Exception {
        String key = q.path.toLowerCase();
        Route r = key.matches(".*\\.(png|jpe?g|gif)") ? Media::image : exact.get(key);
        for (int i = 0; r == null && i < prefixes.size(); i++)
            if (key.startsWith((String) prefixes.get(i)[0])) r = (Route) prefixes.get(i)[1];
        if (r == null) return Reply.code(404, "接口不存在：" + q.path);
        try {
            return r.on(q);
        } catch (Req.NoLogin e) {
            return Reply.code(401, "请先登录");
        }
    }
}
