/*
 * Sets up the images screen on top of CategoryTabsActivity: position 0 shows received images and
 * any other position shows sent images. scanTabs starts one scan per folder, and each scan reports
 * to a listener that wraps the matching fragment.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import androidx.fragment.app.Fragment;

import app.filemanager.ui.ImagesFragment;
import app.filemanager.ui.ImageScanListener;
import app.filemanager.ui.FileFragment;
import app.filemanager.ui.FileScanCallback;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

/**
 * Images: received and sent tabs.
 */
public class ImageActivity extends CategoryTabsActivity {
    public ImagesFragment receivedFragment = new ImagesFragment();
    public FileFragment sentFragment = new FileFragment();

    @Override
    public Fragment tab(int position) {
        return position == 0 ? receivedFragment : sentFragment;
    }

    @Override
    public void scanTabs() {
        new MediaScanner(WhatsAppPaths.imagesPath, new ImageScanListener(receivedFragment));
        new MediaScanner(WhatsAppPaths.sentImagesPath, new FileScanCallback(sentFragment));
    }
}
