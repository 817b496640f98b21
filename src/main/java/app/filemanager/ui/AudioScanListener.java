/*
 * Feeds the audio screen from a MediaScanner. onScanned copies the found items into the shared
 * MediaRegistry.audioList, then on the UI thread closes the fragment's progress dialog, refreshes
 * the adapter, records the totals under stats category 2 and redraws the summary. onProgress
 * updates the count label while files are still being processed. Both callbacks use the fragment's
 * public fields directly, so progressDialog, adapter and binding must be set before a scan
 * reports.
 */
package app.filemanager.ui;


import java.util.List;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

public class AudioScanListener implements MediaScanner.ScanListener {

    public final AudioFragment fragment;

    public AudioScanListener(AudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(final long totalSize, final List<MediaItem> items) {
        MediaRegistry.audioList.clear();
        MediaRegistry.audioList.addAll(items);
        // When getActivity() is null, the UI work is skipped, but the registry list above has already been
        // replaced.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressDialog.dismiss();
                    fragment.adapter.notifyDataSetChanged();
                    MediaRegistry.updateCategoryStats(totalSize, items.size(), 2, 1);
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
                    // Shows how many files have been processed so far; once onScanned runs,
                    // updateSummary rewrites the label from the category 2 stats.
                    fragment.binding.countText.setText(new StringBuilder("Total Audio Files: ").append(filesProcessed).toString());
                }
            });
        }
    }
}
