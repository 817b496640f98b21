/*
 * Robolectric tests that build the web chat, direct chat and home activities and check their
 * effects through shadows. The web activity loads its client URL, scrolls, toasts and dismisses a
 * snackbar. The direct chat activity turns a country code and a local number into a wa.me view
 * intent. The home activity starts the immediate update flow only after a fake store reports an
 * update. After posting work, each test idles the main looper by hand so that the work runs before
 * the assertions.
 */
package com.haspdev.whatsappfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.haspdev.whatsappfilemanager.DirectChat.DirectChatActivity;
import com.haspdev.whatsappfilemanager.WebWhats.WebviewActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.files.AppUpdateInfoListener;
import app.web.ScrollRightRunnable;
import app.web.ScrollToTopRunnable;
import app.web.SnackbarDismissListener;
import app.web.ToastRunnable;

@RunWith(RobolectricTestRunner.class)
public class WebAndDirectChatTest {

    @Test
    public void webChatLoadsTheWebClientAndScrolls() {
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        // setup() has already run onCreate, so the shadow records the URL that the activity
        // loaded.
        assertEquals(WebviewActivity.WEB_CLIENT, shadowOf(web.binding.webView).getLastLoadedUrl());
        View root = web.binding.root;
        // Without an exact measure and layout, the views have zero size, so a horizontal scroll
        // has no room and getScrollX would stay 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 800);
        new ScrollRightRunnable(web).run();
        assertTrue(web.binding.scrollView.getScrollX() > 0);
        new ScrollToTopRunnable(web).run();
        assertEquals(0, web.binding.scrollView.getScrollX());

        new ToastRunnable(web, "Check your internet connection").run();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());

        Snackbar snackbar = Snackbar.make(root, "hint", Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        // Snackbar show and dismiss go through the main looper, so the looper is idled before each
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbar.isShownOrQueued());
        new SnackbarDismissListener(snackbar).onClick(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(snackbar.isShownOrQueued());
    }

    @Test
    public void directChatOpensAChatWithCountryCodeAndNumber() {
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        // With Germany (code 49) chosen and an empty number, the click should only toast and start
        // nothing.
        chat.binding.countryPicker.setCountryForNameCode("DE");
        chat.findViewById(R.id.btnContinue).performClick();
        assertEquals("Enter a phone number", ShadowToast.getTextOfLatestToast());
        // "01512 3456789" loses its space and leading zero and gets 49 in front, which gives
        // 4915123456789 in the URL below.
        chat.binding.numberInput.setText("01512 3456789");
        chat.findViewById(R.id.btnContinue).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://wa.me/4915123456789", view.getDataString());
    }

    @Test
    public void homeStartsTheUpdateFlowWhenAnUpdateIsAvailable() {
        TestStorage.allFilesAccess(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The real manager must exist before it is swapped for the fake, so this checks that setup
        // created it.
        assertTrue(home.inAppUpdateHelper.appUpdateManager != null);
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        home.inAppUpdateHelper.appUpdateManager = store;
        store.setUpdateNotAvailable();
        // Each lookup needs its own listener; with no update available, the listener must leave
        // the immediate flow hidden.
        store.getAppUpdateInfo().addOnSuccessListener(new AppUpdateInfoListener(home.inAppUpdateHelper));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isImmediateFlowVisible());
        // Offers version code 2, after which the same listener path should open the immediate
        // flow.
        store.setUpdateAvailable(2);
        store.getAppUpdateInfo().addOnSuccessListener(new AppUpdateInfoListener(home.inAppUpdateHelper));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isImmediateFlowVisible());
    }
}
