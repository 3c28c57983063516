package com.calnorix.app.testutil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.user.LoginState;
import com.calnorix.app.bean.user.User;

import org.apache.http.Header;
import org.robolectric.RuntimeEnvironment;
import org.yx.android.httpframework.HttpResponseHandler;

import backend.TestBackend;

/** Logs in through the app's own login request and keeps the user as the login screen does. */
public final class Session {
    /** The seeded demo account of the stub backend. */
    public static final String DEMO_PHONE = "13800000000", DEMO_PASSWORD = "123456";

    /** The demo user as the server now holds it (its lists: collects, browse, reminds, …). */
    public static JSONObject demoOnServer() {
        for (Object u : JSON.parseArray(TestBackend.json("users"))) {
            if (DEMO_PHONE.equals(((JSONObject) u).getString("mobile"))) {
                return (JSONObject) u;
            }
        }
        throw new AssertionError("no demo user on the server");
    }

    public static User loginAsDemo() {
        return login(DEMO_PHONE, DEMO_PASSWORD);
    }

    /** Logs in as another seeded account. */
    public static User login(String phone, String password) {
        final User[] user = new User[1];
        UserApi.login(RuntimeEnvironment.getApplication(), phone, password, "", new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                Result2<User, LoginState> result = BaseApi.parseJson(new String(body),
                        new TypeReference<Result2<User, LoginState>>() {
                        });
                user[0] = result.getData();
            }
        });
        AppTest.waitFor(() -> user[0] != null);
        LQApplication.saveUser(user[0]);
        return user[0];
    }
}
