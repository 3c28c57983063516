/*
 * Hosts ConfirmOrderHelper on a standalone ListView inside a web screen and checks the header it
 * builds for the demo user's paid orders awaiting receipt. The helper loads its orders after init,
 * so the test waits for the adapter to fill. It then reads the header's state text and one row
 * built from the adapter, whose order number and title views are found by the ids the row layout
 * uses.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.ui.common.WebShowActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ConfirmOrderHelperTest extends AppTest {
    @Test
    public void listsThePaidOrdersAwaitingReceiptInItsHeader() {
        Session.loginAsDemo();
        // Nothing in the app hosts the header yet: any screen with a list can, as here.
        WebShowActivity screen = (WebShowActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(), WebShowActivity.class)
                .putExtra("url", "http://tapp.demoapp.example/H5/fanRule"));
        ListView list = new ListView(screen);
        ConfirmOrderHelper helper = new ConfirmOrderHelper(screen);
        // init attaches the header to the list and starts loading, so the adapter is empty until
        // the answer arrives.
        helper.init(list);
        waitFor(() -> helper.adapter.getCount() > 0);
        // One order awaits receipt, and the header's count text agrees with it.
        assertEquals(1, helper.adapter.getCount());
        assertEquals("有1笔订单待确认收货，确认收货后返利到账", ((TextView) helper.llHeader.findViewById(R.id.tvState)).getText().toString());
        View row = helper.adapter.getView(0, null, list);
        assertEquals("订单号:3001000000000001", ((TextView) row.findViewById(R.color.vbid_00ad)).getText().toString());
        assertEquals("蓝牙无线耳机", ((TextView) row.findViewById(R.color.vbid_00ac)).getText().toString());
    }
}
