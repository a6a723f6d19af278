// Stand-in for the MKPlayer video player library (com.khizar1556.mkvideoplayer.MKPlayer), not the
// library itself: it plays through the framework's VideoView, the first one found in the
// activity's content view (one is added to the content view when the layout holds none), with a
// MediaController whose next / previous buttons call the playerCallbacks.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class MKPlayer {

    /** What the player's next / previous buttons call. */
    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final VideoView videoView;
    private playerCallbacks callbacks;

    public MKPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoView found = findVideoView(content);
        if (found == null) {
            found = new VideoView(activity);
            content.addView(found, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView = found;
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        controller.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onNextClick();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onPreviousClick();
                }
            }
        });
        videoView.setMediaController(controller);
    }

    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Plays a URL or a local file path from the start. */
    public MKPlayer play(String url) {
        videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
        videoView.start();
        return this;
    }

    public MKPlayer setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
