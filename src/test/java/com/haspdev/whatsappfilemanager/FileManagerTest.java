/*
 * Drives the file manager's category menu, media scanner, category statistics and file helpers
 * against the fixed storage tree that TestStorage writes before each test. Scans and deletions run
 * in the background, so every check that depends on their figures first polls through
 * TestStorage.waitFor, which idles the main looper between polls. MediaRegistry.categoryStats is
 * shared static state: the menu tests read it once openMenu has let it fill, the access test
 * changes its flags directly, and the statistics test clears and rebuilds it. Menu rows are
 * reached by laying out the RecyclerView by hand, because no view holder exists until layout runs.
 */
package com.haspdev.whatsappfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.FileManager.ImageActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.files.MediaRegistry;
import app.media.files.MediaScanner;
import app.media.files.UriPathResolver;
import app.media.models.CategoryInfo;
import app.media.models.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // Access is granted and the tree written afresh for every test, so each one starts with
        // the same files and figures.
        TestStorage.allFilesAccess(true);
        TestStorage.mediaTree();
    }

    MainActivity openMenu() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These three figures only appear once the scan has finished: the one backup file, the
        // single sent image, and the three voice notes spread over two dated subfolders.
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(7).receivedCount == 1
                && MediaRegistry.categoryStats.get(0).sentCount == 1 && MediaRegistry.categoryStats.get(3).receivedCount == 3);
        return activity;
    }

    /**
     * Returns a row's category name, received text and sent text joined by "|", for example
     * "Images|Received: 2 files, …|Sent: 1 files, …".
     */
    String row(int position) {
        RecyclerView list = activity.findViewById(R.id.menuList);
        // A RecyclerView creates no view holders until it is measured and laid out; the 4000-pixel
        // height leaves room for every row up to 7, otherwise findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.categoryName)).getText() + "|"
                + ((TextView) holder.itemView.findViewById(R.id.receivedText)).getText() + "|"
                + ((TextView) holder.itemView.findViewById(R.id.sentText)).getText();
    }

    @Test
    public void menuShowsEachCategorysCountsAndSizes() {
        openMenu();
        // Received is a.jpg 1000 + b.png 2000 = 3000 in 2 files, with the .nomedia file and the
        // Sent subfolder not counted; sent is Sent/c.jpg alone, 3000 in 1 file.
        assertEquals("Images|Received: 2 files, " + MediaRegistry.formatSize(3000) + "|Sent: 1 files, "
                + MediaRegistry.formatSize(3000), row(0));
        // 4000 received plus 5000 sent, the two video files.
        assertEquals(9000, MediaRegistry.categoryStats.get(1).receivedSize + MediaRegistry.categoryStats.get(1).sentSize);
        // 100 + 200 + 300 from the three voice notes inside folders 202650 and 202651.
        assertEquals(600, MediaRegistry.categoryStats.get(3).receivedSize);
        assertEquals(1, MediaRegistry.categoryStats.get(4).sentCount);
        assertEquals(1, MediaRegistry.categoryStats.get(5).receivedCount);
        assertEquals(1, MediaRegistry.categoryStats.get(6).receivedCount);
        // Backups counts the one database file, which lies outside the Media folder.
        assertTrue(row(7).startsWith("Backups|Received: 1 files"));
    }

    @Test
    public void rowOpensItsScreenWithTheDataBundleOrAsksForAccess() {
        openMenu();
        RecyclerView list = activity.findViewById(R.id.menuList);
        // Lays out the list so that the holders for rows 0, 1 and 4 exist before they are clicked.
        row(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        // The category travels as a Serializable inside a bundle, both keyed "DATA", and carries
        // the menu's figures, here the 2 received images.
        CategoryInfo sent = (CategoryInfo) started.getBundleExtra("DATA").getSerializable("DATA");
        assertEquals(2, sent.receivedCount);

        // With both the category's flag and all-files access withdrawn, a click must show the
        // access dialog instead of opening the screen.
        MediaRegistry.categoryStats.get(1).accessGranted = false;
        TestStorage.allFilesAccess(false);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Kept so the next check can prove that row 4 opens a dialog of its own rather than
        // leaving the first one showing.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        MediaRegistry.categoryStats.get(4).accessGranted = false;
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteAllAsksThenEmptiesTheFoldersAndTheFiguresDrop() {
        openMenu();
        RecyclerView list = activity.findViewById(R.id.menuList);
        row(0);
        // The delete button sits inside the row; clicking it only asks, since the image is still
        // on disk until the positive button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteAll).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete all images?", shadowOf(dialog).getMessage().toString());
        assertTrue(TestStorage.media("Media/WhatsApp Images/a.jpg").exists());
        // Deletion finishes in the background; both counts must reach 0, so the Sent subfolder is
        // emptied too, while the video folder is left alone.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(0).receivedCount == 0 && MediaRegistry.categoryStats.get(0).sentCount == 0);
        assertFalse(TestStorage.media("Media/WhatsApp Images/Sent/c.jpg").exists());
        assertTrue(TestStorage.media("Media/WhatsApp Video/v.mp4").exists());

        row(3);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.deleteAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(3).receivedCount == 0);
        // The voice notes are removed from their dated subfolders, but the subfolders themselves
        // remain.
        assertTrue(TestStorage.media("Media/WhatsApp Voice Notes/202651").isDirectory());
    }

    /**
     * Runs one scan and blocks until the listener reports; nested picks the three-argument
     * constructor and flat the two-argument one, and progress reports are ignored.
     */
    static List<MediaItem> scan(boolean nested, String folder) {
        List<MediaItem> result = new ArrayList<>();
        // -1 means no result yet, and onScanned's size of 0 or more ends the wait; a one-element
        // array lets the anonymous listener write to it.
        long[] size = {-1};
        MediaScanner.ScanListener listener = new MediaScanner.ScanListener() {
            @Override
            public void onScanned(long totalSize, List<MediaItem> messages) {
                result.addAll(messages);
                size[0] = totalSize;
            }

            @Override
            public void onProgress(long totalSize, int filesTotal, int filesProcessed) {
            }
        };
        if (nested) {
            new MediaScanner(null, false, folder, listener);
        } else {
            new MediaScanner(folder, listener);
        }
        // If onScanned never fires, this fails with "timed out" after 500 polls of about 10 ms
        // each.
        TestStorage.waitFor(() -> size[0] >= 0);
        return result;
    }

    @Test
    public void scanSkipsNomediaAndFoldersAndTheNestedScanGoesOneLevelDown() {
        // 2 files: a.jpg and b.png, with the .nomedia file and the Sent folder skipped.
        List<MediaItem> images = scan(false, TestStorage.media("Media/WhatsApp Images").getPath());
        assertEquals(2, images.size());
        List<MediaItem> notes = scan(true, TestStorage.media("Media/WhatsApp Voice Notes").getPath());
        // 3 voice notes, all exactly one level below the folder.
        assertEquals(3, notes.size());
        // A file placed directly in the folder and one two levels down are both ignored, so the
        // nested scan still finds 3.
        TestStorage.file("Media/WhatsApp Voice Notes/loose.opus", 5);
        TestStorage.file("Media/WhatsApp Voice Notes/202651/deeper/x.opus", 5);
        assertEquals(3, scan(true, TestStorage.media("Media/WhatsApp Voice Notes").getPath()).size());
        // A folder that does not exist gives an empty list, and the listener still reports, or the
        // wait would time out.
        assertEquals(0, scan(false, TestStorage.media("missing").getPath()).size());
    }

    @Test
    public void statsUpdateAndSubtractReceivedOrSent() {
        // Starts from a single empty category so that the figures depend only on the calls below.
        MediaRegistry.categoryStats.clear();
        MediaRegistry.categoryStats.add(new CategoryInfo());
        // The last argument picks the side: 1 adds 2 files and 3000 to received, and 2 adds 1 file
        // and 500 to sent; each subtract call removes the file's size and one from that side's
        // count.
        MediaRegistry.updateCategoryStats(3000, 2, 0, 1);
        MediaRegistry.updateCategoryStats(500, 1, 0, 2);
        MediaRegistry.subtractFileStats(DocumentFile.fromFile(TestStorage.file("x.bin", 1000)), 0, 1);
        MediaRegistry.subtractFileStats(DocumentFile.fromFile(TestStorage.file("y.bin", 200)), 0, 2);
        // Received is 2 files, 3000 − 1000 = 1 file, 2000; sent is 1 file, 500 − 200 = 0 files,
        // 300.
        CategoryInfo info = MediaRegistry.categoryStats.get(0);
        assertEquals(1, info.receivedCount);
        assertEquals(2000, info.receivedSize);
        assertEquals(0, info.sentCount);
        assertEquals(300, info.sentSize);
    }

    @Test
    public void openFileRejectsANameEndingInADotAndOpensOthersThroughTheProvider() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 1-byte file whose name ends in a dot is refused with a toast, and no intent is
        // started.
        MediaRegistry.openFile(activity, DocumentFile.fromFile(TestStorage.file("photo.", 1)));
        assertEquals("Invalid file", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The view intent carries a content URI under the app's provider authority, not a file
        // path, and its type matches the .pdf name.
        MediaRegistry.openFile(activity, DocumentFile.fromFile(TestStorage.file("Media/WhatsApp Documents/report.pdf", 10)));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.example.whatsappfilemanager.provider", view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void pathResolverMapsADocumentUriAndGivesNoPathForAUriWithoutOne() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registers the external storage documents provider with the shadow package manager,
        // including the DocumentsContract interface filter, so that the URI built below is
        // recognised as a document URI.
        ComponentName storage = new ComponentName("com.android.externalstorage", "com.android.externalstorage.ExternalStorageProvider");
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.packageName = storage.getPackageName();
        info.name = storage.getClassName();
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(storage, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Document id "primary:WhatsApp/Media/a.jpg": the part after "primary:" is resolved
        // against external storage, giving <storage>/WhatsApp/Media/a.jpg.
        Uri document = DocumentsContract.buildDocumentUri(info.authority, "primary:WhatsApp/Media/a.jpg");
        assertEquals(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/a.jpg",
                new UriPathResolver().getRealPath(activity.getContentResolver(), activity, document));

        // A FileProvider URI is not a document URI, and for it the resolver returns an empty
        // string rather than null.
        Uri shared = FileProvider.getUriForFile(activity, "com.example.whatsappfilemanager.provider", TestStorage.file("Media/WhatsApp Images/a.jpg", 10));
        assertEquals("", new UriPathResolver().getRealPath(activity.getContentResolver(), activity, shared));
    }

    @Test
    public void shareFileStartsAChooserWithTheStream() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The send intent is wrapped in a chooser and carries the file in EXTRA_STREAM as a
        // content URI from the app's provider.
        MediaRegistry.shareFile("Share", DocumentFile.fromFile(TestStorage.file("Media/WhatsApp Images/a.jpg", 10)), activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertEquals("com.example.whatsappfilemanager.provider", stream.getAuthority());
    }
}
