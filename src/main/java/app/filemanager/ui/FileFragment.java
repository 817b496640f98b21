package app.filemanager.ui;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

/**
 * The sent images (MediaRegistry.sentImageList, category 0 sent) in one column with their previews,
 * handled as the audio list handles its files.
 */
public class FileFragment extends AudioFragment {

    public FileFragment() {
        files = MediaRegistry.sentImageList;
        category = 0;
        mediaType = 2;
        // Mode 4 previews the images.
        mode = 4;
        openAction = "Open File";
    }

    @Override
    public void rescan() {
        new MediaScanner(WhatsAppPaths.sentImagesPath, new FileScanCallback(this));
    }
}
