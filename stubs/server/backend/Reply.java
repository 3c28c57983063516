// Stand-in for the app's backend: the JSON envelope (Code, Msg, Data; State/Tips for Result2) and pages.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Reply {
    static final int PAGE = 10;

    /** Raw bytes answered as they are (H5 pages, images, APK, legacy arrays). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject code(int code, String msg) { return obj("Code", code, "Msg", msg); }

    static JSONObject ok(Object data) { return obj("Code", 200, "Msg", "", "Data", data); }

    static JSONObject st(int status, String desc) { return obj("Status", status, "StatusDesc", desc); }

    /** Result&lt;State&gt; */
    static JSONObject state(int status, String desc) { return ok(st(status, desc)); }

    /** Result2: Code, Msg, State, Data, Tips. */
    static JSONObject two(Object state, Object data, List<?> tips) {
        return obj("Code", 200, "Msg", "", "State", state, "Data", data, "Tips", tips);
    }

    /** Result&lt;Page&gt; of one page of a list: 200, or 202 with an empty page past the end. */
    static JSONObject page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        JSONObject data = obj("HasNext", to < all.size(), "PageID", page, "page", page,
                "List", new ArrayList<>(all.subList(from, to)), "s8", false, "signStamp", 0);
        return from == to ? obj("Code", 202, "Msg", "没有更多数据了", "Data", data) : ok(data);
    }

    static JSONObject page(Req q, List<?> all) { return page(all, q.page(), PAGE); }
}
