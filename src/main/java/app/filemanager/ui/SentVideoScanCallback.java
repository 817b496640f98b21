/*
 * Receives MediaScanner events for the sent-video scan that VideoFragment starts and applies them
 * on the UI thread. Progress shows how many videos have been processed so far. Completion
 * dismisses the progress dialog, replaces MediaRegistry.sentVideoList, shows the count and size,
 * records them in category stats slot 1 (the slot VideoFragment.refreshSummary reads) and
 * refreshes the adapter.
 */
package app.filemanager.ui;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

import java.util.List;

/**
 * Scan listener for the sent-video folder, whose results replace MediaRegistry.sentVideoList.
 */
public class SentVideoScanCallback implements MediaScanner.ScanListener {

    public final VideoFragment fragment;

    public SentVideoScanCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(final long totalSize, int filesTotal, final int filesProcessed) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.binding.countText.setText("Number of Videos: " + filesProcessed);
                }
            });
        }
    }

    @Override
    public void onScanned(final long totalSize, final List<MediaItem> items) {
        // Nothing happens when getActivity() is null, not even dismissing the progress dialog.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    fragment.progressDialog.dismiss();

                    MediaRegistry.sentVideoList.clear();
                    MediaRegistry.sentVideoList.addAll(items);
                    // Number of files and Size
                    fragment.binding.countText.setText("Number of Videos: " + items.size());
                    // The size is totalSize / 1024 / 1024 printed to two decimals, so 1,572,864
                    // bytes reads 1.50 MB.
                    fragment.binding.sizeText.setText("Total Video Size: " + String.format("%.2f", (double) totalSize / 1024 / 1024) + " MB");

                    // These are the same two numbers VideoFragment passes to subtractFileStats
                    // when it deletes selected videos, so those deletions subtract from the totals
                    // recorded here.
                    MediaRegistry.updateCategoryStats(totalSize, items.size(), 1, 2);

                    // Refresh adapter
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
