/*
 * Holds process-wide item lists and per-category statistics, with helpers to delete, size, open
 * and share media files. processItems deletes the files of one list on a new thread and reports
 * through ProgressListener. updateCategoryStats and subtractFileStats keep the categoryStats
 * entries in step, and keySelection rebuilds a selection map after a list changes. Opening and
 * sharing use the document Uri as is on older Android versions, and a FileProvider Uri built from
 * a path that UriPathResolver finds on newer ones.
 */
package app.media.files;

import androidx.documentfile.provider.DocumentFile;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.haspdev.whatsappfilemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.media.models.CategoryInfo;
import app.media.models.MediaItem;

public class MediaRegistry {
    /**
     * These static lists are shared across the process, one per media category and direction;
     * processItems empties whichever one it is given.
     */
    public static ArrayList<MediaItem> imageList = new ArrayList<>();
    public static ArrayList<MediaItem> sentImageList = new ArrayList<>();
    public static ArrayList<MediaItem> sentVideoList = new ArrayList<>();
    public static ArrayList<MediaItem> videoList = new ArrayList<>();
    public static ArrayList<MediaItem> audioList = new ArrayList<>();
    public static ArrayList<MediaItem> sentAudioList = new ArrayList<>();
    public static ArrayList<MediaItem> documentList = new ArrayList<>();
    public static ArrayList<MediaItem> databaseList = new ArrayList<>();
    public static ArrayList<MediaItem> voiceNoteList = new ArrayList<>();
    public static ArrayList<MediaItem> stickerList = new ArrayList<>();
    public static ArrayList<MediaItem> gifList = new ArrayList<>();
    public static ArrayList<MediaItem> sentDocumentList = new ArrayList<>();

    /**
     * Entries are addressed by categoryIndex, so an entry must already exist at that index before
     * updateCategoryStats or subtractFileStats runs, or get throws IndexOutOfBoundsException.
     */
    public static ArrayList<CategoryInfo> categoryStats = new ArrayList<>();

