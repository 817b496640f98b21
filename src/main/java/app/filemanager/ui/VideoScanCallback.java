/*
 * Applies scan results for VideoListFragment inside runOnUiThread. It refills videoList in place,
 * records category 1 stats, writes its own count and size texts and notifies the adapter if one
 * exists. onScanned does not call updateStats, so its texts stay until the next updateStats call,
 * such as on resume. onProgress updates only the count text, using the number of files processed
 * so far.
 */
package app.filemanager.ui;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

import java.util.List;

/**
 * Receives scan results for VideoListFragment and puts them into MediaRegistry.videoList on the UI
 * thread. Nothing happens when the fragment's getActivity() returns null.
 */
public class VideoScanCallback implements MediaScanner.ScanListener {
    public final VideoListFragment fragment;

    public VideoScanCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(long size, List<MediaItem> items) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressDialog.dismiss();
                    MediaRegistry.videoList.clear();
                    // clear plus addAll keeps the same list object that the GalleryAdapter was
                    // given, so it sees the new items.
                    MediaRegistry.videoList.addAll(items);
                    MediaRegistry.updateCategoryStats(size, items.size(), 1, 1);
                    fragment.binding.countText.setText("Number of Videos: " + items.size());
                    // The size is divided by 1024 twice and shown with two decimals; for example,
                    // 5242880 gives "5.00 MB".
                    fragment.binding.sizeText.setText(new StringBuilder("Total Video Size: ").append(String.format("%.2f", size / 1024.00 / 1024.00)).append(" MB").toString());
                    // Checked because this callback only reaches the fragment through its public
                    // fields.
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onProgress(long size, int filesTotal, int filesProcessed) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the running filesProcessed count. filesTotal and size are not used
                    // here.
                    fragment.binding.countText.setText("Number of Videos: " + filesProcessed);
                }
            });
        }
    }
}
