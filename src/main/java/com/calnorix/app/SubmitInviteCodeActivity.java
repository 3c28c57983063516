/*
 * Lets the user enter an invite code and send it to the server. On submit, an empty field only
 * shows a toast; otherwise InviteCodeSubmitTask runs on a new thread, calls the invite_code
 * service and posts the reply's status and msg to submitHandler on the main thread. Status 2
 * offers to open EditAlipayAccountActivity, status 1 shows the server message, and failures show a
 * fixed text. Once that account page has been opened, hasSubmitted makes onResume finish this
 * screen when the user returns.
 */
package com.calnorix.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

import com.app.view.AppContext;
import com.app.util.HttpUtil;
import com.app.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class SubmitInviteCodeActivity extends Activity {
    /**
     * 返回按钮
     */
    Button backButton;
    /**
     * 提交按钮
     */
    Button submitButton;

    
    /**
     * 直接跳过
     */
    Button skipButton;
    
    // 绑定的邀请码输入框
    EditText codeInput;
    /**
     * Written on the main thread in submitInviteCode and read by the worker thread when it builds
     * the request.
     */
    String inviteCode;
    
    /**
     * The parsed reply, written by the worker thread.
     */
    JSONObject inviteInfo;
    
    // 是否已经打开过支付宝账号页面
    boolean hasSubmitted = false;
    
    /**
     * Built on the main thread, so dialogs are shown from there. A status outside 0, 1 and 2 is
     * ignored, and a server status of 0 shows the fixed text instead of the server's msg.
     */
    Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showMessageDialog((String) msg.obj);
                    break;
                case 2:
                    showAlipayDialog((String) msg.obj);
                    break;
                case 0:
                    showMessageDialog("很抱歉，提交邀请码失败，请检查你的邀请码，稍后重试");
                    break;
            }
        }
    };

    /**
     * One instance serves every submit; each tap with a non-empty code starts a new Thread on it,
     * so two quick taps send two requests.
     */
    Runnable submitTask = new InviteCodeSubmitTask(this);
    
    final void submitInviteCode() {
        inviteCode = codeInput.getText().toString();
        // Empty input only shows a toast; no request is made.
        if(inviteCode == null || inviteCode.length() == 0) {
            Toast.makeText(AppContext.context, "请输入邀请码", Toast.LENGTH_SHORT).show();
        }else {
            new Thread(submitTask).start();
        }
    }

    /**
     * A null message is shown as empty text. The single negative button only closes the dialog.
     */
    final void showMessageDialog(String message) {
    	if(message == null) {
    		message = "";
    	}
        CustomDialog builder = new CustomDialog(this);
        builder.setMessage(message);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
    
    /**
     * Same dialog as showMessageDialog plus a positive button that opens the account page.
     */
    final void showAlipayDialog(String message) {
    	if(message == null) {
    		message = "";
    	}
        CustomDialog builder = new CustomDialog (this);
        builder.setMessage(message);
        builder.setPositiveButton("去填收款支付宝",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SubmitInviteCodeActivity.this.openAlipayAccountPage();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
	}
    
    final void openAlipayAccountPage() {
        // Set before the page starts, so that returning to this screen triggers finish in
        // onResume.
        hasSubmitted = true;
        final Intent intent = new Intent(SubmitInviteCodeActivity.this, EditAlipayAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_invitecode);
        
        //获取按钮
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        //初始化邀请码输入框
        codeInput = (EditText) findViewById(R.id.etCode);
        
        //获取提交按钮并添加单击监听事件
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInviteCode();
            }
        });
        
        skipButton = (Button) findViewById(R.id.btnSkip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
    }
    

	/**
     * 页面由于其他页面的图层到这先暂停，可以用于统计 
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The page name includes ".java", so analytics reports it under that exact string.
        MobclickAgent.onPageEnd("SubmitInviteCodeActivity.java");
        MobclickAgent.onPause(this);
    }

    /**
     * 表明页面与用户交互，可以用于统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Finishes on the first resume after the account page was opened. The analytics calls
        // below still run for this resume.
        if(hasSubmitted) {
        	// 支付宝页面返回，关闭本界面
        	finish();
        }
        MobclickAgent.onPageStart("SubmitInviteCodeActivity.java");
        MobclickAgent.onResume(this);
    }

    /**
     * 提交邀请码：服务器回答 2 接受（提示去填支付宝），1 不接受（提示原因），出错时 0
     */
    static class InviteCodeSubmitTask implements Runnable {
        private final SubmitInviteCodeActivity host;

        InviteCodeSubmitTask(SubmitInviteCodeActivity host) {
            this.host = host;
        }

        @Override
        public void run() {
            try {
                // The code is passed through Uri.encode so characters like & or = stay inside the
                // code parameter. authToken is appended as stored. A network error or a reply that
                // is not JSON sends message 0.
                host.inviteInfo = new JSONObject(HttpUtil.get(host.getString(R.string.hosturl) + "/services/invite_code?authtoken="
                        + AppContext.authToken + "&code=" + Uri.encode(host.inviteCode)));
                // optInt gives 0 when "status" is missing, which lands on the failure case. The
                // msg text becomes the message obj for the dialog.
                host.submitHandler.obtainMessage(host.inviteInfo.optInt("status"), host.inviteInfo.optString("msg")).sendToTarget();
            } catch (Exception e) {
                host.submitHandler.sendEmptyMessage(0);
            }
        }
    }
}
