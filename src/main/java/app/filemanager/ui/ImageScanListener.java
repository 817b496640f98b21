package app.filemanager.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

/**
 * Receives scan results for the images screen, replacing imageList and refreshing the stats and
 * summary on the UI thread.
 */
public class ImageScanListener implements MediaScanner.ScanListener {

    public final ImagesFragment fragment;

    public ImageScanListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(final long totalSize, final List<MediaItem> items) {
        // When getActivity() is null, nothing happens: unlike the audio listener, the registry list and
        // stats are left unchanged too.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressDialog.dismiss();
                    MediaRegistry.imageList.clear();
                    MediaRegistry.imageList.addAll(items);
                    RecyclerView.Adapter adapter = fragment.adapter;
                    // Guards against the scan finishing before the fragment has created its
                    // adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Stats must be updated before updateSummary, which reads category 0.
                    MediaRegistry.updateCategoryStats(totalSize, items.size(), 0, 1);
                    fragment.updateSummary();
                }
            });
        }
    }

    @Override
    public void onProgress(final long totalSize, int filesTotal, final int filesProcessed) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.binding.countText.setText(new StringBuilder(" Number of Files: ").append(filesProcessed).toString());
                }
            });
        }
    }
}
