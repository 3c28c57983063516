/*
 * Shows which external accounts (Taobao, QQ, WeChat, Weibo) are linked to the signed-in user and
 * lets the user link another one. Each onResume fetches the binding state, and refreshData turns
 * it into a label and an enabled state for each row. Tapping a row opens a confirm dialog, and
 * confirming starts a platform login, either through ThirdPlatformHelper or through a Taobao login
 * activity that returns with request code 4. Both paths end in onThirdLogin, which stores the
 * login details and has the handler send the bind request, whose answer arrives in onAccountBound.
 */
package com.calnorix.app.ui.user;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.AccountBoundInfo;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.view.dialog.DialogAnimation;

import java.net.URLDecoder;

public class BoundAccountActivity extends BaseActivity implements ThirdPlatformHelper.OnThirdLoginListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts as an empty instance, is replaced by each successful fetch, and is patched in place
     * by onAccountBound.
     */
    private AccountBoundInfo accountBoundInfo = new AccountBoundInfo();

    /**
     * 三方第台登录帮助
     */
    private ThirdPlatformHelper thirdPlatformHelper;

    /**
     * 利趣账号
     */
    @InjectView(R.id.tv_lq_account)
    TextView tvLqAccount;

    /**
     * 淘宝账号
     */
    @InjectView(R.id.tv_taobao)
    TextView tvTaobao;

    /**
     * qq账号
     */
    @InjectView(R.id.tv_qq)
    TextView tvQq;

    /**
     * 微信账号
     */
    @InjectView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * 新浪微博账号
     */
    @InjectView(R.id.tv_sina)
    TextView tvSina;

    @InjectView(R.id.ll_lq_account)
    LinearLayout llLqAccount;

    @InjectView(R.id.ll_taobao)
    LinearLayout llTaobao;

    @InjectView(R.id.ll_qq)
    LinearLayout llQq;

    @InjectView(R.id.ll_wechat)
    LinearLayout llWechat;

    @InjectView(R.id.ll_sina)
    LinearLayout llSina;

    /**
     * Nickname of the current user, refreshed by refreshData and inserted into the confirm dialog
     * text; it stays null until a user is found.
     */
    private String nick;

    /**
     * Key of the bind in progress, one of "qq", "sina", "wechat" or "taobao"; set by
     * boundThirdAccount and read by the handler and by onAccountBound.
     */
    String platform;

    @Override
    protected void onPreInject() {
        // Sets the layout whose ids the view injector looks up.
        super.setContentView(R.layout.activity_bound_account);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //设置标题
        tvTitle.setText(R.string.account_bound);

    }

    @Override
    protected void onResume() {
        // Fetching here rather than in init refreshes the rows each time the screen returns to the
        // front, for example after BoundLQAccountActivity closes.
        super.onResume();
        //获取账号绑定信息
        UserApi.getAccountBinding(this, getHttpResponseHandler(this, "onGetAccountBoundInfo"));
    }


    /**
     * 获取账号绑定信息
     *
     * @param response
     * @param statusCode
     */
    public void onGetAccountBoundInfo(String response, Integer statusCode) {
        // A non-200 reply or a result code other than OK_CODE is ignored, and the rows stay as
        // they were.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Result<AccountBoundInfo> result = handleRequestSuccess(response, new TypeReference<Result<AccountBoundInfo>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                accountBoundInfo = result.getData();
                refreshData();

            }
        }
    }

    /**
     * 绑定三方账户
     *
     * @param response
     * @param statusCode
     */
    public void onAccountBound(String response, Integer statusCode) {
        // Closing first hides the loading dialog opened by the handler on every outcome, errors
        // included.
        closeLoadingDialog();
        if (HttpURLConnection.HTTP_OK == statusCode) {
            Result<State> result = handleRequestSuccess(response, new TypeReference<Result<State>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                State state = result.getData();
                // Status 0 or 2 counts as success; any other status shows its description and
                // changes nothing.
                if (state.getStatus() != 0 && state.getStatus() != 2) {
                    showTip(state.getStatusDesc());
                } else {

                    // Only the bound platform is marked "1" locally instead of refetching;
                    // refreshData then shows that row as bound because the value is no longer "0".
                    if ("qq".equals(platform)) {

                        accountBoundInfo.setQq("1");
                    } else if ("sina".equals(platform)) {
                        accountBoundInfo.setWeibo("1");
                    } else if ("wechat".equals(platform)) {
                        accountBoundInfo.setWeixin("1");
                    } else if ("taobao".equals(platform)) {
                        accountBoundInfo.setTaobao("1");
                    }

                    refreshData();
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            // On a non-200 reply, the raw response text itself is shown as the tip.
            showTip(response);
        }
    }

    /**
     * For each platform, only the exact value "0" shows 未绑定 in gray and leaves the row clickable.
     * Any other value, null included, shows 已绑定 and disables the row, so tapping it no longer
     * opens the dialog.
     */
    private void refreshData() {
        // With no signed-in user, nick keeps its previous value.
        User user = LQApplication.getUser();
        if (user != null) {
            nick = user.getNick();
        }

        if ("0".equals(accountBoundInfo.getTaobao())) {
            tvTaobao.setText("未绑定");
            tvTaobao.setTextColor(getResources().getColor(R.color.tv_gray));
            llTaobao.setEnabled(true);
        } else {
            tvTaobao.setText("已绑定");
            tvTaobao.setTextColor(getResources().getColor(R.color.divide_line));
            llTaobao.setEnabled(false);
        }

        if ("0".equals(accountBoundInfo.getQq())) {
            tvQq.setText("未绑定");
            tvQq.setTextColor(getResources().getColor(R.color.tv_gray));
            llQq.setEnabled(true);
        } else {
            tvQq.setText("已绑定");
            tvQq.setTextColor(getResources().getColor(R.color.divide_line));
            llQq.setEnabled(false);
        }

        if ("0".equals(accountBoundInfo.getWeixin())) {
            tvWechat.setText("未绑定");
            tvWechat.setTextColor(getResources().getColor(R.color.tv_gray));
            llWechat.setEnabled(true);
        } else {
            tvWechat.setText("已绑定");
            tvWechat.setTextColor(getResources().getColor(R.color.divide_line));
            llWechat.setEnabled(false);
        }

        if ("0".equals(accountBoundInfo.getWeibo())) {
            tvSina.setText("未绑定");
            tvSina.setTextColor(getResources().getColor(R.color.tv_gray));
            llSina.setEnabled(true);
        } else {
            tvSina.setText("已绑定");
            tvSina.setTextColor(getResources().getColor(R.color.divide_line));
            llSina.setEnabled(false);
        }
    }


    /**
     * Turns the key into a display name for the dialog. Any key not listed, here "liqu", falls
     * through to 利趣, and the text is the bound_tips format filled with that name and then nick.
     */
    private void showBoundTip(final String platform) {
        String platformName = "";
        if ("qq".equals(platform)) {
            platformName = "QQ";
        } else if ("sina".equals(platform)) {
            platformName = "微博";
        } else if ("wechat".equals(platform)) {
            platformName = "微信";
        } else if ("taobao".equals(platform)) {
            platformName = "淘宝";
        } else {
            platformName = "利趣";
        }

        DialogBuilder.showAccountBoundDialog(this,
                String.format(this.getString(R.string.bound_tips), platformName, nick).toString(),
                "朕知道了", "取消", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                    @Override
                    public void onLeftClick() {
                        // The left button confirms. For "liqu" it opens BoundLQAccountActivity,
                        // whose outcome the next onResume fetch picks up; any other key starts
                        // that platform's login.
                        if (platform.equals("liqu")) {
                            startActivity(new Intent(BoundAccountActivity.this, BoundLQAccountActivity.class));
                        } else {
                            boundThirdAccount(platform);
                        }
                    }

                    // The cancel button takes no action.
                    @Override
                    public void onRightClick() {

                    }
                });
    }


    /**
     * Records the platform first, because the handler and onAccountBound read it later, and
     * creates the helper once for reuse. QQ, Weibo and WeChat log in through the helper, which
     * reports back via onThirdLogin or onThirdLoginBack. Taobao instead starts TaoBaoLoginActivity
     * with request code 4, which onActivityResult handles; an unknown key does nothing.
     */
    final void boundThirdAccount(String platform) {

        this.platform = platform;
        if (thirdPlatformHelper == null) {
            thirdPlatformHelper = new ThirdPlatformHelper(this, this);
        }

        if ("qq".equals(this.platform)) {
            thirdPlatformHelper.thirdLogin(new QQ(this), this);
        } else if ("sina".equals(this.platform)) {
            thirdPlatformHelper.thirdLogin(new SinaWeibo(this), this);
        } else if ("wechat".equals(this.platform)) {
            thirdPlatformHelper.thirdLogin(new Wechat(this), this);
        } else if ("taobao".equals(this.platform)) {
            startActivityForResult(new Intent(this, TaoBaoLoginActivity.class), 4);
        }
    }


    /**
     * Details of the latest login from onThirdLogin, held here for the handler to send.
     */
    String openId;
    String name;
    String sex;
    String headerPic;
    String unionid;

    /**
     * Stores the details before posting message 0, so the handler reads this login's values.
     * Posting runs the request on the handler's thread, which is the main thread the activity is
     * built on.
     */
    @Override
    public void onThirdLogin(String openId, String name, String sex, String headerPic, String unionid) {
        this.openId = openId;
        this.name = name;
        this.sex = sex;
        this.headerPic = headerPic;
        this.unionid = unionid;
        handler.sendEmptyMessage(0);
    }

    /**
     * Ignores the message contents; it shows the loading dialog and sends the stored fields with
     * the platform, and the reply is routed to onAccountBound by method name.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showLoadingDailog();
            UserApi.bindThirdParty(BoundAccountActivity.this, openId, name, sex, headerPic, unionid, platform,
                    getHttpResponseHandler(BoundAccountActivity.this, "onAccountBound"));
        }
    };


    /**
     * Only closes the loading dialog; no bind request is made from here.
     */
    @Override
    public void onThirdLoginBack() {
        closeLoadingDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 4 is handled, while the parent implementation
        // still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 淘宝登录返回
                case 4:
                    if (data != null) {
                        // The Taobao user id becomes openId and the URL-decoded nickname becomes
                        // name, with empty strings for sex, picture and unionid. From here the
                        // bind follows the same path as the other platforms.
                        String nickName = data.getStringExtra("nickname");
                        onThirdLogin(data.getStringExtra("taobaoUserId"), URLDecoder.decode(nickName), "", "", "");
                    } else {
                        showTip("获取授权信息失败，请重新登录");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_left, R.id.ll_lq_account, R.id.ll_taobao, R.id.ll_qq, R.id.ll_wechat, R.id.ll_sina})
    protected void onClick(View view) {
        // Each platform row passes its key to showBoundTip, and the title's left view closes the
        // screen.
        switch (view.getId()) {
            case R.id.ll_lq_account:
                showBoundTip("liqu");
                break;
            case R.id.ll_taobao:
                showBoundTip("taobao");
                break;
            case R.id.ll_qq:
                showBoundTip("qq");
                break;
            case R.id.ll_wechat:
                showBoundTip("wechat");
                break;
            case R.id.ll_sina:
                showBoundTip("sina");
                break;
            case R.id.title_left:
                close();
                break;
        }
    }
}
