package com.calnorix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.app.util.AppUtils;
import com.app.view.AppContext;
import com.app.view.SessionStore;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Session;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/** Base of the legacy screens' tests: their session lives in AppContext, which is reset after each test. */
public abstract class LegacyTest extends AppTest {

    @After
    public void resetLegacyState() throws Exception {
        for (Field f : AppContext.class.getDeclaredFields()) {
            if (f.getType() != boolean.class && !Modifier.isFinal(f.getModifiers()) && !f.getName().equals("topClient")) f.set(null, null);
        }
        AppUtils.shakeDetector = null;
        SessionStore.cookie = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in as the demo user and keeps the session as the legacy login does. */
    static User login() throws Exception {
        User user = Session.loginAsDemo();
        AppContext.authToken = user.getAuthToken();
        AppUtils.loadUser(app());
        return user;
    }

    /** The legacy shell the old screens open login through. */
    static MainActivity shell() {
        app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    static String lastUrl(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The user's pull on a pull-to-refresh view: its refresh listener runs. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshBase<?> view) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener) f.get(view)).onRefresh(view);
    }
}
