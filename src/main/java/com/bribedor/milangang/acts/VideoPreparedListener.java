/*
 * Starts playback once the MediaPlayer is prepared, then hides VideoAct's cover image and loading
 * view so they no longer cover the video.
 */
package com.bribedor.milangang.acts;

import android.media.MediaPlayer;
import android.view.View;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoAct videoAct;

    VideoPreparedListener(VideoAct videoAct_) {
        this.videoAct = videoAct_;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.videoAct.videoView.start();

        this.videoAct.imageView.setVisibility(View.GONE);
        this.videoAct.hideLoading();
    }
}
