package com.calnorix.app.ui.main;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.custom.LQListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstRunPassesTheGuideLaterRunsGoStraightToTheHomeListOfServerGoods() {
        Launch.toMainScreen();
        assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "MainActivity"), Launch.path);

        final MainActivity main = Launch.toMainScreen();
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), Launch.path);

        final ListView list = ((LQListView) main.findViewById(R.id.lvGoods)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        IndexGoods first = (IndexGoods) list.getAdapter().getItem(list.getHeaderViewsCount());
        Set<String> served = new HashSet<>();
        for (Object goods : JSON.parseObject(TestBackend.json("catalog")).getJSONArray("goods")) {
            served.add(((JSONObject) goods).getString("title"));
        }
        assertTrue(first.getTaobaoItem().getTitle(), served.contains(first.getTaobaoItem().getTitle()));
    }
}
