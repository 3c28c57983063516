/*
 * Shows a top-anchored dialog over MainActivity with a picture and a close button. Tapping the
 * picture opens H5WebShowActivity on a task page built from one of two server base addresses, with
 * the auth token and app version appended, and then closes the dialog. show sets the picture
 * before displaying, and dismiss does nothing once the activity is finishing.
 */
package com.calnorix.app.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.ys.androidutils.StringUtils;

public class FreshmanDialog extends Dialog implements View.OnClickListener {

    private MainActivity context;
    private final ImageView ivPic;
    private final ImageView btn_close;


    public FreshmanDialog(MainActivity context) {
        super(context, R.style.HomeDialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_freshman, null);

        view.findViewById(R.id.btn_close).setOnClickListener(this);

        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        btn_close = (ImageView) view.findViewById(R.id.btn_close);


        ivPic.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        setContentView(view);

        // Back presses and outside touches cannot close it; only the close button or the picture
        // does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.HomeDialogWindowAnim);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;

            case R.id.iv_pic:
                Intent intent = new Intent(context, H5WebShowActivity.class);
                String url = addToken(getServerAddress() + "task/");
                intent.putExtra("url", url);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }


    private String getServerAddress() {
        // A stored flag read through StringUtils.readFlag chooses between the two base addresses.
        return StringUtils.readFlag(context, "liqu_version_market") ? "https://app.shopapp.example/" : "http://tapp.shopapp.example/";
    }

    /**
     * Returns an empty string for any url that lacks the expected host text. Otherwise the token
     * is added with ? or & depending on whether a query already exists, and the version is always
     * added with &. For example, base plus task/ has no ?, giving
     * task/?authToken=<token>&v=<version>.
     */
    protected String addToken(String url) {

        if (!url.contains("shopapp.example")) {
            return "";
        }
        if (url.contains("?")) {
            url += "&authToken=" + LQApplication.getAuthToken();
        } else {
            url += "?authToken=" + LQApplication.getAuthToken();
        }
        url += "&v=" + StringUtils.getVersionName(context);
        return url;
    }

    public void show(int pic) {

        ivPic.setBackgroundResource(pic);
        try {
            super.show();
        } catch (Exception e) {
        }


    }

    @Override
    public void dismiss() {
        // Closing is skipped when the activity is null or finishing.
        if (context != null && !context.isFinishing()) {
            super.dismiss();
        }
    }
}
