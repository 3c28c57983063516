/*
 * Shows a full-screen advertisement dialog over MainActivity that the back key and outside taps
 * cannot close. The picture comes from the advertisement's picture URL, a drawable resource or a
 * GIF file. The URL and GIF paths remember the advertisement and store the current time under
 * "adver_show_time" before showing. Tapping the picture dismisses the dialog, records a click with
 * the advertisement id and asks MainActivity to jump. The close button only dismisses.
 */
package com.calnorix.app.ui.index;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.R;
import com.calnorix.app.bean.index.Advertisement;
import com.calnorix.app.ui.main.MainActivity;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdvertisementDialog extends Dialog implements View.OnClickListener {

    /**
     * Host activity: used for shared preferences, for the jump on click and for the finishing
     * check in dismiss.
     */
    private MainActivity mainActivity;
    private ImageView ivPic;
    private GifImageView ivGif;
    /**
     * Set by show(Advertisement) and showGif. onClick reads it for the click record and the jump
     * target.
     */
    private Advertisement advertisement;

    public AdvertisementDialog(MainActivity context) {
        super(context, 2131362110);
        this.mainActivity = context;
        View v = LayoutInflater.from(context).inflate(2130968677, null);
        v.findViewById(R.id.ivClose).setOnClickListener(this);
        ivPic = (ImageView) v.findViewById(R.id.ivPic);
        ivGif = (GifImageView) v.findViewById(R.id.ivGif);
        ivPic.setOnClickListener(this);
        ivGif.setOnClickListener(this);

        setContentView(v);
        // With both off, the dialog leaves the screen only through the close button or a picture
        // tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window is stretched to fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口弹出动画
        window.setWindowAnimations(2131362094);
    }

    public void show(Advertisement advertisement) {
        this.advertisement = advertisement;
        ImageLoaderUtils.displayImageWithOptions(advertisement.getPicUrl(), ivPic, ImageLoaderUtils
                .buildDisplayOptions(2130903174));
        // The stored value is milliseconds since the epoch, from System.currentTimeMillis.
        SharedPrefsUtils.putValue(mainActivity,
                "adver_show_time", System.currentTimeMillis());
        try {
            // Any exception from showing is caught and dropped, so the caller gets no signal when
            // the dialog does not appear.
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Only sets ivPic's background. The stored advertisement and the show time are left as they
     * were.
     */
    public void show(int drawableId) {
        ivPic.setBackgroundResource(drawableId);
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public void showGif(Advertisement advertisement, File gifFile) {
        this.advertisement = advertisement;
        // INVISIBLE, not GONE, keeps ivPic's layout space while ivGif is shown.
        ivPic.setVisibility(View.INVISIBLE);
        ivGif.setVisibility(View.VISIBLE);
        try {
            // If the file cannot be read as a GIF, the IOException skips both the time record and
            // show(), so only the message is logged.
            GifDrawable gifDrawable = new GifDrawable(gifFile);
            ivGif.setImageDrawable(gifDrawable);
            SharedPrefsUtils.putValue(mainActivity,
                    "adver_show_time", System.currentTimeMillis());
            super.show();
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPic:
            case R.id.ivGif:// GIF动画
                // The dialog is dismissed first, then the click is recorded and MainActivity jumps
                // to the advertisement's target.
                this.dismiss();
                ClickCounter.getInstance().recordClick(2, advertisement.getId());
                mainActivity.jump(advertisement.packageTraget());
                break;
            case R.id.ivClose:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Every dismissal goes through this check, including both click paths, so nothing is dismissed
     * while the activity is finishing.
     */
    @Override
    public void dismiss() {
        // Activity状态非法检查
        if (mainActivity != null && !mainActivity.isFinishing()) {
            super.dismiss();
        }
    }
}
