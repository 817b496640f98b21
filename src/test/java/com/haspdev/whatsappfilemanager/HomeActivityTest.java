/*
 * Checks the launcher: its four feature buttons and the screens they open, the storage access
 * dialog and the results StoragePermissionHelper reports, and what happens on leaving through
 * back, both with and without an in-app review on offer. All-files access is withdrawn before
 * every test, so a launch shows the access dialog unless the test grants access first.
 * ReviewStore.offer sets the review that the next request will see, and it is reset after each
 * test so that no offer leaks into the next one.
 */
package com.haspdev.whatsappfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.widget.Button;

import com.haspdev.whatsappfilemanager.DirectChat.DirectChatActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;
import com.haspdev.whatsappfilemanager.Status.StatusSaverActivity;
import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.storage.StoragePermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void storageNotGranted() {
        TestStorage.allFilesAccess(false);
    }

    @After
    public void noReview() {
        ReviewStore.offer(null);
    }

    @Test
    public void launcherShowsFeatureButtonsAndAsksForStorage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("File Manager", ((Button) activity.findViewById(R.id.btnFileManager)).getText().toString());
        assertEquals("Status Saver", ((Button) activity.findViewById(R.id.btnStatusSaver)).getText().toString());
        assertEquals("Web Chat", ((Button) activity.findViewById(R.id.btnWebChat)).getText().toString());
        assertEquals("Direct Chat", ((Button) activity.findViewById(R.id.btnDirectChat)).getText().toString());
        // Access was withdrawn before the test, so the storage dialog is already showing right
        // after launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The in-app update manager already exists once setup has finished.
        assertNotNull(activity.inAppUpdateHelper.appUpdateManager);
        activity.findViewById(R.id.btnFileManager).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnStatusSaver).performClick();
        assertEquals(StatusSaverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnWebChat).performClick();
        assertEquals(WebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnDirectChat).performClick();
        assertEquals(DirectChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageAccessFlow() {
        List<Boolean> results = new ArrayList<>();
        // The helper is tried on a plain Activity rather than the launcher, and it reports each
        // outcome by appending a boolean to results.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new StoragePermissionHelper(activity, results::add);
        // not granted: the dialog; allow opens the all-files settings for 454
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Allowing starts the all-files settings screen for a result with request code 454 and
        // closes the dialog; nothing is reported until that screen returns.
        dialog.findViewById(R.id.btn1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.getAction());
        assertEquals(454, started.requestCode);
        assertFalse(dialog.isShowing());
        assertTrue(results.isEmpty());

        StoragePermissionHelper helper = new StoragePermissionHelper(activity, results::add);
        // Returning from settings while access is still withdrawn reports false.
        helper.onActivityResult(454);
        assertEquals(List.of(false), results);
        // One of the two permission results is -1, denied, so this call reports false as well.
        helper.onRequestPermissionsResult(454, new String[2], new int[]{0, -1});
        assertEquals(List.of(false, false), results);
        // Of the four steps below, made with access granted, only three add an entry, all of them
        // true; the final list fixes the whole sequence.
        TestStorage.allFilesAccess(true);
        helper.onActivityResult(454);
        helper.onActivityResult(1);
        helper.onRequestPermissionsResult(454, new String[2], new int[]{0, 0});
        new StoragePermissionHelper(activity, results::add);
        assertEquals(List.of(false, false, true, true, true), results);
    }

    @Test
    public void cancellingStorageAccessFinishes() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Cancelling the access dialog closes the launcher instead of going on without storage.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Grants access first so that no dialog is in the way, then presses back; idling the main
     * looper lets the review request's callbacks run before the caller checks the result.
     */
    private HomeActivity leaveHome() {
        TestStorage.allFilesAccess(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noReviewOrNoOpReviewContinues() {
        // With no review on offer, back finishes the launcher at once.
        assertTrue(leaveHome().isFinishing());
        // A review offered with a null confirmation intent also finishes the launcher and starts
        // nothing.
        ReviewStore.offer(new ReviewInfo(null, true));
        HomeActivity activity = leaveHome();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offeredReviewStartsWrapperAndContinuesOnAnswer() {
        // A review offered with a confirmation intent is shown through the wrapper activity, and
        // the launcher stays open until that activity answers.
        PendingIntent confirmation = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        ReviewStore.offer(new ReviewInfo(confirmation, false));
        HomeActivity activity = leaveHome();
        Intent wrapper = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        assertEquals(confirmation, wrapper.getParcelableExtra("confirmation_intent"));
        assertFalse(activity.isFinishing());
        ((ResultReceiver) wrapper.getParcelableExtra("result_receiver")).send(0, null);
        // Only after idling does the answer sent to the result receiver take effect, and the
        // launcher then finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
