/*
 * Signs a user in either by account and password or through a third-party platform, then hands the
 * result back to whichever activity hosts the fragment. Password login runs login, then check,
 * then UserApi.login. Platform login runs thirdPlatformLogin, then ThirdPlatformHelper (or
 * TaoBaoLoginActivity returning through onActivityResult), then onThirdLogin, then handler, then
 * UserApi.loginThirdParty. Both paths end in onLogin, which reveals the code row and fetches its
 * image when the server state asks for it; the isNeedAc flag it sets makes check require the code
 * on the next attempt. On success it saves the user, may join a group from a cached "fromqu"
 * command, then closes LoginActivity or switches MainActivity to its mine fragment. Platform
 * buttons are disabled while a platform login is pending and re-enabled on resume, on pause and in
 * onThirdLoginBack.
 */
package com.calnorix.app.ui.user;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.AppPaths;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.QuCommand;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.user.AcCode;
import com.calnorix.app.bean.user.LoginState;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.share.WechatShareHelper;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.PropertiesUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.view.ClearEditText;

import java.net.URLDecoder;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class LoginFragment extends BaseFragment implements ThirdPlatformHelper.OnThirdLoginListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvLogin0BuyTip)
    TextView tvLogin0BuyTip;

    @InjectView(R.id.edtAccount)
    ClearEditText edtAccount;
    @InjectView(R.id.edtPwd)
    ClearEditText edtPwd;
    @InjectView(R.id.edtAc)
    ClearEditText edtAc;
    @InjectView(R.id.ivAcCode)
    ImageView ivAcCode;
    @InjectView(R.id.llAc)
    LinearLayout llAc;

    @InjectView(R.id.tvForgetPwd)
    TextView tvForgetPwd;

    @InjectView(R.id.btnWechatLogin)
    TextView btnWechatLogin;
    @InjectView(R.id.btnQqLogin)
    TextView btnQqLogin;
    @InjectView(R.id.btnTaobaoLogin)
    TextView btnTaobaoLogin;
    @InjectView(R.id.btnSinaLogin)
    TextView btnSinaLogin;

    @InjectView(R.id.btnBack)
    ImageButton btnBack;
    @InjectView(R.id.sc)
    ScrollView sc;//登录页面

    DisplayImageOptions displayImageOptions;

    /**
     * Set only from the server's login state in onLogin; it starts false, so check never demands a
     * code on the first attempt.
     */
    private boolean isNeedAc = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is stored in rootView rather than returned directly; this method
        // returns whatever super.onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The back button appears only when the host is LoginActivity; INVISIBLE rather than GONE
        // keeps its layout space.
        if (getActivity() instanceof LoginActivity) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.INVISIBLE);
        }

        // A missing property (null) counts as a first login, so the tip shows until onLogin writes
        // "false"; any value other than "true", ignoring case, hides it because
        // Boolean.parseBoolean returns false for it.
        String flag = PropertiesUtils.getProperty(getActivity(), AppPaths.configDir, "config.properties", "firstLogin");
        if (flag == null || Boolean.parseBoolean(flag)) {
            tvLogin0BuyTip.setVisibility(View.VISIBLE);
        } else {
            tvLogin0BuyTip.setVisibility(View.GONE);
        }

        tvTitle.setText(R.string.text_login);
        // The tip string is passed through Html.fromHtml, so any markup in it is rendered rather
        // than shown as text.
        tvLogin0BuyTip.setText(Html.fromHtml(getString(R.string.txt_login_0_buy_tip)));

        loadingDialog = new LoadingDialog(getActivity());

        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_pic);

        // A QuCommand cached under "fromqu" supplies the values onLogin later sends to
        // HomeApi.joinGroup; freebuy is true only when getTt() returns 3.
        quCommand = (QuCommand) CacheUtils.loadObject(getActivity(), "fromqu");
        if (quCommand != null) {
            isQucommond = true;
            prouser = quCommand.getProtUser();
            freeid = quCommand.getActionId();
            freebuy = quCommand.getTt() == 3;
        } else {
            isQucommond = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefills the account from the "tel" preference; with "" as the default, a missing value
        // leaves the field unchanged.
        String tel = (String) SharedPrefsUtils.getValue(getActivity(), "tel", "");
        if (!StringUtils.isEmpty(tel)) {
            edtAccount.setText(tel);
        }
        // Calling onThirdLoginBack here re-enables the platform buttons and closes the dialog on
        // return from another screen, so a platform login that never called back does not leave
        // the buttons disabled.
        onThirdLoginBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        setThirdLoginBtnState(true);
        closeLoadingDialog();
        Intent i = new Intent();
        // Re-reads "fromqu" instead of reusing the field, so the result carries whatever the
        // joinGroup callback in onLogin last saved there; the cast picks the Parcelable overload
        // of putExtra, and result code 25 is set on every pause.
        quCommand = (QuCommand) CacheUtils.loadObject(getActivity(), "fromqu");
        i.putExtra("qu", (Parcelable) quCommand);
        getActivity().setResult(25, i);
    }

    @OnClick({R.id.tvForgetPwd, R.id.btnQqLogin, R.id.btnTaobaoLogin, R.id.btnSinaLogin, R.id.btnWechatLogin, R.id.btnRegister, R.id.btnLogin})
    protected void onClick(View v) {
        // All buttons share this handler, so the branch is chosen by the clicked view's id.
        switch (v.getId()) {
            case R.id.tvForgetPwd:
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
            case R.id.btnWechatLogin:
                // Only the wechat path checks availability first; when it fails, a tip is shown
                // and neither the dialog nor button disabling happens.
                if (WechatShareHelper.isWechatMomentsAvailable()) {
                    showLoadingDailog();
                    thirdPlatformLogin("wechat");
                } else {
                    showTip("请先安装微信或者升级到最新版");
                }
                break;
            case R.id.btnQqLogin:
                showLoadingDailog();
                thirdPlatformLogin("qq");
                break;
            case R.id.btnTaobaoLogin:
                // No loading dialog here because this path starts TaoBaoLoginActivity with request
                // code 4, whose result arrives in onActivityResult.
                thirdPlatformLogin("taobao");
                break;
            case R.id.btnSinaLogin:
                showLoadingDailog();
                thirdPlatformLogin("sina");
                break;
            case R.id.btnRegister:
                Intent intent = new Intent(getActivity(), InputAcActivity.class);
                intent.putExtra("action", "register");
                startActivity(intent);
                break;
            case R.id.btnLogin:
                login();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 with RESULT_OK is handled here; every result is still passed on to
        // super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    if (data != null) {
                        String nickname = data.getStringExtra("nickname");
                        // The nickname is URL-decoded, then the taobaoUserId extra is passed as
                        // openId with empty sex, picture and unionid, joining the same path the
                        // SDK logins use.
                        nickname = URLDecoder.decode(nickname);
                        onThirdLogin(data.getStringExtra("taobaoUserId"), nickname, "", "", "");
                        // This success event is recorded before the server login runs; onLogin
                        // then records its own success or failure.
                        MobclickAgent.onEvent(getActivity(), "_loginSuccessed");
                    } else {
                        showTip("获取授权信息失败，请重新登录");
                        MobclickAgent.onEvent(getActivity(), "_loginFailed");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setThirdLoginBtnState(boolean state) {
        // Exceptions are swallowed, so calling this while the buttons are null, for example after
        // reset, does nothing.
        try {
            btnWechatLogin.setEnabled(state);
            btnQqLogin.setEnabled(state);
            btnTaobaoLogin.setEnabled(state);
            btnSinaLogin.setEnabled(state);
        } catch (Exception e) {
        }
    }

    private void thirdPlatformLogin(String platformType) {
        // Kept in a field because the handler sends it, along with the profile fields, to
        // loginThirdParty.
        platform = platformType;
        // A new helper is made per click with this fragment as its listener, so its results arrive
        // in onThirdLogin and onThirdLoginBack.
        ThirdPlatformHelper helper = new ThirdPlatformHelper(getActivity(), this);
        setThirdLoginBtnState(false);
        if ("qq".equals(platform)) {
            helper.thirdLogin(new QQ(getActivity()), getActivity());
        } else if ("sina".equals(platform)) {
            helper.thirdLogin(new SinaWeibo(getActivity()), getActivity());
        } else if ("wechat".equals(platform)) {
            helper.thirdLogin(new Wechat(getActivity()), getActivity());
        } else if ("taobao".equals(platform)) {//淘宝登录
            startActivityForResult(new Intent(getActivity(), TaoBaoLoginActivity.class), 4);
        }
    }

    /**
     * 获取验证码
     */
    private void getAcPic() {
        // The response handler is built from this fragment and the name "onGetAcPic", so that
        // string must match the callback's name.
        UserApi.getVerifyCode(getActivity(), getHttpResponseHandler(this, "onGetAcPic"));
    }

    /**
     * 刷新验证码的回调
     */
    public void onGetAcPic(String response, Integer responseCode) {
        // Non-200 replies and non-OK codes are ignored, which leaves the previous code image in
        // place.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Result<AcCode> result = handleRequestSuccess(response, new TypeReference<Result<AcCode>>() {
            });
            if (Result.OK_CODE == result.getCode()) {
                ImageLoaderUtils.displayImage2(result.getData().getVcodeImg(), ivAcCode);
            }
        }
    }

    /**
     * Copied from the cached QuCommand in init and sent to HomeApi.joinGroup after a successful
     * login; isQucommond records whether such a command was found.
     */
    private boolean freebuy;
    private int freeid;
    private int prouser = 0;
    private boolean isQucommond = false;
    private QuCommand quCommand;

    /**
     * 登录的回调
     */
    public void onLogin(String response, Integer responseCode) {
        // The dialog is closed first, so every outcome below, including errors, ends with it
        // hidden.
        closeLoadingDialog();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Result2<User, LoginState> result = ((BaseActivity) getActivity()).handleRequestSuccess2(response, new TypeReference<Result2<User, LoginState>>() {
            });

            if (Result2.OK_CODE == result.getCode()) {
                LoginState state = result.getState();
                // The code flag is taken from every OK reply, even a failed attempt, so when the
                // server starts asking for a code the row appears and a fresh image is fetched
                // before the next try.
                isNeedAc = state.isNeedCode();
                //如果需要验证码,显示验证码输入框编辑框
                if (isNeedAc) {
                    llAc.setVisibility(View.VISIBLE);
                    getAcPic();
                } else {
                    llAc.setVisibility(View.GONE);
                }

                // Only status 1 saves the user and leaves the screen; any other status shows the
                // server's status description.
                if (1 == state.getStatus()) {
                    User user = result.getData();
                    final Activity activity = getActivity();
                    LQApplication.saveUser(user);
                    MobclickAgent.onEvent(getActivity(), "_loginSuccessed");

                    // Writing "false" makes init hide the first-login tip from then on.
                    PropertiesUtils.setProperty(activity, AppPaths.configDir, "config.properties", "firstLogin", "false");
                    // The group join runs only for odd user types and only when a command was
                    // cached; for example, type 3 joins and type 2 skips.
                    if (user.getType() % 2 != 0) {
                        if (isQucommond) {
                            HomeApi.joinGroup(getActivity(), prouser, freebuy, freeid, new HttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    // Uses the captured activity because getActivity() returns
                                    // null once the fragment is detached; this overwrites the
                                    // "fromqu" entry with null.
                                    CacheUtils.saveObject(activity, null, "fromqu");
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    super.onFailure(statusCode, headers, responseBody, error);
                                }
                            });
                        }
                    }
                    // Inside MainActivity the login fragment is removed and the mine fragment
                    // shown; any other host is cast to LoginActivity, which throws
                    // ClassCastException for a host of another type.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).removeLoginRegisterFragment();
                        ((MainActivity) activity).changeFragment(MainActivity.MINE_FRAGMENT_FRAGMENT_TAG, true);
                    } else {
                        getActivity().setResult(Activity.RESULT_OK);
                        ((LoginActivity) getActivity()).close();
                    }
                } else {
                    MobclickAgent.onEvent(getActivity(), "_loginFailed");
                    showTip(state.getStatusDesc());
                }
            } else {
                MobclickAgent.onEvent(getActivity(), "_loginFailed");
                showTip(result.getMsg());
            }
        } else {
            MobclickAgent.onEvent(getActivity(), "_loginFailed");
            showTip(response);
        }
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the dialog and request
     * run on that thread whatever thread calls onThirdLogin.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showLoadingDailog();
            // Reads the profile fields when the message is handled, so a second onThirdLogin
            // before this runs would overwrite them.
            UserApi.loginThirdParty(getActivity(), openId, name, sex, headerPic, unionid, platform, getHttpResponseHandler(LoginFragment.this, "onLogin"));
        }
    };
    String openId;
    String name;
    String sex;
    String headerPic;
    String unionid;
    String platform;

    @Override
    public void onThirdLogin(String openId, String name, String sex, String headerPic, String unionid) {
        this.openId = openId;
        this.name = name;
        this.sex = sex;
        this.headerPic = headerPic;
        this.unionid = unionid;
        // The message carries no data; its arrival alone triggers the request built from the
        // fields set above.
        handler.sendEmptyMessage(0x0);
    }

    @Override
    public void onThirdLoginBack() {
        setThirdLoginBtnState(true);
        closeLoadingDialog();
    }

    private void login() {
        String account = edtAccount.getText().toString();
        String pwd = edtPwd.getText().toString();
        String ac = edtAc.getText().toString();
        // Nothing is sent unless check passes; the dialog is closed again in onLogin.
        if (check(account, pwd, ac)) {
            showLoadingDailog();
            UserApi.login(getActivity(), account, pwd, ac, getHttpResponseHandler(this, "onLogin"));
        }
    }

    private boolean check(String account, String pwd, String ac) {
        boolean flag;
        // Checks run in the order account, password, code, and only the first failure shows a tip.
        if (StringUtils.isEmpty(account)) {
            showTip(R.string.error_empty_account);
            flag = false;
        } else if (StringUtils.isEmpty(pwd)) {
            showTip(R.string.error_empty_pwd);
            flag = false;
        } else if (isNeedAc && StringUtils.isEmpty(ac)) {
            showTip(R.string.error_empty_ac);
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }


}
