/*
 * Replaces the contents of sentDocumentList in place, inside runOnUiThread, so the FileAdapter
 * that holds that list sees the new items. It records category 4 stats, sets both texts, notifies
 * the adapter and finishes with updateStats. onProgress is empty, so the count stays unchanged
 * while the scan runs.
 */
package app.filemanager.ui;


import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

import java.util.List;

/**
 * Applies a finished document scan to DocumentListFragment on the UI thread. Nothing happens when
 * the fragment's getActivity() returns null.
 */
public class DocumentScanCallback implements MediaScanner.ScanListener {
    public final DocumentListFragment fragment;

    public DocumentScanCallback(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(long size, List<MediaItem> items) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressDialog.dismiss();
                    MediaRegistry.sentDocumentList.clear();
                    // clear plus addAll keeps the same list object that the adapter was built
                    // with.
                    MediaRegistry.sentDocumentList.addAll(items);
                    MediaRegistry.updateCategoryStats(size, items.size(), 4, 2);
                    fragment.binding.sizeText.setText(new StringBuilder("Total File Size: ").append(String.format("%.2f", ((double) size) / 1024.0)).append(" MB").toString());
                    fragment.binding.countText.setText(new StringBuilder(" Number of Files: ").append(items.size()).toString());
                    fragment.adapter.notifyDataSetChanged();
                    // Runs last and rewrites countText and sizeText from categoryStats, replacing
                    // the two texts set just above.
                    fragment.updateStats();
                }
            });
        }

    }

    @Override
    public void onProgress(long size, int filesTotal, int filesProcessed) {

    }
}
