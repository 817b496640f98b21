/*
 * Receives MediaScanner progress and completion events for a FileFragment and applies them to its
 * views, always posting the view work to the UI thread. Progress only updates the running file
 * count. Completion replaces MediaRegistry.sentImageList with the scanned items, dismisses the
 * progress dialog, shows the totals, refreshes the adapter and records the totals in category
 * stats slot 0, with 2 as the last argument.
 */
package app.filemanager.ui;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

import java.util.List;

/**
 * Scan listener that feeds whole-folder totals into FileFragment and MediaRegistry.sentImageList.
 */
public class FileScanCallback implements MediaScanner.ScanListener {

    public final FileFragment fragment;

    public FileScanCallback(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(final long totalSize, int filesTotal, final int filesProcessed) {
        // Both callbacks do nothing when getActivity() returns null, so a scan ending after the fragment is
        // gone updates neither views nor the registry.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.binding.sizeText.setText("Number of Files: " + filesProcessed);
                }
            });
        }
    }

    @Override
    public void onScanned(final long totalSize, final List<MediaItem> items) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing before addAll makes the list hold only this scan's items instead of
                    // adding them to an earlier scan's.
                    MediaRegistry.sentImageList.clear();
                    MediaRegistry.sentImageList.addAll(items);
                    fragment.progressDialog.dismiss();
                    // Bytes become megabytes by dividing by 1024 twice and are printed to two
                    // decimals, so 5,242,880 bytes shows as 5.00 MB.
                    fragment.binding.countText.setText("Total File Size: " + String.format("%.2f", (double) totalSize / 1024 / 1024) + " MB");
                    // Number of files
                    fragment.binding.sizeText.setText("Number of Files: " + items.size() + " ");

                    if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
                    MediaRegistry.updateCategoryStats(totalSize, items.size(), 0, 2);

                }
            });
        }

    }
}
