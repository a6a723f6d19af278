/*
 * Gives each VideoSize a size value and saves the whole list to shared preferences as JSON.
 * doInBackground builds a list of strings that runs parallel to the video list, one entry per
 * video in the same order. Each entry reuses a non-blank stored size or reads the video's duration
 * in milliseconds from its metadata. onPostExecute then runs on the main thread, copies those
 * strings back into the videos and writes the list under the key sizeList, so later runs skip
 * videos already measured.
 */
package com.landalia.tradenew.database.tasks;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.landalia.tradenew.response.VideoSize;
import com.landalia.tradenew.response.VideoSizeObject;
import com.landalia.tradenew.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckSizeTask extends AsyncTask<String, Integer, Void> {

    public static final int DATA_NOT_READY = 2;
    public static final int DATA_READY = 1;
    public static final int DATA_CONSUMED = 3;
    public static final int DATA_NOT_AVAILABLE = 4;
    private Context context;
    public static int consumedb;
    private static int readb;
    public static int dataStatus = -1;
    static int fileLength = -1;

    List<String> duration = new ArrayList<>();

    private List<VideoSize> videoList;

    public CheckSizeTask(Context context, List<VideoSize> videoList) {
        this.context = context;
        this.videoList = videoList;
    }


    @Override
    protected Void doInBackground(String... strings) {

        // Use the stored size when present, otherwise read the video's duration from its metadata
        for (int j = 0; j < videoList.size(); j++) {

            // A size made only of spaces counts as missing, so that video is measured again.
            if (videoList.get(j).getSize()!=null && videoList.get(j).getSize().trim().length() > 0) {
                duration.add(videoList.get(j).getSize());
            } else {

                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // Reading metadata from the URL with an empty header map can block, which is
                    // why this stays in doInBackground.
                    mediaMetadataRetriever.setDataSource(videoList.get(j).getUrl(), new HashMap<String, String>());
                    String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A null or non-numeric duration makes parseLong throw NumberFormatException,
                    // which the RuntimeException handler catches. A valid reading such as "93000"
                    // is stored back as the string "93000".
                    long duration = Long.parseLong(durationStr);
                    this.duration.add(duration+"");
                } catch (RuntimeException e) {
                    // An unreachable video or one without a duration keeps an empty size, so it
                    // is read again next time.
                    this.duration.add("");
                } finally {
                    try { mediaMetadataRetriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                }
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Sizes are copied back by index, which relies on duration holding exactly one entry per
        // video in the same order.
        if(videoList != null && duration.size() == videoList.size()){

            for(int i=0 ; i< videoList.size() ; i++){
                videoList.get(i).setSize(duration.get(i));
            }

            VideoSizeObject videoSizeObject = new VideoSizeObject();
            videoSizeObject.setVideoSizeListInMemory(videoList);
            SharedPrefUtil.setSharedPref(this.context,"sizeList",new Gson().toJson(videoSizeObject));

        }
    }

}
