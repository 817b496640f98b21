package com.haspdev.whatsappfilemanager.FileManager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.haspdev.whatsappfilemanager.R;

import app.filemanager.ui.VideoListFragment;
import app.filemanager.ui.VideoScanCallback;
import app.filemanager.ui.VideoFragment;
import app.filemanager.ui.VideoScanCallback2;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;
import app.media.models.CategoryInfo;

/**
 * Videos: received and sent tabs, each scanned once its fragment is in place.
 */
public class VideoActivity extends AppCompatActivity {
    public VideoListFragment receivedFragment = new VideoListFragment();
    public VideoFragment sentFragment = new VideoFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        final CategoryInfo category = (CategoryInfo) getIntent().getBundleExtra("DATA").getSerializable("DATA");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? receivedFragment : sentFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Received (" + category.receivedCount + ")" : "Sent (" + category.sentCount + ")";
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                new MediaScanner(WhatsAppPaths.videoPath, new VideoScanCallback(receivedFragment));
                new MediaScanner(WhatsAppPaths.sentVideoPath, new VideoScanCallback2(sentFragment));
            }
        });
    }
}
