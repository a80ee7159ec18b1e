// Stand-in for Fenster (com.malmstein.fenster): a VideoView that reports play, first frame, buffering and errors.
package com.malmstein.fenster.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.malmstein.fenster.controller.MediaFensterPlayerController;
import com.malmstein.fenster.play.FensterVideoStateListener;

public class FensterVideoView extends VideoView {
    private FensterVideoStateListener stateListener;

    public FensterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (stateListener != null)
                    stateListener.onPlay();
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (stateListener == null)
                    return false;
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    stateListener.onFirstVideoFrameRendered();
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
                    stateListener.onBuffer();
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
                    stateListener.onPlay();
                else
                    return false;
                return true;
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error's extra code is passed as the position, whereas Fenster passes the
                // playback position in seconds.
                return stateListener != null && stateListener.onStopWithExternalError(extra);
            }
        });
    }

    /** The controls drive this view as their player; null is allowed. */
    public void setMediaController(MediaFensterPlayerController controller) {
        if (controller != null)
            controller.setMediaPlayer(this);
    }

    public void setOnPlayStateListener(FensterVideoStateListener listener) {
        stateListener = listener;
    }

    public void setVideo(String url, int seekInSeconds) {
        setVideoURI(Uri.parse(url));
        seekTo(seekInSeconds * 1000);
    }
}
