/*
 * Base for the app's activities: onCreate registers each one with AppManager, calls onPreInject,
 * injects views and then calls init. Each resume, except on splash and guide screens, reads the
 * clipboard for a shop URL or a $key$ token; if it finds either, it asks the server and may show a
 * result dialog. It also supplies JSON parsing that turns parse errors into a code-0 result,
 * reflective dispatch of HTTP responses to a named method on a receiver, a reused loading dialog,
 * and back-key handling that finishes through AppManager.
 */
package com.calnorix.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.calnorix.app.AppManager;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.bean.common.QuCommand;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.ui.common.QuCommandDialogFragment;
import com.calnorix.app.ui.common.QuCommandFailDialogFragment;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.main.GuideActivity;
import com.calnorix.app.ui.main.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.ys.androidutils.StringUtils;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 所有activity的父类
 */
public abstract class BaseActivity extends FragmentActivity {
    public boolean isPullDown = true;
    protected boolean changeStatusBarColor = true;
    protected LoadingDialog loadingDialog;
    /**
     * Keeps the last clipboard text that held neither a URL nor a key; only quCommand writes it in
     * this class.
     */
    protected String cliptext = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This hook runs before view injection and before init, so whatever the subclass sets up
        // here, such as its layout, exists when ButterKnife looks up views.
        this.onPreInject();
        // close() later finishes this activity through the same AppManager registry.
        AppManager.getInstance().pushActivity(this);
        ButterKnife.inject(this);
        if (changeStatusBarColor) {
        }
        // init runs last, so subclasses can use injected fields in it.
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checking on every resume also catches text copied while the app was in the background.
        quCommand();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps the dialog from outliving its window; the activity then goes to
        // BaseApi.initHttp.
        closeLoadingDialog();
        cancelHttpRequest(this);
    }


    /**
     * 显示提示信息
     */
    public void showTip(String tip) {
        RnToast.showToast(this, tip);
    }

    /**
     * 显示提示信息
     *
     * @param id 资源ID
     */
    public void showTip(int id) {
        RnToast.showToast(this, id);
    }

    /**
     * Parses the body with BaseApi.parseJson into the caller's type. On any exception it builds a
     * Result with code 0 and the timeout text instead, so callers check the code either way. A
     * null body throws inside the try and also ends up in that fallback.
     */
    public <T> T handleRequestSuccess(String responseBody, TypeReference<T> typeReference) {
        Logger.d("----------------:" + responseBody);
        Object result = null;
        try {
            result = BaseApi.parseJson(new StringBuffer(responseBody).toString(), typeReference);
        } catch (Exception e) {
            Logger.e(e.getMessage());
            result = new Result<T>();
            ((Result) result).setCode(0);
            ((Result) result).setMsg(getResources().getString(R.string.http_timeout));
        }
        return (T) result;
    }

    /**
     * Same flow as handleRequestSuccess, but the fallback is a Result2 with code 0 and nothing is
     * logged, for callers whose type is a Result2.
     */
    public <T> T handleRequestSuccess2(String responseBody, TypeReference<T> typeReference) {
        Logger.d("----------------:" + responseBody);
        Object result = null;
        try {
            result = BaseApi.parseJson(new StringBuffer(responseBody).toString(), typeReference);
        } catch (Exception e) {
            result = new Result2<T, Object>();
            ((Result2) result).setCode(0);
            ((Result2) result).setMsg(getResources().getString(R.string.http_timeout));
        }
        return (T) result;
    }


    public void handleRequestFail(Throwable error) {
        RnToast.showToast(this, BaseApi.getErrorMessage(error));
    }


    /**
     * 处理返回结果
     */
    public void handleResult(Object receiver, String methodName, String respString, Integer statusCode) {
        try {
            // Finds only a method declared on the receiver's own class that takes (String,
            // Integer); an inherited or differently typed method is not found. Lookup and
            // invocation errors are logged as warnings, so the response is dropped without an
            // exception.
            Method method = receiver.getClass().getDeclaredMethod(methodName, String.class, Integer.class);
            method.invoke(receiver, respString, statusCode);
        } catch (Exception e) {
            org.droidparts.util.L.w(e.getMessage());
        }
    }

    public void cancelHttpRequest(Context ctx) {
        BaseApi.initHttp(this);
    }

    /**
     * 实现HttpResponseHandler
     */
    public HttpResponseHandler getHttpResponseHandler() {
        // Both callbacks just defer to the base handler and add no behavior.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
            }
        };
    }

    /**
     * 数据请求
     *
     * @param receiver   数据返回的接收回对象
     * @param methodName 数据返回的消息处理方法
     */
    public HttpResponseHandler getHttpResponseHandler(final Object receiver, final String methodName) {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // If building the string throws, for example on a null body, the receiver
                    // instead gets BaseApi's message for the cause with status 0.
                    handleResult(receiver, methodName, new String(responseBody), statusCode);
                } catch (Exception e) {
                    handleResult(receiver, methodName, BaseApi.getErrorMessage(e.getCause()), 0);
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Failures reach the same receiver method with an error message in place of the
                // body, so the receiver tells them apart by statusCode.
                handleResult(receiver, methodName, BaseApi.getErrorMessage(e), statusCode);
            }
        };
    }


    public void quCommand() {
        // Splash and guide screens never inspect the clipboard.
        if (this instanceof SplashActivity) {
            return;
        }
        if (this instanceof GuideActivity) {
            return;
        }
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboard.getText();
        // An empty clipboard gives null text and skips the whole check.
        if (text != null) {
            String s = text.toString();
            String fetchUrl = "";
            {
                String regex = "[a-zA-z]+://[0-9]+.shop.example/+[^\\s]*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(s.toString());
                if (matcher.find()) {
                    try {
                        fetchUrl = matcher.group();
                    } catch (Exception e) {
                    }
                }
            }
            String taskKey = "";
            {
                // group() keeps the dollar signs, so "copy $Ab12$ now" gives taskKey "$Ab12$".
                String regex = "\\$([a-zA-Z0-9]+)\\$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(s);
                if (matcher.find()) {
                    try {
                        taskKey = matcher.group();
                    } catch (Exception e) {
                    }
                }
            }
            // Text with neither a URL nor a key is kept in cliptext and sends no request;
            // otherwise both values go to requestWithKey, and either one may be empty.
            if (StringUtils.isEmpty(fetchUrl) &&
                    StringUtils.isEmpty(taskKey)) {
                cliptext = s;
                return;
            }
            SystemApi.requestWithKey(this, fetchUrl, taskKey, new HttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    Result<QuCommand> result =
                            handleRequestSuccess(new String(bytes), new TypeReference<Result<QuCommand>>() {
                            });
                    if (Result.OK_CODE == result.getCode()) {
                        QuCommand quCommand = result.getData();
                        // Only tt values 1 through 4 open the result dialog; any other value is
                        // accepted with no UI.
                        if (quCommand.getTt() <= 4 && quCommand.getTt() > 0) {
                            QuCommandDialogFragment quResultDialogFragment = QuCommandDialogFragment.newInstance(quCommand);
                            quResultDialogFragment.show(getSupportFragmentManager(), "QuCommandDialogFragment");
                        }
                        // Clearing after every OK reply, with or without a dialog, stops the same
                        // text from sending another request on the next resume; a non-OK code
                        // leaves the clipboard as it is.
                        clipboard.setText("");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Any transport failure shows the failure dialog and leaves the clipboard
                    // untouched.
                    QuCommandFailDialogFragment quCommandFailDialogFragment = QuCommandFailDialogFragment.newInstance();
                    quCommandFailDialogFragment.show(getSupportFragmentManager(), "QuCommandFailDialogFragment");
                }
            });
        }
    }

    /**
     * Called at the end of onCreate with onCreate's bundle, after views are injected.
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Called before AppManager registration and view injection.
     */
    protected abstract void onPreInject();

    public void close() {
        // Finishes through AppManager, the same registry onCreate pushed this activity onto.
        AppManager.getInstance().finishActivity(this);
    }

    public void showLoadingDailog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The dialog built above is reused on later calls and is shown only while the activity is
        // not finishing.
        if (this != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * The loading dialog shows a spinner only; msg is not displayed.
     */
    public void showLoadingDialog(String msg) {
        showLoadingDailog();
    }

    public void closeLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden, so onDestroy can
        // always call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back always goes through close() and counts as handled, so the framework's own back
        // handling never runs; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
