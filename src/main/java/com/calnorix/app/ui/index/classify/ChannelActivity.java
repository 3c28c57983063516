package com.calnorix.app.ui.index.classify;

import android.os.Bundle;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragmentActivity;

public class ChannelActivity extends BaseFragmentActivity{
    /**
     * The layout is set in this hook; init adds nothing after it.
     */
    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_channel);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
