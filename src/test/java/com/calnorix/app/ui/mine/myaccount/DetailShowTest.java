/*
 * Opens the account record screen for record 911 of the demo user and waits until the rebated
 * goods' title is among its visible texts.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.content.Intent;

import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailShowTest extends AppTest {

    @Test
    public void anAccountRecordShowsItsRebatedOrder() {
        Session.loginAsDemo();
        DetailShowActivity detail = (DetailShowActivity) Launch.start(new Intent(RuntimeEnvironment.getApplication(),
                DetailShowActivity.class).putExtra("id", 911));
        waitFor(() -> Launch.visibleTexts(detail).contains("补水保湿面膜20片"));
    }
}
