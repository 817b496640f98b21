/*
 * Drives the status saver: listing photo and video statuses, opening one in the viewer, copying it
 * to DCIM/SAVED STATUS, sharing it, and reloading the saved list. StatusStore.instance is a single
 * shared store that the saver screen fills and that viewers and later screens read, so a viewer
 * built from only a type and a position finds its item there. Loading is asynchronous, so
 * openSaver waits until the store holds the expected counts and both fragments have their
 * bindings.
 */
package com.haspdev.whatsappfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;
import com.haspdev.whatsappfilemanager.Status.StatusViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.status.StatusViewFragment;
import app.store.StatusStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {

    @Before
    public void setUp() {
        TestStorage.allFilesAccess(true);
    }

    StatusSaverActivity openSaver(int photos, int videos) {
        StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // The counts and both bindings are checked together, since the tests read both the store
        // and the fragments' views.
        TestStorage.waitFor(() -> StatusStore.instance.photos.size() == photos && StatusStore.instance.videos.size() == videos
                && saver.photosFragment.binding != null && saver.videosFragment.binding != null);
        return saver;
    }

    @Test
    public void emptyStatusesShowTheEmptyText() {
        StatusSaverActivity saver = openSaver(0, 0);
        // With no files, each fragment's second view, the empty text, is visible.
        assertEquals(View.VISIBLE, ((View) saver.photosFragment.binding.second).getVisibility());
        assertEquals(View.VISIBLE, ((View) saver.videosFragment.binding.second).getVisibility());
    }

    @Test
    public void statusesAreListedViewedSavedAndShared() {
        TestStorage.file("Media/.Statuses/p1.jpg", 500);
        TestStorage.file("Media/.Statuses/v1.mp4", 700);
        // The .nomedia file is not a status, so the store ends with 1 photo and 1 video.
        TestStorage.file("Media/.Statuses/.nomedia", 0);
        StatusSaverActivity saver = openSaver(1, 1);
        assertEquals(View.GONE, ((View) saver.photosFragment.binding.second).getVisibility());
        assertEquals(View.VISIBLE, saver.downloadsFragment.binding.titleText.getVisibility());
        RecyclerView grid = (RecyclerView) saver.photosFragment.binding.third;
        // Exact measure specs give the grid a real size, so it binds the holder at position 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(saver).getNextStartedActivity();
        assertEquals(StatusViewActivity.class.getName(), open.getComponent().getClassName());

        // The viewer is built from the very intent that the grid click produced.
        ActivityController<StatusViewActivity> viewing = Robolectric.buildActivity(StatusViewActivity.class, open).setup();
        StatusViewActivity viewer = viewing.get();
        StatusViewFragment page = (StatusViewFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        assertEquals("p1.jpg", page.item.getName());
        assertEquals(View.VISIBLE, ((View) page.binding.second).getVisibility());
        assertEquals(View.GONE, ((View) page.binding.third).getVisibility());
        viewer.findViewById(R.id.ivSave).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SAVED STATUS/p1.jpg");
        assertTrue(saved.exists());
        assertEquals(500, saved.length());
        // Saving the same status again still leaves one saved entry, and that entry's URI points
        // at the copied file.
        viewer.findViewById(R.id.ivSave).performClick();
        assertEquals(1, StatusStore.instance.saved.size());
        assertEquals(saved.getPath(), StatusStore.instance.saved.get(0).getUri().getPath());
        // Switching to page 2 shows the downloads list once the saved file has been loaded.
        saver.binding.viewPager.setCurrentItem(2);
        TestStorage.waitFor(() -> saver.downloadsFragment.binding.recycler.getVisibility() == View.VISIBLE);
        // A viewer opened with type 3 hides its save button.
        StatusViewActivity savedViewer = Robolectric.buildActivity(StatusViewActivity.class, new Intent().putExtra("type", 3)).setup().get();
        assertEquals(View.GONE, savedViewer.findViewById(R.id.ivSave).getVisibility());
        viewer.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
        // After recreation the page restores the same item, p1.jpg.
        StatusViewFragment restored = (StatusViewFragment) viewing.recreate().get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("p1.jpg", restored.item.getName());

        // A fresh saver screen rebuilds the saved list from DCIM and still holds p1.jpg just once.
        StatusSaverActivity reloaded = openSaver(1, 1);
        TestStorage.waitFor(() -> reloaded.downloadsFragment.binding != null);
        assertEquals(1, StatusStore.instance.saved.size());
        assertEquals("p1.jpg", StatusStore.instance.saved.get(0).getName());
    }

    @Test
    public void videoStatusPagesSaveThemselves() {
        TestStorage.file("Media/.Statuses/v1.mp4", 700);
        openSaver(0, 1);
        // The viewer is recreated right after setup, so the video page must rebuild itself from
        // the shared store and position 0.
        StatusViewActivity viewer = Robolectric.buildActivity(StatusViewActivity.class,
                new Intent().putExtra("type", 2).putExtra("position", 0)).setup().recreate().get();
        TestStorage.waitFor(() -> viewer.findViewById(R.id.ivSave) != null && viewer.findViewById(R.id.ivSave).getVisibility() == View.VISIBLE
                && viewer.findViewById(R.id.ivDelete) != null);
        // On a video page, the save button inside the fragment's own view does the saving.
        viewer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ivSave).performClick();
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SAVED STATUS/v1.mp4").exists());
    }
}
