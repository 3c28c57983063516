/*
 * Shows a centred dialog, as wide as the screen, with male and female buttons. A tap dismisses the
 * dialog and passes 1 for male or 2 for female to UserInfoActivity.setSex, which sends the change
 * to the server. Tapping outside or pressing back cancels it with no change.
 */
package com.calnorix.app.ui.user.info;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.calnorix.app.R;

public class SexSelectDialog extends Dialog implements View.OnClickListener{

    public static String picPath;
    private UserInfoActivity userInfoActivity;
    public SexSelectDialog(UserInfoActivity userInfoActivity) {
        super(userInfoActivity, R.style.dialog);
        this.userInfoActivity=userInfoActivity;
        // The inflated view gets its click listeners before setContentView, so both buttons route
        // to this dialog's onClick.
        View contentView = LayoutInflater.from(userInfoActivity).inflate(R.layout.dialog_sex_select, null);
        contentView.findViewById(R.id.btnMale).setOnClickListener(this);
        contentView.findViewById(R.id.btnFemale).setOnClickListener(this);
        
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The window size is set after the content, with width matching the parent and height
        // wrapping the buttons.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMale:
                // The dialog closes before setSex, which opens a loading dialog of its own.
                dismiss();
                userInfoActivity.setSex(1);
                break;
            case R.id.btnFemale:
                dismiss();
                userInfoActivity.setSex(2);
                break;
            default:
                break;
        }
    }

}
