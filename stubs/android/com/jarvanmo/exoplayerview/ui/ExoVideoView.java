// Stand-in for the ExoPlayer view library's player view, which no registry here serves: it hands
// playback to android.widget.VideoView and shows a back control.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

/**
 * Playback errors are marked handled and dropped, and the back listener's returned boolean is
 * ignored; the listener learns only whether the VideoView was playing when the button is clicked.
 */
public class ExoVideoView extends FrameLayout {
    public interface BackListener {
        boolean onClick(View view, boolean isPlaying);
    }

    private final VideoView videoView;
    private final Button backButton;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setOnErrorListener((player, what, extra) -> true);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        backButton = new Button(context);
        backButton.setText("Back");
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void play(SimpleMediaSource mediaSource) {
        videoView.setVideoURI(Uri.parse(mediaSource.url));
        videoView.start();
    }

    public void setBackListener(BackListener backListener) {
        backButton.setOnClickListener(view -> backListener.onClick(view, videoView.isPlaying()));
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.start();
    }

    public void releasePlayer() {
        videoView.stopPlayback();
    }
}
