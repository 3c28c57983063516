/*
 * Sends the home-init request through BaseApi to the stub backend and parses the response body as
 * Result<HomeMenu>. It then stores both the raw body and the parsed menu in LQApplication. After
 * clearing the cached menu, it checks that getHomeMenu still returns a menu with the same number
 * of categories and the same first category name.
 */
package com.calnorix.app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.HomeMenu;
import com.calnorix.app.testutil.AppTest;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.yx.android.httpframework.HttpResponseHandler;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeInitTest extends AppTest {

    @Test
    public void homeInitReachesTheServerAndTheMenuIsKeptAndReloaded() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LQApplication);
        assertEquals("http://tapp.demoapp.example/", BaseApi.baseUrl);

        // A one-element array lets the anonymous handler store the body where the test thread can
        // read it.
        final String[] body = new String[1];
        BaseApi.getRequest(RuntimeEnvironment.getApplication(), "services/homeinit", new RequestParams("stamp", 0),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        body[0] = new String(responseBody);
                    }
                });
        // The response handler runs on the main looper, which waitFor keeps running.
        waitFor(() -> body[0] != null);

        Result<HomeMenu> result = BaseApi.parseJson(body[0], new TypeReference<Result<HomeMenu>>() {
        });
        assertEquals(200, result.getCode());
        LQApplication.saveHomeMenu(body[0], result.getData());
        // The expected count comes straight from the backend's seeded home JSON, not from anything
        // the app parsed.
        int categories = JSON.parseObject(TestBackend.json("home")).getJSONArray("categorys").size();
        assertEquals(categories, LQApplication.getHomeMenu().getCategorys().size());

        // Clearing the static field forces getHomeMenu to rebuild the menu instead of returning
        // the cached one.
        LQApplication.homeMenu = null;
        HomeMenu reloaded = LQApplication.getHomeMenu();
        assertNotNull(reloaded);
        assertEquals(categories, reloaded.getCategorys().size());
        assertEquals(result.getData().getCategorys().get(0).getName(), reloaded.getCategorys().get(0).getName());
    }
}
