/*
 * Base for the app's fragments, with BaseActivity's helpers plus checks for a missing host
 * activity. onCreateView only injects into rootView and returns it, so a subclass must assign
 * rootView before that point. onActivityCreated marks the fragment prepared and calls init. It
 * also offers a login gate that opens LoginActivity, JSON parsing whose code-0 fallback is
 * reported to analytics, reflective dispatch of HTTP responses, and a loading dialog tied to the
 * host activity.
 */
package com.calnorix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.Result2;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.user.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.lang.reflect.Method;

/**
 * @Description 所有Fragment的父类
 */
public abstract class BaseFragment extends Fragment {
    protected LoadingDialog loadingDialog;
    public boolean isPullDown = true;
    protected View rootView;
    /**
     * Becomes true once onActivityCreated has run; nothing in this class sets it back.
     */
    protected boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass has to assign rootView before this runs, or both the injection and the
        // returned view use null.
        ButterKnife.inject(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before init, so code in init and in later callbacks can see that the views and the
        // activity are ready.
        isPrepared = true;
        Logger.d("BaseFragment-onActivityCreated()");
        init();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    protected abstract void init();


    @Override
    public void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        // Runs after super.onDestroy: dismisses any loading dialog, then hands the host activity
        // to BaseApi.initHttp.
        cancelHttpRequest(getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 显示提示信息
     */
    public void showTip(String tip) {
        // getActivity is null once the fragment is detached, and then the tip is skipped.
        if (this.getActivity() != null) {
            RnToast.showToast(getActivity(), tip);
        }
    }

    /**
     * 显示提示信息
     *
     * @param id 资源ID
     */
    protected void showTip(int id) {
        if (this.getActivity() != null) {
            RnToast.showToast(getActivity(), id);
        }
    }

    /**
     * 判断是否登录, 未登录时提示并打开登录页
     */
    public boolean isLogin(String tip) {
        // Returns true at once when logged in; otherwise it shows the tip and opens LoginActivity,
        // and the caller should stop on false.
        if (LQApplication.isLoggedIn()) {
            return true;
        }
        showTip(tip);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        return false;
    }

    public <T> T handleRequestSuccess(String responseBody, TypeReference<T> typeReference) {
        Logger.d("----------------:" + responseBody);
        Object result = null;
        try {
            result = BaseApi.parseJson(new StringBuffer(responseBody).toString(), typeReference);
        } catch (Exception e) {
            // Unlike BaseActivity, a parse failure is reported to analytics with the class name,
            // the exception message and the raw JSON, and the fallback message is a fixed string
            // instead of the timeout resource.
            MobclickAgent.reportError(this.getActivity(), getClass().getName() + "\texception= " + e.getMessage() + "\njson= " + responseBody);
            result = new Result<T>();
            ((Result) result).setCode(0);
            ((Result) result).setMsg("服务器连接超时，请稍后再试");
        }
        return (T) result;
    }

    public <T> T handleRequestSuccess2(String responseBody, TypeReference<T> typeReference) {
        Logger.d("----------------:" + responseBody);
        Object result = null;
        try {
            result = BaseApi.parseJson(new StringBuffer(responseBody).toString(), typeReference);
        } catch (Exception e) {
            // The fallback is a Result2 with code 0 and the timeout resource text, and nothing is
            // reported.
            result = new Result2<T, Object>();
            ((Result2) result).setCode(0);
            ((Result2) result).setMsg(getResources().getString(R.string.http_timeout));
        }
        return (T) result;
    }

    public void handleRequestFail(Throwable error) {
        // Goes through showTip, so nothing is shown once the fragment is detached.
        showTip(BaseApi.getErrorMessage(error));
    }

    /**
     * 处理返回结果
     */
    public void handleResult(Object receiver, String methodName, String respString, Integer statusCode) {
        try {
            // Finds only a method declared on the receiver's own class with (String, Integer)
            // parameters; errors are logged and not rethrown.
            Method method = receiver.getClass().getDeclaredMethod(methodName, String.class, Integer.class);
            method.invoke(receiver, respString, statusCode);
        } catch (Exception e) {
            org.droidparts.util.L.w(e.getMessage());
        }
    }

    public void cancelHttpRequest(Context ctx) {
        BaseApi.initHttp(ctx);
    }

    /**
     * 实现HttpResponseHandler
     */
    public HttpResponseHandler getHttpResponseHandler() {
        return null;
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
                handleResult(receiver, methodName, new String(responseBody), statusCode);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Failures call the same receiver method with BaseApi's message in place of the
                // body.
                handleResult(receiver, methodName, BaseApi.getErrorMessage(e), statusCode);
            }
        };
    }


    public void showLoadingDailog() {
        // Built once, on the first call made while attached, and reused after that; nothing is
        // shown when the host activity is gone.
        if (null == loadingDialog && this.getActivity() != null) {
            loadingDialog = new LoadingDialog(this.getActivity());
        }
        if (this.getActivity() != null) {
            loadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        // Does nothing when there is no dialog or it is already hidden, so onDestroy can always
        // call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
