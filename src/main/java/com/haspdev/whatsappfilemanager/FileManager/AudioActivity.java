/*
 * Sets up the audio screen on top of CategoryTabsActivity: position 0 shows received audio and any
 * other position shows sent audio. scanTabs starts one scan per folder, and each scan reports to a
 * listener that wraps the matching fragment.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import androidx.fragment.app.Fragment;

import app.filemanager.ui.AudioFragment;
import app.filemanager.ui.AudioScanListener;
import app.filemanager.ui.AudioListFragment;
import app.filemanager.ui.AudioScanCallback;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

/**
 * Audio: received and sent tabs.
 */
public class AudioActivity extends CategoryTabsActivity {
    public AudioFragment receivedFragment = new AudioFragment();
    public AudioListFragment sentFragment = new AudioListFragment();

    @Override
    public Fragment tab(int position) {
        return position == 0 ? receivedFragment : sentFragment;
    }

    @Override
    public void scanTabs() {
        new MediaScanner(WhatsAppPaths.audioPath, new AudioScanListener(receivedFragment));
        new MediaScanner(WhatsAppPaths.sentAudioPath, new AudioScanCallback(sentFragment));
    }
}
