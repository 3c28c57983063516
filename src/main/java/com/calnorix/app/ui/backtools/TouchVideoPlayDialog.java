/*
 * Plays a video from the URL passed to the constructor in a dialog and closes itself when playback
 * completes. show starts playback before the dialog appears. saveCurrentPosition records the
 * position and stops playback, and seekTo later resumes from that position once before clearing
 * it.
 */
package com.calnorix.app.ui.backtools;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calnorix.app.R;

import org.droidparts.util.L;

public class TouchVideoPlayDialog extends Dialog {

    private WebView wv;
    /**
     * -1 means no position is saved; seekTo does nothing while it holds that value.
     */
    private int currentPosition = -1;//保存播放位置
    private String videoUrl = "http://www.androidbook.com/akc/filestorage/android/documentfiles/3389/movie.mp4";

    private VideoView videoView;

    public TouchVideoPlayDialog(Context context, String url) {
        super(context, R.style.MyDialog);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.videoview, null);
        setContentView(view);
        videoView = (VideoView) view.findViewById(R.id.surface_view);
        MediaController mediaController = new MediaController(context);
        // 将MediaController与VideoView关联在一起
        videoView.setMediaController(mediaController);
        // 设置获得焦点
        videoView.requestFocus();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dismiss();
            }
        });
        wv = (WebView) view.findViewById(R.id.webview);
        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The constructor argument replaces the default URL, so the default is never played.
        this.videoUrl = url;
        L.w(videoUrl);
        videoView.setVideoPath(videoUrl);
    }


    @Override
    public void show() {
        videoView.start();
        super.show();
    }

    /**
     * 保存视频播放位置并停止播放
     */
    public void saveCurrentPosition() {
        currentPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
    }

    /**
     * 从保存的位置继续播放
     */
    public void seekTo() {
        // Resuming resets the saved position, so a second call without a new save does nothing;
        // e.g. saving at 15000 ms seeks there exactly once.
        if (currentPosition != -1) {
            videoView.seekTo(currentPosition);
            videoView.start();

            currentPosition = -1;
        }
    }
}
