/*
 * Centered, cancelable dialog that announces a new app version. The constructor fills the version
 * tip and release notes from the AppVersion. Tapping upgrade starts UpdateService to download the
 * apk from the version's url and then closes; cancel only closes.
 */
package com.calnorix.app.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.UpdateService;
import com.calnorix.app.bean.common.AppVersion;
import com.calnorix.app.ui.custom.RnToast;

/**
 * 升级提示弹窗
 */
public class UpdateTipDialog extends BaseDailog implements View.OnClickListener {

    private Context context;
    /**
     * Kept until a click, because the download url is read only when upgrade is tapped.
     */
    private AppVersion appVersion;
    /**
     * appVersion must not be null: its version and remark fill the two text views here, and its
     * url is read later.
     */
    public UpdateTipDialog(Context context,AppVersion appVersion) {
        super(context);
        this.context=context;
        this.appVersion=appVersion;

        View panelView = getLayoutInflater().inflate(2130968693, null);
        setContentView(panelView);
        panelView.findViewById(R.id.btn_cancel_upgrade_app).setOnClickListener(this);
        panelView.findViewById(R.id.btn_upgrade_app).setOnClickListener(this);

        ((TextView)panelView.findViewById(R.id.tv_update_tip)).setText("有新版本【"+appVersion.getVersion()+"】\n赶快更新吧~~~");
        ((TextView)panelView.findViewById(R.id.tv_version_desc)).setText(appVersion.getRemark());

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
    }

    private void startDownloadAPK(String apkUrl){
        RnToast.showToast(context,"正在下载利趣最新版...");
        Intent intent = new Intent(context, UpdateService.class);
        // UpdateService is started with this action and receives the download address under the
        // "apkUrl" extra.
        intent.setAction("com.calnorix.app");
        intent.putExtra("apkUrl", apkUrl);
        context.startService(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel_upgrade_app:
                dismiss();
                break;
            case R.id.btn_upgrade_app:
                startDownloadAPK(appVersion.getUrl());
                dismiss();
                break;
        }
    }
}
