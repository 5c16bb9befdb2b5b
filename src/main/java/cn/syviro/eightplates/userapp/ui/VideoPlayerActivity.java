/*
 * Plays one video from a URL passed by startUI as the "video_url" extra. onCreate sets up the
 * MyJzvdStd player with that URL, an empty title and mode 0, then starts playback at once. onPause
 * releases every Jzvd player. Back presses go to Jzvd first, so the player can consume them before
 * the activity closes.
 */
package cn.syviro.eightplates.userapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.Jzvd;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.view.MyJzvdStd;

public class VideoPlayerActivity extends BaseActivity {

    MyJzvdStd myJzvdStd;
    private long savedProgress;

    public static void startUI(Context context, String url){
        Intent intent = new Intent(context,VideoPlayerActivity.class);
        intent.putExtra("video_url",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        String video_url = getIntent().getStringExtra("video_url");
        myJzvdStd = findViewById(R.id.jz_video);
        myJzvdStd.setUp(video_url, "", 0);
        myJzvdStd.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