    /**
     * Work runs on a new thread, so both listener callbacks arrive off the UI thread; items are
     * handled in list order with their index, starting at 0.
     */
    public static void processItems(final ArrayList<MediaItem> itemList, final ProgressListener listener){
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < itemList.size(); ++i){
                            MediaItem item = itemList.get(i);
                            // The delete result is not checked, so onItemProcessed fires for each
                            // item whether or not its file was removed.
                            item.file.delete();
                            listener.onItemProcessed(i, item);
                        }
                        // The list is cleared only after the whole loop, then onFinished fires
                        // once, even for an empty list.
                        itemList.clear();
                        listener.onFinished();
                    }
                }
        ).start();
    }

    /**
     * Divides by 1024 twice: 1572864 bytes gives "1.50 MB". No locale is passed, so the decimal
     * separator follows the default locale.
     */
    public static String formatSize(long fileSize){
        return String.format("%.2f MB", (double)fileSize / 1024.0 / 1024.0);
    }

    public static void openFile(Activity context, DocumentFile mediaFile) {
        // Takes the text after the last dot, so "clip.mp4" gives "mp4". A name with no dot yields
        // the whole name, because lastIndexOf returns -1 and the substring starts at 0. Only a
        // name ending in "." gives an empty extension.
        String extension = mediaFile.getName().substring(mediaFile.getName().lastIndexOf(".")+1);
        if(extension.isEmpty()){
            Toast.makeText(context, "Invalid file", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Lets the receiving app read and write the shared Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            intent.setDataAndType(mediaFile.getUri(), mediaFile.getType());
        } else {
            UriPathResolver resolver = new UriPathResolver();
            String filePath = resolver.getRealPath(context.getContentResolver(), context, mediaFile.getUri());
            // The path must lie under a root configured for this provider authority, or
            // getUriForFile throws IllegalArgumentException.
            Uri finalUri = FileProvider.getUriForFile(context, "com.example.whatsappfilemanager" + ".provider", new File(filePath));
            intent.setDataAndType(finalUri, mediaFile.getType());
        }

        try{
            context.startActivity(intent);
        } catch(ActivityNotFoundException e){
            // MessageDialog shows itself in its constructor, so no reference needs to be kept.
            new MessageDialog(context, "Failed to open", "Application not found for open this type of file");
        }
    }

    /**
     * Overwrites the totals for one category rather than adding to them; mediaType 1 selects the
     * received fields, any other value the sent fields.
     */
    public static void updateCategoryStats(long statusSize, int statusCount, int categoryIndex, int mediaType) {
        CategoryInfo categoryInfo = categoryStats.get(categoryIndex);

        if (mediaType == 1) {
            categoryInfo.receivedSize = statusSize;
            categoryInfo.receivedCount = statusCount;
        }
        else {
            categoryInfo.sentSize = statusSize;
            categoryInfo.sentCount = statusCount;
        }

        // The entry was changed in place, so this set stores the same object again.
        categoryStats.set(categoryIndex, categoryInfo);
    }

    /**
     * Example: with receivedSize 5000000 and receivedCount 3, a 1000000-byte file with mediaType 1
     * leaves 4000000 and 2. Any other mediaType changes the sent fields instead.
     */
    public static void subtractFileStats(DocumentFile mediaFile, int categoryIndex, int mediaType) {
        CategoryInfo categoryInfo = categoryStats.get(categoryIndex);

        if (mediaType == 1) {
            categoryInfo.receivedSize -= mediaFile.length();
            categoryInfo.receivedCount -= 1;
        }
        else {
            categoryInfo.sentSize -= mediaFile.length();
            categoryInfo.sentCount -= 1;
        }

        categoryStats.set(categoryIndex, categoryInfo);
    }

    /**
     * Keys the selection by each selected item's position in items again.
     */
    public static void keySelection(ArrayList<MediaItem> items, Map<Integer, MediaItem> selectedItems) {
        // Old keys may be positions from before the list changed. For example, with items [a, b*,
        // c, d*] the keys are 1 and 3; after a is removed, this gives 0 and 2.
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                selectedItems.put(i, items.get(i));
            }
        }
    }

    /**
     * 1. convert uri to new format
     * 2. open share dialog
     */
    public static void shareFile(String chooserMsg, DocumentFile mediaFile, Activity activity) {
        // Below Android N the file's Uri is shared as is; from N on, where a raw file Uri may not
        // leave the app, it is resolved to a path and shared through the FileProvider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent shareIntent = new Intent().setAction("android.intent.action.SEND");
            shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
            shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
            // Opens the share target as a separate document task in recents.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Unwrap the context until the calling activity is found
            Context context = activity;
            Activity callingActivity;
            // Walks the getBaseContext chain until it reaches an Activity or a context that is not
            // a wrapper. Here activity is itself an Activity, so the first pass already sets
            // callingActivity to it.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    callingActivity = null;
                    break;
                }
                if (context instanceof Activity) {
                    callingActivity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (callingActivity != null) {
                ComponentName componentName = callingActivity.getComponentName();
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
            }
            Uri streamUri = mediaFile.getUri();
            ArrayList<Uri> uris = null;
            // getUri can return null; uris then stays null and the intent is sent with no stream.
            if (streamUri != null) {
                uris = new ArrayList<>();
                uris.add(streamUri);
            }
            shareIntent.setType(mediaFile.getType());
            boolean hasMultipleUris = uris != null && uris.size() > 1;
            if (hasMultipleUris) {
                shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                // The streams also travel as clip data, readable by the receiver.
                ClipData clipData = ClipData.newRawUri(null, uris.get(0));
                for (int i = 1; i < uris.size(); i++) {
                    clipData.addItem(new ClipData.Item(uris.get(i)));
                }
                shareIntent.setClipData(clipData);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                shareIntent.setAction("android.intent.action.SEND");
                if (uris == null || uris.isEmpty()) {
                    shareIntent.removeExtra("android.intent.extra.STREAM");
                    shareIntent.setClipData(null);
                    // Drops the read grant when there is no stream.
                    shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Putting the Uri in the clip data as well as EXTRA_STREAM lets the
                    // read-permission flag cover it for the chosen target.
                    shareIntent.putExtra("android.intent.extra.STREAM", uris.get(0));
                    shareIntent.setClipData(ClipData.newRawUri(null, uris.get(0)));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            // Wraps the intent in a system chooser titled with chooserMsg.
            activity.startActivity(Intent.createChooser(shareIntent, chooserMsg));
        } else {
            UriPathResolver resolver = new UriPathResolver();
            // Resolves the document Uri to a file path so that it can be re-exposed through the
            // FileProvider authority.
            String filePath = resolver.getRealPath(activity.getContentResolver(), activity, mediaFile.getUri());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(mediaFile.getType());

            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "com.example.whatsappfilemanager" + ".provider", new File(filePath)));

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share with.."));
        }
    }

    /**
     * The dialog cannot be cancelled by back press or an outside tap, so whoever shows it must
     * dismiss it in code.
     */
    public static Dialog createLoaderDialog(Context context) {
        Dialog loader = new Dialog(context);
        loader.setContentView(R.layout.loader_layout);
        loader.setCancelable(false);
        return loader;
    }

    /**
     * Both callbacks run on the thread that processItems starts: onItemProcessed once per item,
     * then onFinished once.
     */
    public interface ProgressListener {
        void onItemProcessed(int index, MediaItem item);
        void onFinished();
    }
}
