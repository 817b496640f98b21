/*
 * Scans media folders on a background thread and delivers the results through ScanListener on that
 * thread. Each constructor call makes its own single-thread executor and returns at once; shutdown
 * lets the queued scan finish before the thread ends. The first constructor scans one folder
 * through DirectoryScanTask. The second scans the files one level down, inside each subfolder of
 * the given folder.
 */
package app.media.files;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.models.MediaItem;

public class MediaScanner {
    public MediaScanner(String folder, final ScanListener scanListener){
        ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
        scanExecutor.execute(new DirectoryScanTask(this, folder, scanListener));
        scanExecutor.shutdown();
    }

    /**
     * Entries directly in sourceFolderPath are not collected: listFiles on a plain file returns
     * null, so only the contents of its subfolders are walked.
     */
    public MediaScanner(
            Activity activity,
            boolean sentFolderExist,
            final String sourceFolderPath,
            final ScanListener listener
    ){
        ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
        scanExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<MediaItem> dataList = new ArrayList<>();
                        // With a null path, onScanned is never called.
                        if (sourceFolderPath == null)
                            return;
                        File sourceMediaFolder = new File(sourceFolderPath);
                        File[] sourceMediaChildFolders = sourceMediaFolder.listFiles();

                        long totalScannedSize = 0;
                        if (sourceMediaChildFolders != null){
                            int index = 0;
                            for (File sourceChildFolder : sourceMediaChildFolders){
                                File[] mediaFiles = sourceChildFolder.listFiles();
                                if (mediaFiles != null){
                                    for (File mediaFile : mediaFiles) {
                                        // .nomedia markers and nested folders are skipped, so only
                                        // regular files count toward the size and the index.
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

                                        // filesTotal is passed as 0 because the total is not
                                        // counted before the nested walk.
                                        listener.onProgress(totalScannedSize, 0, index);
                                    }
                                }
                            }
                        }

                        listener.onScanned(totalScannedSize, dataList);
                    }
                }
        );
        scanExecutor.shutdown();
    }

    public interface ScanListener {
        void onScanned(long totalSize, List<MediaItem> items);
        void onProgress(long totalSize, int filesTotal, int filesProcessed);
    }
}
