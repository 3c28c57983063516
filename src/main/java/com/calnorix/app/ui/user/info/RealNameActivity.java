/*
 * Edits the signed-in user's real name in one or two steps. If the cached user has no real name,
 * the screen starts in entry mode. Otherwise it shows a masked form of the old name and first asks
 * for that name in full, switching to entry mode only on an exact match. In entry mode, confirming
 * sends the old and new names to UserApi.updateRealName. A success code updates and saves the
 * cached user and closes the screen. The isCheck flag, set in init and flipped in onClick, decides
 * which step the confirm button performs.
 */
package com.calnorix.app.ui.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.ui.BaseActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class RealNameActivity extends BaseActivity{

    @InjectView(R.id.btnBack)
    ImageButton btnBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.edtRealName)
    ClearEditText edtRealName;
    @InjectView(R.id.btnOk)
    Button btnOk;

    /**
     * True while the screen waits for the old name to be verified. Once it is false, the confirm
     * button submits the new name.
     */
    private boolean isCheck;
    /**
     * Real name read from the cached user in init. It is passed to the server with the new name
     * and compared against input during verification.
     */
    private String oldRealName;
    User user;


    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_real_name);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        user=LQApplication.getUser();
        // When there is no cached user, none of the texts are changed and isCheck stays false.
        if(user!=null){
            oldRealName=user.getRealName();
            if( StringUtils.isEmpty(oldRealName)){
                tvTip.setText("请输入您需要绑定的真实姓名");
                tvTitle.setText("填写真实姓名");
                btnOk.setText("确定");
                isCheck=false;
            }
            else{
                tvTitle.setText("修改真实姓名");
                // Masking keeps the first character and replaces each of the rest with an
                // asterisk, so "Alice" (length 5) becomes "A****". The isEmpty check above
                // guarantees substring(0, 1) has a character to take.
                int length=oldRealName.length();
                StringBuffer sb=new StringBuffer(oldRealName.substring(0, 1));
                for(int i=0;i<length-1;i++){
                    sb.append("*");
                }
               
                tvTip.setText("已绑定真实姓名："+sb.toString()+",请输入全名验证");
                edtRealName.setHint("原真实姓名");
                btnOk.setText("下一步");
                isCheck=true;
            }
        }
    }

    @OnClick({ R.id.btnBack, R.id.btnOk })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;
            case R.id.btnOk:
                // Leading and trailing spaces are trimmed, so input of only spaces counts as empty
                // and is rejected below.
                final String realName=edtRealName.getText().toString().trim();
                if( StringUtils.isEmpty(realName)){
                    showTip("请输入您的姓名");
                    break;
                }

                
                if(isCheck){
                    // The match is exact and case-sensitive. A correct match resets the title,
                    // tip, hint and button to the same entry mode init uses for a user with no
                    // name.
                    if(realName.equals(oldRealName)){
                        tvTip.setText("请输入您需要绑定的真实姓名");
                        tvTitle.setText("填写真实姓名");
                        // The field is cleared so the verified old name is not submitted as the
                        // new one.
                        edtRealName.setText("");
                        edtRealName.setHint("真实姓名（需和提现支付宝一致）");
                        btnOk.setText("确定");
                        isCheck=false;
                    }else{
                        showTip("您输入的原真实姓名不正确");
                    }
                }else{//保存真实姓名
                    
                    // oldRealName goes along with the new name, so a first-time binding sends
                    // whatever init read.
                    UserApi.updateRealName(this, oldRealName,realName, new HttpResponseHandler(){

                        @Override
                        public void onStart() {
                            showLoadingDailog();
                        }

                        @Override
                        public void onFinish() {
                            closeLoadingDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            handleRequestFail(e);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            // The body is decoded with the platform default charset before it is
                            // parsed into a Result.
                            String result=new String(response);
                            Result<Void> data = handleRequestSuccess(result, new TypeReference<Result<Void>>(){});
                            // Only the success code changes the cached user. Any other code shows
                            // the server's message and leaves the screen open for another try.
                            if(Result.OK_CODE==data.getCode()){
                                user.setRealName(realName);
                            	LQApplication.saveUser(user);
                            	showTip("修改成功");
                            	close();
                            }else{
                                showTip(data.getMsg());
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
