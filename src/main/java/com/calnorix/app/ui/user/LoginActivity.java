package com.calnorix.app.ui.user;

import android.os.Bundle;
import android.view.View;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragmentActivity;

/**
 * Hosts LoginFragment for screens that need a login. The fragment sets RESULT_OK and calls close()
 * after a successful login, so the caller's onActivityResult sees the user logged in.
 */
public class LoginActivity extends BaseFragmentActivity {

    @Override
    protected void onPreInject() {
        super.setContentView(R.layout.activity_login);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_login, new LoginFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment shows its back button only here and leaves the click to the host.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
}
