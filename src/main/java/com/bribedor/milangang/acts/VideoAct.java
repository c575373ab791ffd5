/*
 * Plays a video from the "url" extra, falling back to a fixed address, with a MediaController
 * attached. A loading view is shown while the video loads, and VideoPreparedListener is notified
 * once playback is ready. onPause stops playback.
 */
package com.bribedor.milangang.acts;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_SwipeBack;

public class VideoAct extends Act_SwipeBack {
	VideoView videoView;
	MediaController mediaController;
	ImageView imageView;

	@Override
	public final void initView() {
		setContentView(R.layout.vedio);
		String url = getIntent().getStringExtra("url");
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string.
		if (TextUtils.isEmpty(url))
			url = "http://m.mallapp.example/v/movie.mp4";
		imageView = (ImageView) findViewById(R.id.img_yd1);
		// The loading layout is installed and shown before the video URI is set.
		initLoadingView(R.layout.loading);
		showLoading();
		videoView = (VideoView) findViewById(R.id.video);
		Uri uri = Uri.parse(url);
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		mediaController.show();
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
		// stopPlayback releases the player, so returning to the screen does not resume the video.
		videoView.stopPlayback();
	}

}
