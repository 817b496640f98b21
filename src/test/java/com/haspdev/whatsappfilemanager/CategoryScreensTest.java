/*
 * Robolectric end-to-end tests of the category screens. Each test opens a screen over a prepared
 * media tree and waits for background loading to fill the shared lists in MediaRegistry. It then
 * clicks rows, checkboxes, buttons and dialog buttons, and checks both the figures on screen and
 * the files left on disk. The helpers build the opening intent, lay a view out so RecyclerView
 * creates its rows, and press dialog buttons while draining the main looper. MediaRegistry holds
 * static lists and counts, so the tests wait on those rather than on the views alone.
 */
package com.haspdev.whatsappfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.FileManager.AudioActivity;
import com.haspdev.whatsappfilemanager.FileManager.BackupsActivity;
import com.haspdev.whatsappfilemanager.FileManager.DocumentsActivity;
import com.haspdev.whatsappfilemanager.FileManager.ImageActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;
import com.haspdev.whatsappfilemanager.FileManager.PhotographerImagesSliderActivity;
import com.haspdev.whatsappfilemanager.FileManager.StickersActivity;
import com.haspdev.whatsappfilemanager.FileManager.VideoActivity;
import com.haspdev.whatsappfilemanager.FileManager.VideoPlayerActivity;
import com.haspdev.whatsappfilemanager.FileManager.VoiceNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.files.MediaRegistry;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryScreensTest {

    /**
     * Before each test the media tree is created and MainActivity is started so categoryStats gets
     * filled. The wait ends only once three entries show their expected counts: one received at
     * position 7, one sent at 0 and three received at 3. Every test therefore starts from finished
     * statistics.
     */
    @Before
    public void setUp() {
        TestStorage.allFilesAccess(true);
        TestStorage.mediaTree();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(7).receivedCount == 1
                && MediaRegistry.categoryStats.get(0).sentCount == 1 && MediaRegistry.categoryStats.get(3).receivedCount == 3);
    }

    /**
     * Builds the intent these tests open a screen with: the stats entry at position is put in a
     * Bundle under DATA, which becomes the extra named DATA, and F is added as an int extra.
     */
    static <T extends Activity> T open(Class<T> screen, int position, int f) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", MediaRegistry.categoryStats.get(position));
        return Robolectric.buildActivity(screen, new Intent().putExtra("DATA", bundle).putExtra("F", f)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out the list at 1000 by 4000 pixels makes RecyclerView bind holders for
     * the rows that fit; without it findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Clicks a button of the most recent alert dialog, then idles the main looper so the work the
     * click posts has run before the test checks anything.
     */
    static void button(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void ok() {
        button(DialogInterface.BUTTON_POSITIVE);
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 4000);
    }

    /**
     * Throws NullPointerException when position has no bound holder, for example a row beyond the
     * laid-out height.
     */
    static View row(View root, int position) {
        RecyclerView list = list(root);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void imagesListSelectDeleteAndOpenTheSlider() {
        // Position 0 opens the images screen. The received tab must show two files totalling
        // formatSize(3000), and the sent tab shows its count, 1, in the size view.
        ImageActivity images = open(ImageActivity.class, 0, 0);
        TestStorage.waitFor(() -> MediaRegistry.imageList.size() == 2 && MediaRegistry.sentImageList.size() == 1);
        View received = images.receivedFragment.binding.root;
        View sent = images.sentFragment.binding.root;
        assertEquals("Number of file: 2", text(received, R.id.rec_NumFile_tv));
        assertEquals("Total files Size: " + MediaRegistry.formatSize(3000), text(received, R.id.rec_TotalSize_tv));
        assertEquals("Number of Files: 1 ", text(sent, R.id.rec_TotalSize_tv));

        // Delete with nothing selected only shows a toast.
        received.findViewById(R.id.btn_delete_selected).performClick();
        assertEquals("First select some files to delete!", ShadowToast.getTextOfLatestToast());
        // Tapping the thumbnail of row 1 opens the slider with P set to that row, 1.
        row(received, 1).findViewById(R.id.thumbImage).performClick();
        Intent slider = shadowOf(images).getNextStartedActivity();
        assertEquals(PhotographerImagesSliderActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(1, slider.getIntExtra("P", -1));

        // Select row 0, delete and confirm. Deletion runs in the background, so the test waits for
        // the folder listing to drop to 3 entries; after that the list and the received count both
        // fall to 1.
        row(received, 0).findViewById(R.id.itemCheckBox).performClick();
        received.findViewById(R.id.btn_delete_selected).performClick();
        ok();
        TestStorage.waitFor(() -> TestStorage.media("Media/WhatsApp Images").listFiles().length == 3);
        assertEquals(1, MediaRegistry.imageList.size());
        assertEquals(1, MediaRegistry.categoryStats.get(0).receivedCount);

        // Delete all on the sent tab empties the Sent folder and must also bring the sent count to
        // 0.
        sent.findViewById(R.id.btn_delete_all).performClick();
        ok();
        TestStorage.waitFor(() -> TestStorage.media("Media/WhatsApp Images/Sent").listFiles().length == 0
                && MediaRegistry.categoryStats.get(0).sentCount == 0);
        assertTrue(MediaRegistry.sentImageList.isEmpty());
    }

    @Test
    public void videosListWithTheirOwnFiguresAndOpenThePlayer() {
        // An extra 10-byte video gives the received tab two entries.
        TestStorage.file("Media/WhatsApp Video/x.mp4", 10);
        VideoActivity videos = open(VideoActivity.class, 1, 0);
        TestStorage.waitFor(() -> MediaRegistry.videoList.size() == 2 && MediaRegistry.sentVideoList.size() == 1);
        View received = videos.receivedFragment.binding.root;
        View sent = videos.sentFragment.binding.root;
        assertEquals("Number of Videos: 2", text(received, R.id.sent_NumFile_tv));
        assertEquals("Number of Videos: 1", text(sent, R.id.sent_NumFile_tv));
        // refreshSummary is called directly to recompute the sent tab's total, which must be
        // formatSize(5000).
        videos.sentFragment.refreshSummary();
        assertEquals("Total files Size: " + MediaRegistry.formatSize(5000), text(sent, R.id.sent_TotalSize_tv));
        // A video thumbnail opens the player with F equal to 1.
        row(received, 0).findViewById(R.id.thumbImage).performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("F", -1));

        // Each round checks the last remaining row (index 1, then 0), deletes it and confirms. The
        // folder listing must shrink by one each round, to 2 and then 1 entries, leaving videoList
        // empty.
        for (int left = 1; left >= 0; left--) {
            row(received, left).findViewById(R.id.itemCheckBox).performClick();
            received.findViewById(R.id.fabDeleteSelectedsentImages).performClick();
            ok();
            final int files = left;
            TestStorage.waitFor(() -> TestStorage.media("Media/WhatsApp Video").listFiles().length == files + 1);
        }
        assertTrue(MediaRegistry.videoList.isEmpty());
    }

    @Test
    public void sliderAndPlayerShareAndDelete() {
        // The registry lists are seeded by hand with one item, so the slider and the player opened
        // with F 1 and P 0 show exactly that file.
        MediaRegistry.imageList.clear();
        MediaRegistry.imageList.add(new app.media.models.MediaItem(androidx.documentfile.provider.DocumentFile.fromFile(TestStorage.media("Media/WhatsApp Images/a.jpg"))));
        PhotographerImagesSliderActivity slider = Robolectric.buildActivity(PhotographerImagesSliderActivity.class,
                new Intent().putExtra("F", 1).putExtra("P", 0)).setup().get();
        layout(slider.binding.root);
        // The pager's first child is its inner RecyclerView, whose holder at position 0 is the
        // visible page.
        View page = ((RecyclerView) slider.binding.pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        page.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(slider).getNextStartedActivity().getAction());
        // On the slider a single tap on delete removes the file and finishes the activity.
        page.findViewById(R.id.ivDelete).performClick();
        assertFalse(TestStorage.media("Media/WhatsApp Images/a.jpg").exists());
        assertTrue(slider.isFinishing());

        MediaRegistry.videoList.clear();
        MediaRegistry.videoList.add(new app.media.models.MediaItem(androidx.documentfile.provider.DocumentFile.fromFile(TestStorage.media("Media/WhatsApp Video/v.mp4"))));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("F", 1).putExtra("P", 0)).setup().get();
        layout(player.getWindow().getDecorView());
        // The player's controls appear after setup, so the test waits for the delete view before
        // using it.
        TestStorage.waitFor(() -> player.findViewById(R.id.ivDelete) != null);
        player.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
        // In the player the first tap on delete only shows a toast and keeps the file. The second
        // tap deletes it and lowers position 1's received count to 0.
        player.findViewById(R.id.ivDelete).performClick();
        assertEquals("Double click to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(TestStorage.media("Media/WhatsApp Video/v.mp4").exists());
        player.findViewById(R.id.ivDelete).performClick();
        assertFalse(TestStorage.media("Media/WhatsApp Video/v.mp4").exists());
        assertEquals(0, MediaRegistry.categoryStats.get(1).receivedCount);
    }

    @Test
    public void audioRowsDeleteOneOrPlayIt() {
        // A second sent audio file is added, so the sent tab lists two.
        TestStorage.file("Media/WhatsApp Audio/Sent/c.mp3", 800);
        AudioActivity audio = open(AudioActivity.class, 2, 0);
        TestStorage.waitFor(() -> MediaRegistry.audioList.size() == 1 && MediaRegistry.sentAudioList.size() == 2);
        View received = audio.receivedFragment.binding.root;
        assertEquals("Number of file: 1", text(received, R.id.rec_NumFile_tv));
        // A row tap opens a dialog: its neutral button plays the file through an ACTION_VIEW
        // intent, and its positive button deletes it. After the delete the received count text
        // reads 0, while the sent count stays 2.
        row(received, 0).performClick();
        button(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_VIEW, shadowOf(audio).getNextStartedActivity().getAction());
        row(received, 0).performClick();
        ok();
        assertFalse(TestStorage.media("Media/WhatsApp Audio/a.mp3").exists());
        assertEquals("Number of file: 0", text(received, R.id.rec_NumFile_tv));
        assertEquals(2, MediaRegistry.categoryStats.get(2).sentCount);

        View sent = audio.sentFragment.binding.root;
        app.media.models.MediaItem kept = MediaRegistry.sentAudioList.get(1);
        // Row 1 is checked, then row 0 is deleted through the dialog. The selection must then hold
        // just the checked item, which has moved to position 0, and unchecking that row leaves the
        // selection empty.
        row(sent, 1).findViewById(R.id.checkBox).performClick();
        row(sent, 0).performClick();
        ok();
        assertEquals(kept, audio.sentFragment.selectedItems.get(0));
        row(sent, 0).findViewById(R.id.checkBox).performClick();
        assertTrue(audio.sentFragment.selectedItems.isEmpty());
    }

    @Test
    public void documentTabsKeepTheirOwnLists() {
        // 1572864 bytes is 1.5 times 1048576, so the summary must read 1.50 MB. The wait includes
        // the size text because it is filled after the lists.
        TestStorage.file("Media/WhatsApp Documents/report.pdf", 1572864);
        DocumentsActivity docs = open(DocumentsActivity.class, 4, 0);
        TextView size = (TextView) docs.receivedFragment.binding.sizeText;
        TestStorage.waitFor(() -> MediaRegistry.documentList.size() == 1 && MediaRegistry.sentDocumentList.size() == 1
                && size.getText().toString().startsWith("Total File Size"));
        assertEquals("Total File Size: 1.50 MB", size.getText().toString());
        assertEquals("report.pdf", MediaRegistry.documentList.get(0).file.getName());
        assertEquals("notes.txt", MediaRegistry.sentDocumentList.get(0).file.getName());
        View sent = docs.sentFragment.binding.root;
        // Deleting from the sent tab removes only the sent file; the received report.pdf stays.
        row(sent, 0).performClick();
        ok();
        assertFalse(TestStorage.media("Media/WhatsApp Documents/Sent/notes.txt").exists());
        assertTrue(TestStorage.media("Media/WhatsApp Documents/report.pdf").exists());
        assertEquals(0, MediaRegistry.categoryStats.get(4).sentCount);

        // Each newly opened screen must show the sent documents on disk at that moment. First
        // old-memo.txt appears alone; after it is swapped for two other files, two rows appear in
        // the registry's order.
        TestStorage.file("Media/WhatsApp Documents/Sent/old-memo.txt", 2000);
        View first = open(DocumentsActivity.class, 4, 0).sentFragment.binding.root;
        TestStorage.waitFor(() -> MediaRegistry.sentDocumentList.size() == 1);
        assertEquals("old-memo.txt", text(row(first, 0), R.id.tvRowFileName));
        TestStorage.media("Media/WhatsApp Documents/Sent/old-memo.txt").delete();
        TestStorage.file("Media/WhatsApp Documents/Sent/agenda.txt", 3000);
        TestStorage.file("Media/WhatsApp Documents/Sent/budget.pdf", 90000);
        View second = open(DocumentsActivity.class, 4, 0).sentFragment.binding.root;
        TestStorage.waitFor(() -> MediaRegistry.sentDocumentList.size() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(MediaRegistry.sentDocumentList.get(i).file.getName(), text(row(second, i), R.id.tvRowFileName));
        }
    }

    @Test
    public void voiceNotesSelectDeletePlayAndDeleteAll() {
        // Three voice notes lie in two dated folders; the row dialog plays one, then a confirmed
        // delete leaves two.
        VoiceNotesActivity notes = open(VoiceNotesActivity.class, 3, 0);
        TestStorage.waitFor(() -> MediaRegistry.voiceNoteList.size() == 3);
        View root = notes.getWindow().getDecorView();
        row(root, 0).performClick();
        button(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_VIEW, shadowOf(notes).getNextStartedActivity().getAction());
        row(root, 0).performClick();
        ok();
        assertEquals(2, MediaRegistry.voiceNoteList.size());
        assertEquals("Number of file: 2", text(root, R.id.rec_NumFile_tv));
        // Delete selected runs behind a progress dialog, and the test waits for it to close before
        // delete all. After delete all, both folders must be empty and the received count 0.
        row(root, 0).findViewById(R.id.checkBox).performClick();
        root.findViewById(R.id.btn_delete_selected).performClick();
        ok();
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(3).receivedCount == 1 && !notes.progressDialog.isShowing());
        root.findViewById(R.id.btn_delete_all).performClick();
        ok();
        TestStorage.waitFor(() -> MediaRegistry.categoryStats.get(3).receivedCount == 0);
        assertEquals(0, TestStorage.media("Media/WhatsApp Voice Notes/202650").listFiles().length
                + TestStorage.media("Media/WhatsApp Voice Notes/202651").listFiles().length);
    }

    @Test
    public void stickersGifsAndBackups() {
        // Position 5 with F 1 opens the stickers list. A second StickersActivity with only F 2
        // lists GIFs, and its refresh must finish before its rows are read.
        StickersActivity stickers = open(StickersActivity.class, 5, 1);
        TestStorage.waitFor(() -> MediaRegistry.stickerList.size() == 1);
        assertEquals("Number of file: 1", text(stickers.getWindow().getDecorView(), R.id.rec_NumFile_tv));
        ActivityController<StickersActivity> gifsScreen = Robolectric.buildActivity(StickersActivity.class, new Intent().putExtra("F", 2)).setup();
        StickersActivity gifs = gifsScreen.get();
        TestStorage.waitFor(() -> MediaRegistry.gifList.size() == 1 && !gifs.binding.swipeRefresh.isRefreshing());
        // A GIF thumbnail opens the player with F 3; the GIF screen is paused and stopped while
        // the player runs.
        row(gifs.getWindow().getDecorView(), 0).findViewById(R.id.thumbImage).performClick();
        Intent player = shadowOf(gifs).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("F", -1));
        gifsScreen.pause().stop();
        VideoPlayerActivity playing = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        layout(playing.getWindow().getDecorView());
        TestStorage.waitFor(() -> playing.findViewById(R.id.ivDelete) != null);
        // Two taps delete the GIF. Restarting and resuming the GIF screen must refresh it, so the
        // count reads 0 and the list has no rows.
        playing.findViewById(R.id.ivDelete).performClick();
        playing.findViewById(R.id.ivDelete).performClick();
        gifsScreen.restart().resume();
        assertEquals("Number of file: 0", text(gifs.getWindow().getDecorView(), R.id.rec_NumFile_tv));
        assertEquals(0, list(gifs.getWindow().getDecorView()).getChildCount());

        // Position 7 opens the backups screen; delete all removes the database file and shows the
        // empty view.
        BackupsActivity backups = open(BackupsActivity.class, 7, 0);
        TestStorage.waitFor(() -> MediaRegistry.databaseList.size() == 1 && !backups.binding.swipeRefresh.isRefreshing());
        View root = backups.getWindow().getDecorView();
        root.findViewById(R.id.btn_delete_all).performClick();
        ok();
        TestStorage.waitFor(() -> MediaRegistry.databaseList.isEmpty() && MediaRegistry.categoryStats.get(7).receivedCount == 0);
        assertFalse(TestStorage.media("Databases/msgstore.db.crypt14").exists());
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void fileTypeIconFollowsTheExtension() {
        // A spreadsheet joins the PDF so both icon kinds are drawn.
        TestStorage.file("Media/WhatsApp Documents/sheet.xlsx", 10);
        DocumentsActivity docs = open(DocumentsActivity.class, 4, 0);
        TestStorage.waitFor(() -> MediaRegistry.documentList.size() == 2);
        View received = docs.receivedFragment.binding.root;
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView icon = row(received, i).findViewById(R.id.imageView);
            String name = MediaRegistry.documentList.get(i).file.getName();
            // Icons load asynchronously, so each row waits for a drawable. The pixel at (24, 24)
            // must be red for the .pdf file and green for the other one.
            TestStorage.waitFor(() -> icon.getDrawable() != null);
            int pixel = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
            assertEquals(name, name.endsWith(".pdf") ? android.graphics.Color.rgb(211, 47, 47) : android.graphics.Color.rgb(46, 125, 50), pixel);
        }
    }
}
