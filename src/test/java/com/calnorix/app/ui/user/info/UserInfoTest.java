/*
 * Drives the user info screens as the demo user, logged in before each test, by clicking and
 * typing through Screens and answering Shown's dialogs. Each test then checks both the TestBackend
 * copy of the user and LQApplication's user. Server writes answer asynchronously, so results are
 * polled with waitFor instead of asserted at once. Gallery and camera picks are fed back with
 * receiveResult, since no real picker runs.
 */
package com.calnorix.app.ui.user.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;
import com.calnorix.app.testutil.Launch;
import com.calnorix.app.testutil.Session;
import com.calnorix.app.testutil.Shown;
import com.calnorix.app.ui.user.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.TestBackend;

import static com.calnorix.app.ui.user.Screens.click;
import static com.calnorix.app.testutil.Shown.tapInDialog;
import static com.calnorix.app.testutil.Shown.toast;
import static com.calnorix.app.ui.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AppTest {

    @Before
    public void login() {
        Session.loginAsDemo();
    }

    static JSONObject demoOnServer() {
        // Assumes the demo user is the first entry of the server's users; it is reparsed on each
        // call, so it sees changes made since the last call.
        return JSON.parseArray(TestBackend.json("users")).getJSONObject(0);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndChangesSex() {
        Activity info = Screens.open(UserInfoActivity.class);
        assertEquals("男", text(info, R.id.tvSex));
        assertEquals("VIP1", text(info, R.id.tvLevel));
        click(info, R.id.llSex);
        tapInDialog("女");
        // The label changes only after the server answers, so the test waits for it before reading
        // the server.
        waitFor(() -> "女".equals(text(info, R.id.tvSex)));
        // The server stores sex as a number; choosing 女 gives 2.
        assertEquals(2, demoOnServer().getIntValue("sex"));
        assertEquals("女", LQApplication.getUser().getSexString());
    }

    @Test
    public void avatarFromTheGalleryOrTheCameraIsUploaded() throws Exception {
        Activity info = Screens.open(UserInfoActivity.class);
        // Starts with the PNG signature; the test compares only logo URLs, never the image itself.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(info.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png);
        click(info, R.id.ivEditPic);
        tapInDialog("从相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The demo user's logo starts as avatar10001.png; once the server holds a different one,
        // the upload has landed and that URL is kept.
        waitFor(() -> !demoOnServer().getString("userlogo").endsWith("avatar10001.png"));
        String logo = demoOnServer().getString("userlogo");
        // The app's user is updated after the server, so it is polled separately.
        waitFor(() -> logo.equals(LQApplication.getUser().getUserlogo()));

        click(info, R.id.ivEditPic);
        tapInDialog("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns no data, so the screen must read the photo from
        // PickPicDialog.picPath; the test writes that file itself before returning the result.
        Files.write(new File(PickPicDialog.picPath).toPath(), png);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> !logo.equals(LQApplication.getUser().getUserlogo()));
        assertEquals(demoOnServer().getString("userlogo"), LQApplication.getUser().getUserlogo());
    }

    @Test
    public void realNameIsBoundThenChangedOnlyAfterTheOldNameIsGiven() {
        Activity info = Screens.open(UserInfoActivity.class);
        click(info, R.id.llRealName);
        // The click starts RealNameActivity; Launch.nextStarted takes that intent so it can be
        // run.
        Activity realName = Launch.start(Launch.nextStarted(info));
        // An empty name is refused with a toast.
        click(realName, R.id.btnOk);
        assertEquals("请输入您的姓名", toast());
        type(realName, R.id.edtRealName, "王小明");
        click(realName, R.id.btnOk);
        waitFor(realName::isFinishing);
        assertEquals("王小明", demoOnServer().getString("realName"));

        // Reopened after binding, the tip shows the bound name masked: only its first character,
        // then asterisks.
        realName = Screens.open(RealNameActivity.class);
        assertTrue(text(realName, R.id.tv_tip).contains("王**"));
        type(realName, R.id.edtRealName, "王小红");
        click(realName, R.id.btnOk);
        // Changing the name first asks for the old one; a wrong old name is refused with this
        // toast.
        assertEquals("您输入的原真实姓名不正确", toast());
        type(realName, R.id.edtRealName, "王小明");
        // The right old name moves the screen on to ask for the new name, which the next click
        // submits.
        click(realName, R.id.btnOk);
        type(realName, R.id.edtRealName, "李四");
        click(realName, R.id.btnOk);
        waitFor(realName::isFinishing);
        assertEquals("李四", demoOnServer().getString("realName"));
        assertEquals("李四", LQApplication.getUser().getRealName());
    }

    @Test
    public void addressShowsTheServersAndSavesTheNewOne() {
        Activity address = Screens.open(AddressActivity.class);
        // The saved address loads from the server asynchronously, so the test waits until the name
        // field is filled.
        waitFor(() -> "张三".equals(text(address, R.id.edt_name)));
        assertEquals("上海市 上海市 浦东新区", text(address, R.id.tv_location));
        type(address, R.id.edt_address, "");
        // Submitting with an empty detail line is refused before anything is saved.
        click(address, R.id.btnSubmit);
        assertEquals("请输入您的详细地址", toast());

        click(address, R.id.tv_location);
        NumberPicker province = (NumberPicker) Shown.dialog().findViewById(R.id.np_province);
        province.setValue(2);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it by
        // hand, as a user's scroll would, so that the dependent pickers follow the new province.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 2);
        tapInDialog("确定");
        // Province index 2, with the city and district the pickers then show, gives this location
        // line.
        assertEquals("广东省 广州市 天河区", text(address, R.id.tv_location));
        type(address, R.id.edt_address, "天河路1号");
        click(address, R.id.btnSubmit);
        waitFor(address::isFinishing);
        // The success toast is read after the screen has finished, because the click cleared
        // earlier toasts.
        assertEquals("保存成功", toast());
        JSONObject saved = demoOnServer().getJSONObject("address");
        assertEquals("广州市", saved.getString("addrcity"));
        // The district id saved is the one the picker chose, not typed text.
        assertEquals(300, saved.getIntValue("addrdistrictid"));
        assertEquals("天河路1号", saved.getString("address"));
    }
}
