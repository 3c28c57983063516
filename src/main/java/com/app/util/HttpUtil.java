/*
 * Performs blocking GET requests with 15-second connect and read timeouts and returns the body as
 * UTF-8 text. A JSON object body whose Code is 401 becomes a NotLoggedInException carrying its
 * Msg, which the user-loading code treats as a lost login.
 */
package com.app.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的 HTTP 请求，只能在子线程调用
 */
public class HttpUtil {

    /**
     * GET 请求，返回响应内容；服务器回答 {"Code":401} 时抛出 NotLoggedInException
     */
    public static String get(String url) throws IOException, LoginException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        try {
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            String body = out.toString("UTF-8");
            // Only bodies starting with "{" are parsed. An invalid one makes JSONObject throw, and
            // the catch below rethrows that as IOException.
            if (body.startsWith("{") && new JSONObject(body).optInt("Code") == 401) {
                throw new NotLoggedInException(new JSONObject(body).optString("Msg"));
            }
            return body;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            con.disconnect();
        }
    }
}
