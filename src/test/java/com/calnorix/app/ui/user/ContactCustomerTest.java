/*
 * Opens the contact screen and walks through its four actions. Once the QQ group label from the
 * server shows, tapping it copies the bare number to the clipboard. The phone button starts an
 * ACTION_CALL intent to the hotline, and the fail tip opens the QA page in H5WebShowActivity. The
 * QQ button starts an intent whose URI scheme is mqqwpa.
 */
package com.calnorix.app.ui.user;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.ui.h5.H5WebShowActivity;

import org.junit.Test;

import static com.calnorix.app.ui.user.Screens.click;
import static com.calnorix.app.testutil.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactCustomerTest extends AppTest {

    @Test
    public void copyTheServersQqGroupDialTheHotlineAndOpenTheQa() {
        Activity contact = Screens.open(ContactCustomerActivity.class);
        TextView group = (TextView) contact.findViewById(R.id.tvQQGroup);
        // The label is filled in after the server replies, so the test waits for it before
        // clicking; the clipboard then holds only the digits, without the surrounding text.
        waitFor(() -> group.getText().toString().equals("用户群：123456789（点击复制）"));
        click(contact, R.id.tvQQGroup);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(contact, R.id.btnPhone);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());

        click(contact, R.id.tvQQFailTip);
        Intent qa = shadowOf(contact).getNextStartedActivity();
        assertEquals(H5WebShowActivity.class.getName(), qa.getComponent().getClassName());
        assertEquals(UrlConstants.qqQaUrl, qa.getStringExtra("url"));

        click(contact, R.id.btnQQ);
        assertEquals("mqqwpa", shadowOf(contact).getNextStartedActivity().getData().getScheme());
    }
}
