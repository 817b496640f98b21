/*
 * Supplies the video category's two tabs to CategoryTabsActivity. Position 0 gets the received
 * list and every other position gets the sent fragment. scanTabs builds one MediaScanner per video
 * folder, each with a callback that holds the matching fragment.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import androidx.fragment.app.Fragment;

import app.filemanager.ui.VideoListFragment;
import app.filemanager.ui.VideoScanCallback;
import app.filemanager.ui.VideoFragment;
import app.filemanager.ui.SentVideoScanCallback;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

/**
 * Videos: received and sent tabs.
 */
public class VideoActivity extends CategoryTabsActivity {
    public VideoListFragment receivedFragment = new VideoListFragment();
    public VideoFragment sentFragment = new VideoFragment();

    @Override
    public Fragment tab(int position) {
        return position == 0 ? receivedFragment : sentFragment;
    }

    @Override
    public void scanTabs() {
        // The fragments live in fields, so each scan callback fills the same instance that tab
        // returns.
        new MediaScanner(WhatsAppPaths.videoPath, new VideoScanCallback(receivedFragment));
        new MediaScanner(WhatsAppPaths.sentVideoPath, new SentVideoScanCallback(sentFragment));
    }
}
