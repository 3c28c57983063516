/*
 * Checks the goods share panel against a list of share entries keyed by channel. Buttons take
 * their labels and actions from the entries in order. A channel button shares, toasts success,
 * calls the listener and closes the panel. The lqtoken button copies its entry's link and toasts
 * the command text.
 */
package com.calnorix.app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.FanliRule.ShareInfoBean;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.setting.AboutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GoodsSharePanelTest extends AppTest {

    @Test
    public void eachButtonSharesItsOwnEntryAndTheCommandIsCopied() {
        Session.loginAsDemo();
        // WeChat is made present on the device before sharing to the wx_session entry on btn3.
        Shown.installWeChat();
        Activity host = Launch.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        final boolean[] shared = new boolean[1];
        GoodsSharePanel panel = new GoodsSharePanel(host).setShareListener(() -> shared[0] = true);
        // Keys map to buttons by position: qzone on btn1, lqtoken on btn2 and wx_session on btn3.
        panel.share(entries("qzone", "lqtoken", "wx_session"));
        assertEquals("QQ空间", ((TextView) panel.findViewById(R.id.btn1)).getText().toString());
        panel.findViewById(R.id.btn3).performClick();
        assertEquals("分享成功", Shown.toast());
        assertEquals(true, shared[0]);
        assertFalse(panel.isShowing());

        // A second panel is built because the first one closed after sharing.
        GoodsSharePanel again = new GoodsSharePanel(host);
        again.share(entries("qzone", "lqtoken", "wx_session"));
        again.findViewById(R.id.btn2).performClick();
        assertEquals("复制这段话￥lqtoken￥打开利趣", Shown.toast());
        // The clipboard receives the entry's link, while the toast shows its content, which is the
        // command text.
        assertEquals("http://tapp.demoapp.example/s/lqtoken", ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    static List<ShareInfoBean> entries(String... keys) {
        List<ShareInfoBean> list = new ArrayList<>();
        for (String key : keys) {
            ShareInfoBean bean = new ShareInfoBean();
            bean.setKey(key);
            bean.setTitle("夏季新款碎花连衣裙");
            // Only the lqtoken entry gets the command text as its content. The links differ by
            // key, so the copied link shows which entry was used.
            bean.setContent("lqtoken".equals(key) ? "复制这段话￥lqtoken￥打开利趣" : "返13.8元");
            bean.setImg("http://tapp.demoapp.example/img/g101.png");
            bean.setLink("http://tapp.demoapp.example/s/" + key);
            list.add(bean);
        }
        return list;
    }
}
