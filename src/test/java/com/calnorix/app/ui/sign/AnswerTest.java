/*
 * Checks the daily answer tasks reached from the sign hub: a right answer earns qubi and marks the
 * row as answered, a wrong one closes the question, and a fourth question in one day is refused.
 * Each test starts from the list that @Before opens with four tasks loaded. Answers go through the
 * task's web page and its question dialog, and the page's result is handed back to the list. Qubi
 * are read through ShakeSignTest's helper before and after to compare totals.
 */
package com.calnorix.app.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.sign.AnswerTask;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.h5.AnswerTaskH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AnswerTest extends AppTest {
    AnswerListActivity list;

    @Before
    public void openTheAnswerListFromTheHub() {
        Session.loginAsDemo();
        Activity hub = Launch.start(new Intent(RuntimeEnvironment.getApplication(), SignGetMoneyActivity.class));
        hub.findViewById(R.id.ll_newbie).performClick();
        list = (AnswerListActivity) Launch.start(Launch.nextStarted(hub));
        // The list loads its tasks after starting, so tests begin only once all four are in.
        waitFor(() -> list.data.size() == 4);
    }

    @Test
    public void aRightAnswerEarnsQubiAndTheListShowsItAnswered() {
        int qubi = ShakeSignTest.qubi();
        assertEquals("去答题", button(0).getText().toString());
        answer(0, "1元");
        assertEquals("回答正确，获得5趣币", Shown.toast());
        assertEquals(qubi + 5, ShakeSignTest.qubi());
        assertEquals("已答对", button(0).getText().toString());
    }

    @Test
    public void aWrongAnswerIsFinalAndTheFourthQuestionOfTheDayIsRefused() {
        int qubi = ShakeSignTest.qubi();
        // A wrong option earns nothing, and the row then reads as answered, with no second try.
        answer(0, "10元");
        assertEquals("已答过", button(0).getText().toString());
        answer(1, "确认收货后");
        answer(2, "1次");
        // The two right answers after it add 8 qubi in all.
        assertEquals(qubi + 8, ShakeSignTest.qubi());

        Activity again = Launch.start(new Intent(list, AnswerListActivity.class));
        // A fresh list is opened to see the server's state, and the fourth task must show status 3
        // before it is tried; trying it only shows a toast and starts nothing.
        waitFor(() -> ((AnswerListActivity) again).data.size() == 4 && ((AnswerListActivity) again).data.get(3).getAppTaskStatus() == 3);
        ((AnswerListActivity) again).goAnswer(((AnswerListActivity) again).data.get(3));
        assertEquals("今日答题次数已用完", Shown.toast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    TextView button(int row) {
        ListView lv = list.lvAnswer.getRefreshableView();
        // Builds the row's view from the adapter to read the answer button's current label.
        return (TextView) list.adapter.getView(row, null, lv).findViewById(R.id.btnAnswer);
    }

    /** Opens the task's page from its row, picks the option in the question dialog and goes back to the list. */
    void answer(int row, String option) {
        button(row).performClick();
        Intent open = Launch.nextStarted(list);
        AnswerTaskH5Activity page = (AnswerTaskH5Activity) Launch.start(open);
        TextView question = (TextView) page.findViewById(R.id.tv_answer);
        assertEquals(list.data.get(row).getQuestion(), question.getText().toString());
        question.performClick();
        // The toast count is taken before the option is tapped, so the wait ends on the answer's
        // own toast.
        int toasts = ShadowToast.shownToastCount();
        Shown.tapInDialog(option);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        page.findViewById(R.id.iv_close).performClick();
        // The list gets the page's result only through this call, which is what lets it show the
        // row's new state.
        shadowOf(list).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
