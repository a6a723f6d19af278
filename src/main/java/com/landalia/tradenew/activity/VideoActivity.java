/*
 * Plays a list of video URLs full-screen, starting at the intent's "position" index, and steps
 * through them via the player's next and previous callbacks. For each item the file name is the
 * text after the URL's last "/". If a file of that name exists in the root directory, it is
 * played. Otherwise the URL is streamed and a VideoDownloader task is started with the URL, the
 * target path, the directory and the file name. position always points at the item being played.
 */
package com.landalia.tradenew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.landalia.tradenew.R;
import com.landalia.tradenew.database.tasks.VideoDownloader;
import com.landalia.tradenew.util.PathUtil;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.io.File;
import java.util.List;

public class VideoActivity extends AppCompatActivity implements MKPlayer.playerCallbacks{

    private MKPlayer mkplayer;
    private List<String> list;
    private static String dirPath;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        dirPath= PathUtil.getRootDirPath(this);
        list=getIntent().getStringArrayListExtra("urls");
        position=getIntent().getIntExtra("position",0);
        mkplayer=new MKPlayer(this);
        String filename=list.get(position).substring(list.get(position).lastIndexOf("/")+1,list.get(position).length());
        File file=new File(dirPath,filename);
        // Play the local copy if present, otherwise stream and download it
        if(file.exists()){
            mkplayer.play(dirPath+"/"+filename);
        }else{
            mkplayer.play(list.get(position));
            new VideoDownloader().execute(list.get(position),dirPath+"/"+filename,dirPath,filename);
        }
        mkplayer.setPlayerCallbacks(this);
    }

    @Override
    protected void onDestroy() {
        if(mkplayer!=null)
            mkplayer.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNextClick() {
        // Moves forward only when a later item exists, so with 3 urls and position 2 nothing
        // happens. position is advanced after play, which is why the index used is position + 1.
        if(list.size()>position+1) {
            String filename = list.get(position + 1).substring(list.get(position + 1).lastIndexOf("/") + 1, list.get(position + 1).length());
            File file=new File(dirPath,filename);
            if(file.exists()){
                mkplayer.play(dirPath+"/"+filename);
            }else{
                mkplayer.play(list.get(position+1));
                new VideoDownloader().execute(list.get(position+1),dirPath+"/"+filename,dirPath,filename);
            }
            position++;
        }
    }

    @Override
    protected void onPause() {
        // Pauses the player only if it is playing.
        if(mkplayer.isPlaying()){
            mkplayer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onPreviousClick() {
        // Moves back only from index 1 or higher; at the first item the tap does nothing.
        if(position>0){
            String filename=list.get(position-1).substring(list.get(position-1).lastIndexOf("/")+1,list.get(position-1).length());
            File file=new File(dirPath,filename);
            if(file.exists()){
                mkplayer.play(dirPath+"/"+filename);
            }else{
                mkplayer.play(list.get(position-1));
                new VideoDownloader().execute(list.get(position-1),dirPath+"/"+filename,dirPath,filename);
            }
            position--;
        }
    }
}
