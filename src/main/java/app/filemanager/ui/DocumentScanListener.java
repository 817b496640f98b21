/*
 * Takes the result of a documents scan and applies it on the UI thread: it replaces
 * MediaRegistry.documentList, records the totals under stats category 4, writes the size and count
 * labels and refreshes the adapter. The progress dialog is dismissed before the activity check, so
 * it closes even when no activity is attached.
 */
package app.filemanager.ui;


import java.util.List;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

public class DocumentScanListener implements MediaScanner.ScanListener {

    public final DocumentsFragment fragment;

    public DocumentScanListener(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(final long totalSize, final List<MediaItem> items) {
        fragment.progressDialog.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is only replaced inside the null check, so when getActivity() is null the
                    // registry keeps the previous scan.
                    MediaRegistry.documentList.clear();
                    MediaRegistry.documentList.addAll(items);
                    MediaRegistry.updateCategoryStats(totalSize, items.size(), 4, 1);
                    // Bytes become megabytes by dividing by 1024 twice, then formatting to two
                    // decimals: 5,242,880 bytes gives "Total File Size: 5.00 MB".
                    fragment.binding.sizeText.setText(new StringBuilder("Total File Size: ").append(String.format("%.2f", new Object[]{Double.valueOf(((double) totalSize) / 1024.0d / 1024.0d)})).append(" MB").toString());
                    fragment.binding.countText.setText(new StringBuilder(" Number of Files: ").append(items.size()).toString());
                    fragment.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * No per-file progress is shown for documents; the labels change only when the scan completes.
     */
    @Override
    public void onProgress(long totalSize, int filesTotal, int filesProcessed) {
    }
}
