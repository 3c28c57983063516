/*
 * Covers the mine tab for three accounts. The first checks the user card refreshed from the server
 * and that every grid tool and row opens its screen. The second checks the one-time new-user
 * red-bag dialog, and the third the WeChat invite dialog for a chosen user with its copy button.
 * mineTab switches to the tab and returns the view of the fragment tagged 5 once it exists.
 * freshmanDialogs picks the red-bag dialogs from all dialogs shown so far.
 */
package com.calnorix.app.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MineTest {

    @Test
    public void userCardIsRefreshedFromTheServerAndEachToolOpensItsScreen() {
        Session.loginAsDemo();
        server.store.settle(901); // a rebate of 2475 arrives after login
        MainActivity main = Launch.toMainScreen();
        View mine = mineTab(main);
        // The card's figures come from the server after the tab shows, so the wait is on the money
        // text, and the other figures are read once it has arrived.
        waitFor(() -> "37.09".equals(((TextView) mine.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("8153", ((TextView) mine.findViewById(R.id.tv_fanli)).getText().toString());
        assertEquals("350", ((TextView) mine.findViewById(R.id.tv_qubi)).getText().toString());
        assertEquals("演示用户", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        GridView grid = (GridView) mine.findViewById(R.id.gv_item);
        List<String> opened = new ArrayList<>();
        // Each grid cell is clicked in turn and the started screen's name recorded, so the
        // expected list also fixes the order of the nine tools.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, 0);
            opened.add(started(main));
        }
        assertEquals(Arrays.asList("MyFanLiActivity", "MyShopFanLiActivity", "FollowOrderActivity", "BrowsedBabyActivity",
                "MyAccountActivity", "MyRewardActivity", "MyCollectActivity", "H5WebShowActivity", "ContactCustomerActivity"), opened);

        // Fifteen clickable rows and icons, each matched with the screen at the same index in the
        // expected list; several lead to the same screen, such as ll_fanli and ll_my_fanli.
        int[] rows = {R.id.ll_my_fanli, R.id.ll_my_shop_fanli, R.id.ll_scan_history, R.id.ll_follow_order, R.id.ll_my_account,
                R.id.ll_my_income, R.id.ll_customer, R.id.id_0221, R.id.ll_my_collect, R.id.ll_fanli, R.id.ll_qubi, R.id.ll_money,
                R.id.iv_setting, R.id.iv_header_pic, R.id.ll_alipay_tip};
        opened.clear();
        for (int id : rows) {
            waitFor(() -> true);
            mine.findViewById(id).performClick();
            opened.add(started(main));
        }
        assertEquals(Arrays.asList("MyFanLiActivity", "MyShopFanLiActivity", "BrowsedBabyActivity", "FollowOrderActivity",
                "MyAccountActivity", "MyRewardActivity", "ContactCustomerActivity", "SignGetMoneyActivity", "MyCollectActivity",
                "MyFanLiActivity", "QuBiDetailActivity", "MyAccountActivity", "SettingActivity", "UserInfoActivity",
                "BoundAliPayActivity"), opened);

        View message = mine.findViewById(R.id.btn_message); // unread messages on the server
        // The unread state shows as the button's background, identified by the resource it was
        // created from, and the click then passes hasMessage as true.
        waitFor(() -> message.getBackground() != null && shadowOf(message.getBackground()).getCreatedFromResId() == R.mipmap.icon_has_message);
        message.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("hasMessage", false));
    }

    static View mineTab(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        // The view is returned only after the fragment manager has added the fragment tagged 5.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("5") != null);
        return main.getSupportFragmentManager().findFragmentByTag("5").getView();
    }

    @Test
    public void aNewUserGetsTheRedBagDialogOnceAndItOpensTheTaskPage() {
        Session.login("13700000000", "111111");
        MainActivity main = Launch.toMainScreen();
        View mine = mineTab(main);
        // A new account gets exactly one red-bag dialog, and the mine tab shows its red-bag entry.
        waitFor(() -> freshmanDialogs().size() == 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_redbag).getVisibility());
        Dialog redBag = freshmanDialogs().get(0);
        redBag.findViewById(R.id.iv_pic).performClick();
        Intent task = shadowOf(main).getNextStartedActivity();
        // The task page url carries the current auth token, and the click also closes the dialog.
        assertTrue(task.getStringExtra("url"), task.getStringExtra("url").contains("task/?authToken=" + LQApplication.getAuthToken()));
        assertFalse(redBag.isShowing());

        // Leaving and re-entering the tab and forcing onResume must not show a second dialog, so
        // the shown list still holds only the first one.
        main.findViewById(R.id.rb_index).performClick();
        mineTab(main);
        main.getSupportFragmentManager().findFragmentByTag("5").onResume();
        waitFor(() -> true);
        assertEquals(Arrays.asList(redBag), freshmanDialogs()); // shown once per account
    }

    static List<Dialog> freshmanDialogs() {
        // ShadowDialog keeps every dialog shown during the test, dismissed ones included, which is
        // what lets a second showing be detected.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FreshmanDialog).collect(Collectors.toList());
    }

    @Test
    public void aChosenUserSeesTheWechatInviteAndCanCopyTheNumber() {
        Session.login("13900000000", "654321");
        MainActivity main = Launch.toMainScreen();
        // For this account the invite dialog fragment appears by itself at start, and it is looked
        // up by its tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("InviteWechatFragmentDialog") != null);
        DialogFragment invite = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InviteWechatFragmentDialog");
        TextView wx = (TextView) invite.getView().findViewById(R.id.tv_copy);
        assertEquals("demoapp_service", wx.getText().toString());
        invite.getView().findViewById(R.id.btnClose).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("InviteWechatFragmentDialog") == null);

        View mine = mineTab(main);
        // After closing, the invite comes back only through the chosen-user label on the mine tab.
        waitFor(() -> mine.findViewById(R.id.tv_god_chosen).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.tv_god_chosen).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("InviteWechatFragmentDialog") != null);
        View card = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InviteWechatFragmentDialog")).getView();
        // Copying shows a toast and puts the shown WeChat id on the clipboard.
        assertEquals("复制成功", toastAfter(() -> card.findViewById(R.id.tv_copy).performClick()));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demoapp_service", clip.getText().toString());
    }
}
