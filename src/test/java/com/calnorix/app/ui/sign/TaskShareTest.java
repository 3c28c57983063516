/*
 * Opens the task list from the sign hub, taps a task and shares it from the detail screen. A
 * logged-in user with WeChat installed sees the success toast, gains 10 qubi and gets one more
 * jobLog entry, taking the count from 13 to 14. A guest instead gets a login dialog that starts
 * LoginActivity for a result, and the count stays at 13.
 */
package com.calnorix.app.ui.sign;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TaskShareTest extends AppTest {

    @Test
    public void forwardingATaskToWeChatMomentsEarnsItsQubi() {
        Session.loginAsDemo();
        Shown.installWeChat();
        int qubi = ShakeSignTest.qubi();
        TaskDetailActivity detail = openFirstTask();
        assertEquals("分享夏季女装专场", detail.tvTitle.getText().toString());

        detail.llBottom.performClick();
        assertEquals("分享成功", Shown.toast());
        waitFor(() -> ShakeSignTest.qubi() == qubi + 10);
        // 14 is the 13 entries the guest test leaves unchanged plus this one share.
        assertEquals(14, shares());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeForwarding() {
        Shown.installWeChat();
        TaskDetailActivity detail = openFirstTask();
        detail.llBottom.performClick();
        Shown.tapInDialog("去登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(13, shares());
    }

    /**
     * Counts the jobLog entries of the first user, the record each share adds to.
     */
    static int shares() {
        return JSON.parseArray(TestBackend.json("users")).getJSONObject(0).getJSONArray("jobLog").size();
    }

    static TaskDetailActivity openFirstTask() {
        Activity hub = Launch.start(new Intent(RuntimeEnvironment.getApplication(), SignGetMoneyActivity.class));
        hub.findViewById(R.id.ll_sign).performClick();
        TaskLvActivity tasks = (TaskLvActivity) Launch.start(Launch.nextStarted(hub));
        // The list fills asynchronously, so the item click waits until data has entries.
        waitFor(() -> !tasks.data.isEmpty());
        // Position 1, not 0, is the row whose detail carries the title the first test expects; the
        // click passes a null view.
        tasks.lvTask.getRefreshableView().performItemClick(null, 1, 0);
        return (TaskDetailActivity) Launch.start(Launch.nextStarted(tasks));
    }
}
