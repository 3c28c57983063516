package com.calnorix.app.ui.index.classify;

import android.os.Bundle;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.ui.BaseFragmentActivity;
import com.calnorix.app.ui.benifit.BenifitFragment;
import com.calnorix.app.ui.jfl.JFLFragment;

public class ChannelActivity extends BaseFragmentActivity{
    /**
     * The layout is set in this hook; init puts the channel's page in it.
     */
    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_channel);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A 巨返利 channel's goods pages buy through JFLFragment, the others' through BenifitFragment.
        if (savedInstanceState == null) {
            Channel channel = getIntent().getParcelableExtra("channel");
            getSupportFragmentManager().beginTransaction().add(R.id.fm_channel, channel.isJfl() ? new JFLFragment() : new BenifitFragment()).commit();
        }
    }
}
