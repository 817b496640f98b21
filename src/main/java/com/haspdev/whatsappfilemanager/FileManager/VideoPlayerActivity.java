package com.haspdev.whatsappfilemanager.FileManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.haspdev.whatsappfilemanager.R;

import app.filelist.VideoPagerAdapter;
import app.media.files.MediaRegistry;

/**
 * Plays the videos of one list, page by page: "F" 1 received videos, 2 sent videos, 3 animated
 * gifs; "P" the first page.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public VideoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        int mode = getIntent().getIntExtra("F", 1);
        adapter = new VideoPagerAdapter(this, mode == 1 ? MediaRegistry.videoList
                : mode == 2 ? MediaRegistry.sentVideoList : MediaRegistry.gifList, mode);
        ViewPager2 pager = findViewById(R.id.videoPager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("P", 0), false);
    }
}
