/*
 * Drives three list screens of the logged-in demo user (browsing history, collects and messages)
 * through clicks on their rows and buttons. It checks the screens they start, their toasts and the
 * records the test server keeps afterwards. Each test waits until the list has loaded its rows
 * before clicking, because loading finishes after the screen starts. Row positions passed to item
 * clicks count the list's header views, so the first row is clicked at position 1.
 */
package com.calnorix.app.ui.mine;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.calnorix.app.R;
import com.calnorix.app.bean.user.Message;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalListsTest extends MineTest {

    /**
     * Counts only the data rows: the list's total minus its header and footer views, so a list
     * with one header and three items reports 4 and gives 3.
     */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void historyOpensTaobaoGoodsDetailAndMallGoodsBuyPage() {
        Session.loginAsDemo();
        BrowsedBabyActivity a = open(BrowsedBabyActivity.class);
        ListView list = a.lvBaby.getRefreshableView();
        waitFor(() -> rows(list) == 3);
        // Position 1 is the first row when one header precedes it; a goods row from the history
        // opens the goods detail screen with that goods id.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity", detail.getComponent().getClassName());
        assertEquals(502, detail.getIntExtra("goodsId", 0));
        // The third row is a mall item, and it opens the buy page instead, carrying its id as
        // itemId rather than goodsId.
        list.performItemClick(null, 3, 0);
        Intent buy = Launch.nextStarted(a);
        assertEquals("com.calnorix.app.ui.h5.GoodsBuyH5Activity", buy.getComponent().getClassName());
        assertEquals(306, buy.getIntExtra("itemId", 0));
    }

    @Test
    public void collectsAreDeletedBySelectionAndInvalidOnesCleared() {
        Session.loginAsDemo();
        MyCollectActivity a = open(MyCollectActivity.class);
        ListView list = a.lvCollect.getRefreshableView();
        waitFor(() -> rows(list) == 2);
        list.performItemClick(null, 1, 0);
        assertEquals(101, shadowOf(a).getNextStartedActivity().getIntExtra("goodsId", 0));

        // The title's right button switches the list to selection mode; deleting with nothing
        // picked only shows a toast, then picking the first row and deleting succeeds.
        a.tvRight.performClick();
        assertEquals("请选择您的收藏", toastAfter(() -> a.findViewById(R.id.tvDelete).performClick()));
        list.performItemClick(null, 1, 0);
        assertEquals("操作成功", toastAfter(() -> a.findViewById(R.id.tvDelete).performClick()));
        waitFor(() -> rows(list) == 1);
        // The first row held goods 101, so after deleting it the server keeps only goods 107.
        assertEquals(107, serverUser(10001).getJSONArray("collects").getJSONObject(0).getIntValue("gid"));

        assertFalse(a.loadingUi.isShown());
        // Clearing the invalid collects removes the last one on the server.
        assertEquals("操作成功", toastAfter(() -> a.findViewById(R.id.tvClearInvalid).performClick()));
        waitFor(() -> a.loadingUi.isShown()); // the empty list's hint covers the list
        assertTrue(serverUser(10001).getJSONArray("collects").isEmpty());
    }

    @Test
    public void messagesAreMarkedReadAllAtOnceOrOneByOpening() {
        Session.loginAsDemo();
        MessageListActivity a = (MessageListActivity) Launch.start(
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("hasMessage", true));
        ListView list = a.lvMessage.getRefreshableView();
        waitFor(() -> rows(list) == 3);
        // Opening the first message starts its web page by id and marks that message read locally
        // (status 1), while the second stays unread (0).
        list.performItemClick(null, 1, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("h5/sitemessage?id=961"));
        assertEquals(1, ((Message) list.getItemAtPosition(1)).getStatus());
        assertEquals(0, ((Message) list.getItemAtPosition(2)).getStatus());

        // Marking all as read hides the title button once the server accepts it; then every
        // message the server holds has Status 1, and the list updates its own copy too.
        a.tvRight.performClick();
        waitFor(() -> !a.tvRight.isShown());
        JSONArray messages = serverUser(10001).getJSONArray("messages");
        for (int i = 0; i < messages.size(); i++) assertEquals(1, messages.getJSONObject(i).getIntValue("Status"));
        assertEquals(1, ((Message) list.getItemAtPosition(2)).getStatus());
    }
}
