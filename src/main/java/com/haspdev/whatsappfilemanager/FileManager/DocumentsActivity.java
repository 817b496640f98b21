/*
 * Sets up the documents screen on top of CategoryTabsActivity: position 0 shows received documents
 * and any other position shows sent documents. scanTabs starts one scan for each folder, and each
 * scan reports to a listener that wraps the matching fragment.
 */
package com.haspdev.whatsappfilemanager.FileManager;

import androidx.fragment.app.Fragment;

import app.filemanager.ui.DocumentsFragment;
import app.filemanager.ui.DocumentScanListener;
import app.filemanager.ui.DocumentListFragment;
import app.filemanager.ui.DocumentScanCallback;
import app.media.files.MediaScanner;
import app.media.files.WhatsAppPaths;

/**
 * Documents: received and sent tabs.
 */
public class DocumentsActivity extends CategoryTabsActivity {
    public DocumentsFragment receivedFragment = new DocumentsFragment();
    public DocumentListFragment sentFragment = new DocumentListFragment();

    @Override
    public Fragment tab(int position) {
        return position == 0 ? receivedFragment : sentFragment;
    }

    @Override
    public void scanTabs() {
        new MediaScanner(WhatsAppPaths.documentsPath, new DocumentScanListener(receivedFragment));
        new MediaScanner(WhatsAppPaths.sentDocumentsPath, new DocumentScanCallback(sentFragment));
    }
}
