package app.filemanager.ui;


import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.models.MediaItem;

import java.util.List;

/**
 * Applies a finished scan of the audio folder to AudioListFragment.
 */
public class AudioScanCallback implements MediaScanner.ScanListener {
    public final AudioListFragment fragment;

    public AudioScanCallback(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScanned(long size, List<MediaItem> items) {
        // The list is replaced on the calling thread, before the getActivity() check. It is therefore
        // updated even when no UI work follows; only the stats and the views wait for the UI
        // thread.
        MediaRegistry.sentAudioList.clear();
        MediaRegistry.sentAudioList.addAll(items);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressDialog.dismiss();
                    // Stats are written before updateStats() reads them further down.
                    MediaRegistry.updateCategoryStats(size, items.size(), 2, 2);
                    fragment.adapter.notifyDataSetChanged();

                    fragment.updateStats();


                }
            });
        }
    }

    /**
     * Shows the running fileCount while the scan is still in progress.
     */
    @Override
    public void onProgress(long size, int filesTotal, int filesProcessed) {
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
