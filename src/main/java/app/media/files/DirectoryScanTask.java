/*
 * Lists the regular files directly inside one folder, on whatever thread runs it, and wraps each
 * as a MediaItem. After each kept file it reports running totals to the listener, then calls
 * onScanned once with the summed byte length and the full list.
 */
package app.media.files;

import androidx.documentfile.provider.DocumentFile;
import java.io.File;
import java.util.ArrayList;

import app.media.models.MediaItem;

public class DirectoryScanTask implements Runnable {
    public final String sourceFolderPath;
    public final MediaScanner.ScanListener listener;

    public DirectoryScanTask(MediaScanner scanner,
                             String sourceFolderPath,
                             MediaScanner.ScanListener listener) {
        this.sourceFolderPath = sourceFolderPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        ArrayList<MediaItem> dataList = new ArrayList<>();
        // A null path returns without any callback, so the listener never receives onScanned.
        if (sourceFolderPath == null){
            return;
        }
        File sourceMediaFolder = new File(sourceFolderPath);
        // listFiles gives null for a path that is not a readable directory; the loop is then
        // skipped and onScanned reports 0 and an empty list.
        File[] mediaFiles = sourceMediaFolder.listFiles();

        long totalScannedSize = 0;
        if (mediaFiles != null){
            int index = 0;
            for (File mediaFile : mediaFiles) {
                if (mediaFile.getName().equalsIgnoreCase(".nomedia")) {
                    continue;
                }
                if (!mediaFile.isFile()) {
                    continue;
                }

                DocumentFile documentFile = DocumentFile.fromFile(mediaFile);
                dataList.add(new MediaItem(documentFile));

                totalScannedSize += mediaFile.length();
                index++;
                // filesTotal counts every listed entry, including folders and .nomedia, so index
                // can finish below it.
                listener.onProgress(totalScannedSize, mediaFiles.length, index);
            }
        }
        listener.onScanned(totalScannedSize, dataList);
    }
}
