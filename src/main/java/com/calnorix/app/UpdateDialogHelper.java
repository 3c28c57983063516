/*
 * Shows the update dialog when the version info says an update is needed and the activity is still
 * usable, and checkUpdate ignores null version info.
 */
package com.calnorix.app;

import com.calnorix.app.bean.common.AppVersion;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UpdateTipDialog;

/**
 * 版本更新公共类
 */
public class UpdateDialogHelper {
    public static void checkUpdate(BaseActivity activity, AppVersion version) {
        if (version != null) {
            showUpdateDialog(activity, version);
        }
    }

    /**
     * 需要更新时显示更新对话框
     *
     * @param version 版本信息
     */
    public static void showUpdateDialog(BaseActivity baseActivity, AppVersion version) {
        // version is dereferenced before the activity checks, so callers other than checkUpdate
        // must pass a non-null value.
        if (version.isIsUpdate() && baseActivity != null && !baseActivity.isFinishing()) {
            UpdateTipDialog td = new UpdateTipDialog(baseActivity, version);
            td.show();
        }

    }
}
