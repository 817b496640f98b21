/*
 * Works out the WhatsApp media base folder and fills static path fields for each media category
 * from it. It prefers the folder under Android/media and falls back to a WhatsApp folder at the
 * external storage root. The fields are set on a worker thread, and the returned Task completes
 * with true only after all of them are assigned.
 */
package app.media.files;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;


public class WhatsAppPaths {
    /**
     * These static fields stay null until the loadFolders task has run, so readers should wait for
     * the Task.
     */
    public static String statusesPath;
    public static String audioPath;
    public static String sentAudioPath;
    public static String imagesPath;
    public static String sentImagesPath;
    public static String videoPath;
    public static String sentVideoPath;
    
    public static String databasesPath;
    public static String voiceNotesPath;

    public static String stickersPath;
    public static String gifsPath;

    public static String sentDocumentsPath;
    public static String documentsPath;


    public WhatsAppPaths(){

    }

    public Task<Boolean> loadFolders(final Activity activity){
        // getExternalFilesDir can return null when shared storage is unavailable; getAbsolutePath
        // then throws NullPointerException.
        String appPrivateFolder = activity.getExternalFilesDir(null).getAbsolutePath();
        // Cuts at the last "/data": "/storage/emulated/0/Android/data/pkg/files" becomes
        // "/storage/emulated/0/Android". A path without "/data" makes substring throw.
        appPrivateFolder = appPrivateFolder.substring(0, appPrivateFolder.lastIndexOf("/data"));
        File mediaFolder = new File(appPrivateFolder.concat("/media/com.whatsapp/WhatsApp/"));
        String basePath;
        // If the media folder is missing, the base falls back to WhatsApp at the external storage
        // root; existence is checked only on this path.
        if (mediaFolder.exists()){

            basePath = mediaFolder.getAbsolutePath() + "/";
        } else {
            basePath = Environment.getExternalStorageDirectory() + "/WhatsApp/";
        }
        final String finalBasePath = basePath;

        final TaskCompletionSource<Boolean> completionSource = new TaskCompletionSource<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Most paths are subfolders of Media; each Sent folder sits inside its own
                // category folder.
                statusesPath =      finalBasePath + "Media/.Statuses";
                imagesPath =        finalBasePath + "Media/WhatsApp Images";
                sentImagesPath =    finalBasePath + "Media/WhatsApp Images/Sent";
                videoPath =         finalBasePath + "Media/WhatsApp Video";
                sentVideoPath =     finalBasePath + "Media/WhatsApp Video/Sent";
                audioPath =         finalBasePath + "Media/WhatsApp Audio";
                sentAudioPath =     finalBasePath + "Media/WhatsApp Audio/Sent";
                voiceNotesPath =    finalBasePath + "Media/WhatsApp Voice Notes";
                documentsPath =     finalBasePath + "Media/WhatsApp Documents";
                sentDocumentsPath = finalBasePath + "Media/WhatsApp Documents/Sent";
                stickersPath =      finalBasePath + "Media/WhatsApp Stickers";
                gifsPath =          finalBasePath + "Media/WhatsApp Animated Gifs";
                // Databases sits beside Media, not inside it.
                databasesPath =     finalBasePath + "Databases";

                // The result is set after every field is assigned, so Task listeners see all paths
                // filled in.
                completionSource.setResult(true);
            }
        });
        executor.shutdown();
        return completionSource.getTask();
    }
}
