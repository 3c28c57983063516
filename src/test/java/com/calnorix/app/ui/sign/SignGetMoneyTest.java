/*
 * Opens SignGetMoneyActivity from the main screen and checks that the ll_zjfb entry is visible
 * when the backend supplies its page, and that a click starts H5WebShowActivity with that page's
 * URL.
 */
package com.calnorix.app.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.ui.h5.H5WebShowActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignGetMoneyTest extends AppTest {

    @Test
    public void theEarnJfbEntryShowsWhenTheServerHasItsPageAndOpensIt() {
        Activity hub = Launch.start(new Intent(Launch.toMainScreen(), SignGetMoneyActivity.class));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_zjfb).getVisibility());
        hub.findViewById(R.id.ll_zjfb).performClick();
        Intent page = Launch.nextStarted(hub);
        assertEquals(H5WebShowActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://tapp.demoapp.example/H5/mjb", page.getStringExtra("url"));
    }
}
