/*
 * Tests of the home screen inside MainActivity. They cover the category pager, the goods list with
 * its header blocks, paging and pull reload, event-driven refresh and filtering, category sub
 * menus, banners, menu buttons and the once-a-day advert dialog. The static helpers homeList,
 * rows, first and text read the home list and its views, and GoodsTest uses them too. pullDown and
 * scrollToEnd drive a list with touch events and scrolling. Row counts leave out header and footer
 * views, so a count of 5 means five goods rows.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.index.classify.ChannelActivity;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class IndexFragmentTest extends AppTest {

    @Test
    public void theHomeShowsTheCategoriesAndTheAllListWithItsHeader() {
        MainActivity main = Launch.toMainScreen();
        ViewPager categories = (ViewPager) main.findViewById(R.id.viewpager);
        // Titles are read from the pager adapter itself, so these checks do not depend on which
        // tab is on screen.
        assertEquals(7, categories.getAdapter().getCount());
        assertEquals("全部", categories.getAdapter().getPageTitle(0));
        assertEquals("女装", categories.getAdapter().getPageTitle(1));
        ListView list = homeList(main);
        // The first page of the list holds five goods.
        waitFor(() -> rows(list) == 5);

        // The header is checked by fixed view ids: the first and sixth menu labels, the scrolling
        // notice, the hot-sale block, the later header blocks and the advert image, each waited
        // for or asserted visible.
        assertEquals("签到", text(main, R.id.tv_1));
        assertEquals("新手帮助", text(main, R.id.tv_6));
        waitFor(() -> text(main, R.id.tv_danmu).contains("获得返利"));
        waitFor(() -> main.findViewById(R.id.ll_hotsale).getVisibility() == View.VISIBLE);
        assertTrue(Launch.visibleTexts(main).contains("补水保湿面膜20片"));
        waitFor(() -> main.findViewById(R.id.ll_home_4).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_6).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_adver_1).getVisibility());
        // The test first waits for the countdown to show a digit, then keeps that text and waits
        // until it differs, which shows the countdown updates by itself.
        waitFor(() -> text(main, R.id.tv_zero_time).matches(".*\\d.*"));
        String left = text(main, R.id.tv_zero_time);
        waitFor(() -> !left.equals(text(main, R.id.tv_zero_time)));
    }

    @Test
    public void scrollingDownLoadsPageAfterPageToTheEndAndPullingDownReloads() {
        MainActivity main = Launch.toMainScreen();
        ListView list = homeList(main);
        // Each count is awaited before scrolling on: 5, 10 and 15, then 18, as the last page
        // brings only three.
        for (int rows : new int[]{5, 10, 15, 18}) {
            waitFor(() -> rows(list) == rows);
            scrollToEnd(list);
        }
        // Scrolling at 18 rows brings only the toast and no more goods, so the count stays 18.
        waitFor(() -> "沒有数据了".equals(Shown.toast()));
        assertEquals(18, rows(list));

        // The list goes back to the top first, because pullDown drags from the top; a first
        // visible position of 0 or 1 is accepted.
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() <= 1);
        pullDown((LQListView) main.findViewById(R.id.lvGoods));
        // The pull reload replaces all loaded pages with the first, so the count drops back to
        // five.
        waitFor(() -> rows(list) == 5);
    }

    @Test
    public void theNewGoodsBarTellsWhatCameInAndItsTapReloadsTheList() {
        MainActivity main = Launch.toMainScreen();
        ListView list = homeList(main);
        waitFor(() -> rows(list) == 5);
        // A second page is loaded first so that the reload after the bar tap shows as a drop from
        // 10 to 5.
        scrollToEnd(list);
        waitFor(() -> rows(list) == 10);

        // INCREMENT_INDEX with null data is expected to show the bar, whose text carries the
        // number of new goods, 6 here.
        EventInfo.postEvent(EventInfo.INCREMENT_INDEX, null);
        View bar = main.findViewById(R.id.rl_increment);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("为您更新了6件新品", text(main, R.id.tv_increment));
        bar.performClick();
        // The bar hides at once on the click, before the reload is done, so it is asserted without
        // a wait.
        assertEquals(View.GONE, bar.getVisibility());
        waitFor(() -> rows(list) == 5);

        // A second event right after the reload must leave the bar hidden; the already-true wait
        // comes between posting and checking.
        EventInfo.postEvent(EventInfo.INCREMENT_INDEX, null);
        waitFor(() -> true);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theFilterShowsTheMatchingGoodsInItsOrder() {
        MainActivity main = Launch.toMainScreen();
        ListView list = homeList(main);
        waitFor(() -> rows(list) == 5);
        // The mask goods is not first before filtering, so seeing it first afterwards shows the
        // filter took effect.
        assertNotEquals("补水保湿面膜20片", first(list).getTaobaoItem().getTitle());

        // The filter goes out as a map with a sort id, a shop type id and a rebate range from 20
        // to 30, through EVENT_FILTER_GOODS.
        Map<String, Object> filter = new HashMap<>();
        filter.put("sortId", 3);
        filter.put("shopTypeId", 1);
        filter.put("minPercent", 20);
        filter.put("maxPercent", 30);
        EventInfo.postEvent(EventInfo.EVENT_FILTER_GOODS, filter);
        waitFor(() -> "补水保湿面膜20片".equals(first(list).getTaobaoItem().getTitle()));
        assertEquals(3, rows(list));
    }

    @Test
    public void aCategoryListsItsGoodsAndItsSubMenuOpensTheSubCategory() {
        MainActivity main = Launch.toMainScreen();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        View page = main.getIndexFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getUserVisibleHint() && f.getView() != null).findFirst().get().getView();
        ListView list = ((LQListView) page.findViewById(R.id.gv_goods)).getRefreshableView();
        waitFor(() -> rows(list) == 4);
        waitFor(() -> Launch.visibleTexts(main).contains("连衣裙"));
        Launch.clickText(page, "连衣裙");
        Intent sub = Launch.nextStarted(main);
        assertEquals(SecondMenuActivity.class.getName(), sub.getComponent().getClassName());
        // The sub menu passes its own id 11 and the category id 3 to SecondMenuActivity.
        assertEquals(11, sub.getIntExtra("subCategory", 0));
        assertEquals(3, sub.getIntExtra("classifyId", 0));

        // The intent is also started, to check that the sub-category screen shows the title and
        // its two goods.
        SecondMenuActivity second = (SecondMenuActivity) Launch.start(sub);
        assertTrue(Launch.visibleTexts(second).contains("连衣裙"));
        ListView subList = ((LQListView) second.findViewById(R.id.lvGoods)).getRefreshableView();
        waitFor(() -> rows(subList) == 2);
    }

    @Test
    public void aBannerIsCountedAndAMenuOpensAChannel() {
        MainActivity main = Launch.toMainScreen();
        waitFor(() -> rows(homeList(main)) == 5);
        main.findViewById(R.id.bt_3).performClick();
        Intent channel = Launch.nextStarted(main);
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("九块九", ((Channel) channel.getParcelableExtra("channel")).getTitle());
        // Building and setting up the channel activity from this intent checks that it can start
        // with the parcelable channel.
        Robolectric.buildActivity(ChannelActivity.class, channel).setup();

        ViewPager banners = (ViewPager) main.findViewById(R.id.vp_banner);
        // The child whose left edge equals the pager's scroll offset is the banner on screen, and
        // only that one is clicked.
        for (int i = 0; i < banners.getChildCount(); i++) {
            View banner = banners.getChildAt(i);
            if (banner.getLeft() == banners.getScrollX()) {
                banner.performClick();
            }
        }
        // The banner id is taken as the current item modulo 3 plus 1; item 4, for example, gives
        // banner:2, which must get exactly one click.
        int id = banners.getCurrentItem() % 3 + 1;
        waitFor(() -> server.store.clicks("banner:" + id) == 1);
    }

    @Test
    public void theHomeAdvertShowsOnceADayAndItsTapOpensItsPage() {
        MainActivity main = Launch.toMainScreen();
        // The advert appears as a dialog after the main screen opens, so the test waits for it to
        // be the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisementDialog);
        AdvertisementDialog advert = (AdvertisementDialog) ShadowDialog.getLatestDialog();
        assertTrue(advert.isShowing());
        advert.findViewById(R.id.ivPic).performClick();
        // The picture click closes the dialog and opens the advert's page in H5WebShowActivity.
        assertFalse(advert.isShowing());
        Intent page = Launch.nextStarted(main);
        assertEquals(H5WebShowActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("H5/newbie"));

        // Clearing the recorded dialogs makes sure any dialog found later comes from the second
        // launch.
        ShadowDialog.reset();
        Launch.toMainScreen();
        // The list is read from MainActivity.getMainActivity(), the second launch, and five rows
        // mark its home as loaded before the test checks that no advert came again.
        waitFor(() -> rows(homeList(MainActivity.getMainActivity())) == 5);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdvertisementDialog);
    }

    static ListView homeList(MainActivity main) {
        return ((LQListView) main.findViewById(R.id.lvGoods)).getRefreshableView();
    }

    static int rows(ListView list) {
        // The count is the adapter count minus headers and footers; for example 7 items with 1
        // header and 1 footer give 5 goods rows. A list with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static IndexGoods first(ListView list) {
        // The first goods sits just after the header views, so its position equals the header
        // count.
        return (IndexGoods) list.getAdapter().getItem(list.getHeaderViewsCount());
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Drags the list down from its top and lets go. */
    static void pullDown(View view) {
        // All events share one time stamp. The finger goes down at y 20, moves from 40 to 600 in
        // steps of 20 (29 moves) and lifts at 600.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Scrolls as a finger would until the list's last row shows. */
    static void scrollToEnd(ListView list) {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            // Each step scrolls half the list's height, for example 400 pixels for an 800 high
            // list. ListView.getCount includes header and footer views, so the loop runs until the
            // footer shows.
            list.scrollListBy(list.getHeight() / 2);
            waitFor(() -> true);
        }
    }
}
