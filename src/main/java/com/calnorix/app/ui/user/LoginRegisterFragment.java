/*
 * Runs the login screen inside either LoginActivity or MainActivity. Password login reads the
 * three inputs, checks them and calls UserApi.login. The Wechat, QQ and SinaWeibo buttons go
 * through ThirdPlatformHelper, while taobao goes through a separate activity whose result comes
 * back in onActivityResult. Third-party callbacks store the profile in fields and post to a
 * Handler, which sends those fields to UserApi.loginThirdParty. Both login paths are answered in
 * onLogin, which can turn on the captcha row and load its image, and on success saves the user and
 * leaves the screen in a way that depends on the host activity.
 */
package com.calnorix.app.ui.user;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.igexin.sdk.PushManager;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.bean.user.AcCode;
import com.calnorix.app.bean.user.LoginState;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.view.ClearEditText;

import java.net.URLDecoder;

/**
 * 登录注册
 */
public class LoginRegisterFragment extends BaseFragment implements ThirdPlatformHelper.OnThirdLoginListener {

    DisplayImageOptions displayImageOptions;

    @InjectView(R.id.btn_back)
    ImageButton btnBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edt_account)
    ClearEditText edtAccount;
    @InjectView(R.id.edt_pwd)
    ClearEditText edtPwd;
    @InjectView(R.id.edt_ac)
    ClearEditText edtAc;
    @InjectView(R.id.iv_ac_code)
    ImageView ivAcCode;
    @InjectView(R.id.ll_ac)
    LinearLayout llAc;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @InjectView(R.id.btn_wechat_login)
    TextView btnWechatLogin;
    @InjectView(R.id.btn_qq_login)
    TextView btnQqLogin;
    @InjectView(R.id.btn_taobao_login)
    TextView btnTaobaoLogin;
    @InjectView(R.id.btn_sina_login)
    TextView btnSinaLogin;
    @InjectView(R.id.sc)
    ScrollView sc;

    String clientId;    //个推ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only fills rootView here; the view that is returned comes from the BaseFragment call.
        rootView = inflater.inflate(2130968662, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The back button shows only when the host is LoginActivity; INVISIBLE, unlike GONE, keeps
        // the button's space in the layout.
        if(getActivity() instanceof LoginActivity){
            btnBack.setVisibility(View.VISIBLE);
        }else{
            btnBack.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(2131230968);
        loadingDialog = new LoadingDialog(getActivity());
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903112);

        clientId = PushManager.getInstance().getClientid(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refills the account box from the "tel" preference, or an empty string when
        // none is stored, so coming back to this screen overwrites whatever was typed.
        String tel = (String) SharedPrefsUtils.getValue(getActivity(), "tel", "");
        edtAccount.setText(tel);

        onThirdLoginBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the fragment leaves the foreground, for example when
        // TaoBaoLoginActivity is started; onLogin closes it too.
        closeLoadingDialog();
    }

    @OnClick({ R.id.tv_forget_pwd, R.id.btn_wechat_login, R.id.btn_qq_login, R.id.btn_taobao_login,
            R.id.btn_sina_login, R.id.tv_register, R.id.tv_login })
    protected void onClick(View v) {
        // Each branch compares v.getId() with the constant on its case label. The platform
        // branches call thirdPlatformLogin, three of them after showing the dialog. One branch
        // opens InputAcActivity with action "register", and one runs the password login.
        switch (v.getId()) {
        case R.color.vbid_0149:
            showLoadingDailog();
            thirdPlatformLogin("wechat");
            break;
        case R.color.vbid_014a:
            showLoadingDailog();
            thirdPlatformLogin("qq");
            break;
        case R.color.vbid_014b:
            thirdPlatformLogin("taobao");
            break;
        case R.color.vbid_014c:
            showLoadingDailog();
            thirdPlatformLogin("sina");
            break;
        case R.color.vbid_0147:
            startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
            break;
        case R.color.vbid_0148: {
            Intent intent = new Intent(getActivity(), InputAcActivity.class);
            intent.putExtra("action", "register");
            startActivity(intent);
            break;
        }
        case R.color.vbid_0146:
            login();
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply is handled; request code 4 is the code that thirdPlatformLogin
        // uses to start TaoBaoLoginActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 4:
                if (data != null) {
                    String name = data.getStringExtra("nickname");
                    // The nickname arrives URL-encoded and is decoded first. The Taobao user id is
                    // passed as openId, and sex, header picture and unionid are passed as empty
                    // strings, so from here on the same path as the other platforms runs.
                    name = URLDecoder.decode(name);
                    onThirdLogin(data.getStringExtra("taobaoUserId"), name, "", "", "");
                }
                break;

            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set by thirdPlatformLogin and read by the Handler when it calls loginThirdParty, so it has
     * to be assigned before any third-party callback arrives.
     */
    String platform;

    private void thirdPlatformLogin(String platform) {
        this.platform = platform;
        // A new helper is made for each attempt, with this fragment as the listener that receives
        // onThirdLogin; taobao skips the helper and reports back through onActivityResult.
        ThirdPlatformHelper thirdPlatformHelper = new ThirdPlatformHelper(getActivity(), this);
        if ("qq".equals(platform)) {
            thirdPlatformHelper.thirdLogin(new QQ(getActivity()), getActivity());
        } else if ("sina".equals(platform)) {
            thirdPlatformHelper.thirdLogin(new SinaWeibo(getActivity()), getActivity());
        } else if ("wechat".equals(platform)) {
            thirdPlatformHelper.thirdLogin(new Wechat(getActivity()), getActivity());
        } else if ("taobao".equals(platform)) {
            startActivityForResult(new Intent(getActivity(), TaoBaoLoginActivity.class), 4);
        }
    }

    private void getAcPic() {
        // The response is sent to the method named onGetAcPic on this fragment.
        UserApi.getVerifyCode(getActivity(), getHttpResponseHandler(this, "onGetAcPic"));
    }

    /**
     * Set from the server's LoginState in onLogin; while it is true, check rejects an empty
     * captcha field.
     */
    private boolean isNeedAc = false;

    public void onGetAcPic(String content, Integer tag) {
        // The captcha image is shown only for HTTP 200 with an OK result code; any other reply
        // leaves ivAcCode as it was.
        if (tag == HttpURLConnection.HTTP_OK) {
            Result<AcCode> result = handleRequestSuccess(content,
                    new TypeReference<Result<AcCode>>() {
                    });
            if (Result.OK_CODE == result.getCode()) {
                AcCode acCode = result.getData();
                ImageLoaderUtils.displayImage(acCode.getVcodeImg(), ivAcCode);
            }
        }
    }

    public void onLogin(String content, Integer tag) {
        // Shared callback for password and third-party login, so the dialog is closed first
        // whatever the outcome.
        closeLoadingDialog();
        if (tag == HttpURLConnection.HTTP_OK) {
            Result2<User, LoginState> result = handleRequestSuccess(content,
                    new TypeReference<Result2<User, LoginState>>() {
                    });
            if (Result2.OK_CODE == result.getCode()) {
                LoginState loginState = result.getState();
                // When the server asks for a captcha, the row is shown and a fresh image is loaded
                // even on a failed attempt, so the next try can include the code.
                isNeedAc = loginState.isNeedCode();

                if (isNeedAc) {
                    llAc.setVisibility(View.VISIBLE);
                    getAcPic();
                } else {
                    llAc.setVisibility(View.GONE);
                }

                // Status 1 means success, and the user is saved. A MainActivity host then removes
                // this fragment and switches to the fragment tagged MINE_FRAGMENT_FRAGMENT_TAG.
                // Any other host is treated as LoginActivity, which gets RESULT_OK and is closed.
                if (1 == loginState.getStatus()) {
                    User user = result.getData();
                    Activity activity = getActivity();
                    LQApplication.saveUser(user);
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).removeLoginRegisterFragment();
                        ((MainActivity) activity).changeFragment(MainActivity.MINE_FRAGMENT_FRAGMENT_TAG, true);
                    } else {    //来自登录页面
                        getActivity().setResult(Activity.RESULT_OK);
                        ((LoginActivity) getActivity()).close();
                    }
                } else {
                    // Other statuses show the server's status text; a non-OK code shows the result
                    // message, and a reply other than HTTP 200 shows content itself.
                    showTip(loginState.getStatusDesc());
                }
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(content);
        }
    }
    
    String openId;
    String name;
    String headerPic;
    String sex;
    String unionid;
    /**
     * Stores the profile in fields and posts message 0 so the request starts on the Handler's
     * thread. The fields are the only way the data reaches handleMessage, so a second callback
     * before the message is handled overwrites the first.
     */
    @Override
    public void onThirdLogin(String openId, String name, String sex, String headerPic,
            String unionid) {
        this.openId = openId;
        this.name = name;
        this.sex = sex;
        this.headerPic = headerPic;
        this.unionid = unionid;
        handler.sendEmptyMessage(0);
    }
    @Override
    public void onThirdLoginBack() {
    }

    /**
     * Built with the Looper of the thread that constructs the fragment. Any message, whatever its
     * what value, shows the dialog and starts a third-party login with the stored fields and
     * platform.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            showLoadingDailog();
            onThirdLoginBack();
            UserApi.loginThirdParty(getActivity(), openId, name, sex, headerPic, unionid, platform,
                    getHttpResponseHandler(LoginRegisterFragment.this, "onLogin"));
        };
    };

    private void login() {
        String tel = edtAccount.getText().toString();
        String pwd = edtPwd.getText().toString();
        String ac = edtAc.getText().toString();
        // The request is sent only after check passes, and the captcha text goes with it even when
        // none was asked for.
        if (check(tel, pwd, ac)) {
            showLoadingDailog();
            UserApi.login(getActivity(), tel, pwd, ac,
                    getHttpResponseHandler(LoginRegisterFragment.this, "onLogin"));
        }

    }
    

    /**
     * Checks run in order and stop at the first failure, which alone gets a tip. With a filled
     * account and an empty password, only the password tip shows and false is returned. The
     * captcha counts only while isNeedAc is true.
     */
    private boolean check(String tel, String pwd, String ac) {
        boolean isPass = false;
        if (StringUtils.isEmpty(tel)) {
            showTip(2131230836);
        } else if (StringUtils.isEmpty(pwd)) {
            showTip(2131230915);
        } else if (isNeedAc && StringUtils.isEmpty(ac)) {
            showTip(2131230832);
        } else {
            isPass = true;
        }
        return isPass;
    }
    
}
