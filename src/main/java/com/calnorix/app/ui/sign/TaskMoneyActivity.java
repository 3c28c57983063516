/*
 * Shows the activity_task_money layout; init is empty, so the screen has no behaviour beyond that
 * layout.
 */
package com.calnorix.app.ui.sign;

import android.os.Bundle;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseActivity;

public class TaskMoneyActivity extends BaseActivity {
    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_task_money);
    }

    @Override
    protected void init(Bundle bundle) {

    }

}
