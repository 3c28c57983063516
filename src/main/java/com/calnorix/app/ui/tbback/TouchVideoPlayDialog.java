/*
 * A dialog that plays the video at the path given to its constructor in a VideoView with media
 * controls, and dismisses itself when playback completes. show starts playback before the dialog
 * appears. Calling saveCurrentPosition and then seekTo stops playback and later resumes it from
 * the same point. A currentPosition of -1 means no position is saved.
 */
package com.calnorix.app.ui.tbback;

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

	private VideoView videoView;
	private WebView wv;
	/** 视频当前播放位置 */
	private int currentPosition = -1;
	private String videoUrl = "http://media.example/filestorage/movie.mp4";

	public TouchVideoPlayDialog(final Context context, String videoUrl) {
		super(context, R.style.styleMTAHud);

		View view = LayoutInflater.from(context).inflate(R.layout.activity_videoplay, null);
		setContentView(view);

		videoView = (VideoView) view.findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(context));

		videoView.requestFocus();
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				dismiss();
			}
		});

		wv = (WebView) view.findViewById(R.id.wv_taobaoback);
		// 使用硬件层渲染
		wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		this.videoUrl = videoUrl;
		L.w(videoUrl);
		videoView.setVideoPath(videoUrl);
	}

	@Override
	public void show() {
		videoView.start();
		super.show();
	}

	/**
	 * 保存当前播放位置
	 * 
	 */
	public void saveCurrentPosition() {
		// The position is read before stopPlayback, because stopping releases the player.
		currentPosition = videoView.getCurrentPosition();
		videoView.stopPlayback();
	}

	/**
	 * 从currentPosition处开始播放
	 */
	public void seekTo() {
		// After a resume the position is set back to -1, so a second call, or a call without a
		// saved position, does nothing.
		if (currentPosition != -1) {
			videoView.seekTo(currentPosition);
			videoView.start();
			currentPosition = -1;

		}
	}
}
