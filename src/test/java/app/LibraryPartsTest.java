/*
 * Robolectric unit tests for small support pieces: checkbox tint, chip outline, snackbar animation
 * listeners, the fast-scroll show and hide controller, install errors and states, the view-link
 * resolver, the crash event store, throwable capture, breadcrumb registration and the MIME
 * extension table. Each test builds its own objects and drives them directly. Listener and
 * callback methods are called by hand instead of waiting on real animations. The main looper is
 * advanced explicitly wherever the code under test posts work or runs delayed animators.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarActionListener;
import com.google.android.material.snackbar.SnackbarDismissRunnable;
import com.google.android.material.snackbar.SnackbarHideListener;
import com.google.android.material.snackbar.SnackbarShowListener;
import com.google.android.play.core.install.InstallState;
import com.haspdev.whatsappfilemanager.HomeActivity;
import com.haspdev.whatsappfilemanager.R;
import com.haspdev.whatsappfilemanager.TestStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.chip.ChipOutlineProvider;
import app.crash.events.CrashReport;
import app.crash.events.CrashSettings;
import app.crash.events.EventStore;
import app.crash.events.FileStore;
import app.install.InstallException;
import app.install.InstallStateData;
import app.links.AsyncResult;
import app.links.ListeningExecutor;
import app.links.ViewLinkProvider;
import app.ui.MaterialCheckBox;
import app.web.MimeTypes;
import crashreport.ThrowableInfo;
import log.crashlytics.BreadcrumbHandlerRegistrar;
import ui.scroll.ScrollerAnimationController;
import ui.scroll.ScrollerHolder;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Gives each test a themed Activity context: HomeActivity is driven through setup() after
     * TestStorage.allFilesAccess(true), so every test starts the activity from the same storage
     * setting.
     */
    static Activity activity() {
        TestStorage.allFilesAccess(true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void checkBoxTintFollowsStatesAndAnXmlTintSurvivesAttaching() {
        Activity activity = activity();
        // With useMaterialThemeColors on and no explicit tint, the tint list must give different
        // colors for the checked and unchecked enabled states.
        MaterialCheckBox themed = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(themed);
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        int[] unchecked = {android.R.attr.state_enabled, -android.R.attr.state_checked};
        assertNotEquals(CompoundButtonCompat.getButtonTintList(themed).getColorForState(checked, 0),
                CompoundButtonCompat.getButtonTintList(themed).getColorForState(unchecked, 0));

        // Here an XML buttonTint is set as well; after setContentView attaches the view, the
        // explicit tint must still win over the theme colors, so its default color is the value
        // the color resource holds.
        MaterialCheckBox tinted = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "@color/fab_delete_selected").build());
        activity.setContentView(tinted);
        assertEquals(0xFFD32F2F, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
    }

    @Test
    public void chipOutlineComesFromItsDrawableOrIsTransparent() {
        Activity activity = activity();
        Chip chip = new Chip(activity);
        // The chip drawable gets real bounds so the provider has a shape to copy into the outline.
        chip.getChipDrawable().setBounds(0, 0, 200, 60);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertFalse(outline.isEmpty());

        // An anonymous subclass returning null from getChipDrawable exercises the fallback; alpha
        // is preset to 1 so the test proves the provider itself writes 0.
        Chip bare = new Chip(activity) {
            @Override
            public Drawable getChipDrawable() {
                return null;
            }
        };
        Outline none = new Outline();
        none.setAlpha(1f);
        new ChipOutlineProvider(bare).getOutline(bare, none);
        assertEquals(0f, none.getAlpha(), 0f);
    }

    @Test
    public void snackbarListenersFadeContentAndReportShownAndHidden() {
        Activity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // An indefinite snackbar with an action stays up until dismissed, so only the calls below
        // change its state; events records the callback order.
        Snackbar snackbar = Snackbar.make(root, "hint", Snackbar.LENGTH_INDEFINITE).setAction("OK", v -> { });
        List<String> events = new ArrayList<>();
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onShown(Snackbar bar) {
                events.add("shown");
            }

            @Override
            public void onDismissed(Snackbar bar, int event) {
                events.add("dismissed " + event);
            }
        });
        View message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The show listener's animation start puts the message text at alpha 0, the start of a
        // fade in; its end must report onShown.
        new SnackbarShowListener(snackbar).onAnimationStart(null);
        assertEquals(0f, message.getAlpha(), 0f);
        new SnackbarShowListener(snackbar).onAnimationEnd(null);
        // The hide listener's start restores the text to alpha 1, and its end reports a dismissal
        // with the event code it was built with, 2; the dismiss runnable then reports 3, giving
        // the three entries checked below.
        new SnackbarHideListener(snackbar, 2).onAnimationStart(null);
        assertEquals(1f, message.getAlpha(), 0f);
        new SnackbarHideListener(snackbar, 2).onAnimationEnd(null);
        new SnackbarDismissRunnable(snackbar).run();
        assertEquals(Arrays.asList("shown", "dismissed 2", "dismissed 3"), events);

        List<View> clicked = new ArrayList<>();
        // The second half uses a real show: idling lets the show animation finish before the
        // action is clicked.
        snackbar.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The action listener must pass the clicked view to the wrapped listener and dismiss the
        // bar; one second of looper time lets the hide finish, so isShownOrQueued turns false.
        new SnackbarActionListener(snackbar, clicked::add).onClick(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(root), clicked);
        assertFalse(snackbar.isShownOrQueued());
    }

    @Test
    public void scrollerHidesUnlessCancelledAndItsPivotFollowsTheMeasuredSize() {
        Activity activity = activity();
        // The holder gets a bare View as its track view; getAnimationHelper must hand back the
        // same controller on every call.
        ScrollerHolder holder = new ScrollerHolder();
        holder.trackView = new View(activity);
        ScrollerAnimationController controller = holder.getAnimationHelper();
        assertSame(controller, holder.getAnimationHelper());
        // Release alone starts the hide animation; three seconds of looper time covers the hide
        // delay, after which the view must be INVISIBLE.
        controller.onHandleReleased();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, holder.trackView.getVisibility());

        // Grab finds the view INVISIBLE, so show makes it VISIBLE at once and starts the show
        // animation.
        controller.onHandleGrabbed();
        assertEquals(View.VISIBLE, holder.trackView.getVisibility());
        // Release followed at once by grab: show cancels the running hide animator first, so even
        // after three seconds the view stays VISIBLE.
        controller.onHandleReleased();
        controller.onHandleGrabbed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, holder.trackView.getVisibility());

        // After an exact 40 by 200 measure, updatePivot must place the pivot at (40, 200), the
        // measured width and height.
        holder.trackView.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        controller.animator.updatePivot();
        assertEquals(40f, holder.trackView.getPivotX(), 0f);
        assertEquals(200f, holder.trackView.getPivotY(), 0f);
    }

    @Test
    public void installErrorsAndInstallStates() {
        // A known code yields a message with the code, its name and a reference; an unknown code
        // such as -99 keeps the prefix with an empty suffix, and 0 is refused with
        // IllegalArgumentException.
        assertEquals("Install Error(-2): ERROR_UNKNOWN (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#ERROR_UNKNOWN)",
                new InstallException(-2).getMessage());
        assertEquals("Install Error(-99): ", new InstallException(-99).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new InstallException(0));

        // The total of 0x100000002 does not fit in an int, and toString must print 4294967298, so
        // the byte counts are kept as longs.
        InstallStateData state = new InstallStateData(2, 10L, 0x100000002L, 0, "pkg");
        // equals must accept an InstallState built by InstallState.zza with the same five values,
        // and equal data must hash alike; one differing field, 10 against 11 bytes downloaded,
        // breaks equality.
        InstallState same = InstallState.zza(2, 10L, 0x100000002L, 0, "pkg");
        assertTrue(state.equals(same));
        assertEquals(state.hashCode(), new InstallStateData(2, 10L, 0x100000002L, 0, "pkg").hashCode());
        assertFalse(state.equals(new InstallStateData(2, 11L, 0x100000002L, 0, "pkg")));
        assertEquals("InstallState{installStatus=2, bytesDownloaded=10, totalBytesToDownload=4294967298, installErrorCode=0, packageName=pkg}",
                state.toString());
        // A null package name is refused at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new InstallStateData(2, 0, 0, 0, null));
    }

    /**
     * An executor that runs each task synchronously on the calling thread before returning, so
     * get() on the result never waits.
     */
    static class RunNow implements ListeningExecutor {
        @Override
        public <T> AsyncResult<T> submit(Callable<T> task) {
            // The local class joins FutureTask, which runs the callable and stores its value or
            // exception, with the AsyncResult type submit must return.
            class Result extends FutureTask<T> implements AsyncResult<T> {
                Result() {
                    super(task);
                }
            }
            Result result = new Result();
            result.run();
            return result;
        }
    }

    @Test
    public void viewLinkProviderResolvesAHandledLinkOnly() throws Exception {
        Activity activity = activity();
        ViewLinkProvider provider = new ViewLinkProvider(new RunNow(), activity);
        // With no activity registered for the store link, the resolved value is null.
        assertNull(provider.resolveAsync().get());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a handler for the VIEW intent on the market details URI of the app's own
        // package; the provider must then return a result holding this ResolveInfo.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), store);
        assertEquals("store", provider.resolveAsync().get().resolveInfo.activityInfo.packageName);
    }

    @Test
    public void eventStoreKeepsTheNewestEventsPerSessionAndListsInOrder() throws Exception {
        File root = new File(activity().getFilesDir(), "crash");
        FileStore files = new FileStore(root);
        // CrashSettings(2) sets the cap the store applies per session: of four ordinary events in
        // s1, only the two newest may remain.
        EventStore store = new EventStore(files, new CrashSettings(2));
        for (int i = 0; i < 4; i++) {
            store.persistEvent(new CrashReport.Session.Event(1000 + i, "crash", "log " + i), "s1", false);
        }
        // A priority event in s1 is kept beside those two, and its file name gets a trailing
        // underscore; s2 gets one event so the session order can be checked.
        store.persistEvent(new CrashReport.Session.Event(2000, "anr", "kept"), "s1", true);
        store.persistEvent(new CrashReport.Session.Event(3000, "crash", "other"), "s2", false);
        String[] kept = files.getSessionDir("s1").list();
        Arrays.sort(kept);
        // Event files are numbered in write order from zero with ten-digit padding, so the
        // survivors are numbers 2 and 3 plus the priority file 4.
        assertEquals(Arrays.asList("event0000000002", "event0000000003", "event0000000004_"), Arrays.asList(kept));
        // Event 3 must hold the JSON of the fourth event written: timestamp 1003 and log text log
        // 3.
        String json = EventStore.readFile(files.getSessionFile("s1", "event0000000003"));
        assertTrue(json, json.contains("\"timestamp\":1003") && json.contains("\"log\":\"log 3\""));
        // listSessionIds puts s2, the session written last, first.
        assertEquals(Arrays.asList("s2", "s1"), new ArrayList<>(store.listSessionIds()));

        // Report files are written straight into three report folders to check how
        // getAllEventFiles orders them.
        EventStore.writeFile(new File(root, "reports/event0000000001"), "r");
        EventStore.writeFile(new File(root, "priority-reports/event0000000002"), "p");
        EventStore.writeFile(new File(root, "native-reports/event0000000005"), "n");
        EventStore.writeFile(new File(root, "reports/event0000000009"), "r");
        List<String> names = new ArrayList<>();
        for (File file : store.getAllEventFiles()) {
            names.add(file.getParentFile().getName() + "/" + file.getName());
        }
        // Expected order: native reports, then priority reports, then ordinary reports, and within
        // reports the higher number comes first.
        assertEquals(Arrays.asList("native-reports/event0000000005", "priority-reports/event0000000002",
                "reports/event0000000009", "reports/event0000000001"), names);
    }

    @Test
    public void throwableInfoFollowsTheCauseChainThroughTheFilter() {
        Throwable error = new IllegalStateException("outer", new RuntimeException("inner"));
        // The filter keeps only the first frame; ThrowableInfo must apply it to the outer
        // throwable and again to its cause.
        ThrowableInfo info = new ThrowableInfo(error, trace -> Arrays.copyOf(trace, 1));
        assertEquals("outer", info.message);
        assertEquals(1, info.stackTrace.length);
        assertEquals(RuntimeException.class.getName(), info.cause.className);
        assertEquals(1, info.cause.stackTrace.length);
        // The chain ends where the Java cause is null, so the inner info has no cause of its own.
        assertNull(info.cause.cause);
    }

    @Test
    public void breadcrumbRegistrarLogsOnlyAtDebugLevel() {
        // setLoggable controls what Log.isLoggable reports for the tag: at INFO nothing is
        // written, and only once DEBUG is loggable does registering a null handler log the failure
        // message.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.INFO);
        new BreadcrumbHandlerRegistrar().registerHandler(null);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        new BreadcrumbHandlerRegistrar().registerHandler(null);
        assertEquals("Could not register handler for breadcrumbs events.", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    @Test
    public void mimeTypeFindsItsExtension() {
        assertEquals("jpg", MimeTypes.mimeToExtension.get("image/jpeg"));
        assertEquals("m4u", MimeTypes.mimeToExtension.get("video/vnd.mpegurl"));
        // Lookup is by the exact MIME string, so a type carrying parameters such as a charset
        // finds no entry.
        assertNull(MimeTypes.mimeToExtension.get("text/html; charset=utf-8"));
        assertNotNull(MimeTypes.mimeToExtension.get("application/pdf"));
        assertEquals("xlsx", MimeTypes.mimeToExtension.get("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
    }
}
