/*
 * Plays one video inside the DashBoard pager. newInstance stores the URL in the fragment
 * arguments, and onCreateView wraps it in a one-item list and calls playVideo. If a file named
 * after the URL's last path segment exists in the root directory, that file is played; otherwise
 * the URL is streamed and VideoDownloader is started with that same target path. onPause pauses
 * playback that is running.
 */
package com.landalia.tradenew.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.DashBoard;
import com.landalia.tradenew.database.tasks.VideoDownloader;
import com.landalia.tradenew.response.VideoList;
import com.landalia.tradenew.util.PathUtil;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
* This class is a fragment type class used in DashBoard to
* show videos.
* */
public class VideoFragment extends Fragment {

	private VideoView videoView;
	private static String dirPath;

	/**
	 * Static, so every instance sees the index from the most recent newInstance call.
	 */
	private static int position;

	private List<VideoList> videoLists;
	private ViewPager viewPager;

	private View rootView;
	private MKPlayer mkplayer;

	/**
	 * The URL goes into the arguments bundle, but the index is kept only in the static field.
	 */
	public static Fragment newInstance(String url, int index) {
		position = index;
		Fragment fragment = new VideoFragment();
		Bundle bundle =  new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView =  inflater.inflate(R.layout.fragment_video, container, false);
		dirPath = PathUtil.getRootDirPath(getActivity());
		videoLists = new ArrayList<>();
		VideoList videoList = new VideoList();
		videoList.setUrl(getArguments().getString("url"));
		videoLists.add(videoList);
		// The host must be DashBoard, or this cast throws ClassCastException.
		viewPager = ((DashBoard)getActivity()).getHomePager();

		videoView = rootView.findViewById(R.id.videoView);

    	playVideo();
		return rootView;
	}

	@Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.destroyDrawingCache();
        }

        super.onDestroy();
    }

	@Override
	public void onPause() {
		if (videoView.isPlaying()) {
			videoView.pause();
		}
		super.onPause();
	}

	// used for setting and streaming the video
	public void playVideo() {
        if (videoLists == null) {
            return;
        }

		// The cache file name is the text after the last '/'; for example "a/b/clip.mp4" gives
		// "clip.mp4", and a URL with no '/' is used whole.
		String fileName = videoLists.get(0).getUrl()
				.substring(videoLists.get(0).getUrl()
						.lastIndexOf("/") + 1, videoLists.get(0).getUrl()
						.length());

		File file = new File(dirPath, fileName);

		// A cached copy is played from local storage instead of streaming.
		if (file.exists()) {
			videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
			videoView.start();

		} else {

			videoView.setVideoURI(Uri.parse(videoLists.get(0).getUrl()));
			videoView.start();

			// Streaming starts first; the download target passed here is dirPath/fileName, the
			// same path the existence check above looks at.
			new VideoDownloader().execute(videoLists.get(0).getUrl(),
					(dirPath + "/" + fileName), dirPath,
					fileName);

		}
	}
}
