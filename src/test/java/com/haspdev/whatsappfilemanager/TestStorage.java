package com.haspdev.whatsappfilemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** Gives the host a storage volume with the chat app's media folders, and waits for scans. */
public final class TestStorage {
    public static void allFilesAccess(boolean granted) {
        ShadowEnvironment.addExternalDir("emulated");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92, app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // FileProvider keeps its roots for the process; each test has new storage folders
        try {
            java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static File media(String path) {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/" + path);
    }

    /** A 1x1 picture that the image views can decode; trailing bytes pad it to any size. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg==");

    /** Writes a file of the given size under the WhatsApp folder; pictures are real ones. */
    public static File file(String path, int size) {
        File file = media(path);
        file.getParentFile().mkdirs();
        byte[] content = new byte[size];
        if (path.matches(".*\\.(jpg|png|webp)") && size >= PICTURE.length) {
            System.arraycopy(PICTURE, 0, content, 0, PICTURE.length);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** A tree with files in every category, a .nomedia and a subfolder that scans must skip. */
    public static void mediaTree() {
        file("Media/WhatsApp Images/a.jpg", 1000);
        file("Media/WhatsApp Images/b.png", 2000);
        file("Media/WhatsApp Images/.nomedia", 0);
        file("Media/WhatsApp Images/Sent/c.jpg", 3000);
        file("Media/WhatsApp Video/v.mp4", 4000);
        file("Media/WhatsApp Video/Sent/w.mp4", 5000);
        file("Media/WhatsApp Audio/a.mp3", 600);
        file("Media/WhatsApp Audio/Sent/b.mp3", 700);
        file("Media/WhatsApp Voice Notes/202650/PTT-1.opus", 100);
        file("Media/WhatsApp Voice Notes/202650/PTT-2.opus", 200);
        file("Media/WhatsApp Voice Notes/202651/PTT-3.opus", 300);
        file("Media/WhatsApp Documents/report.pdf", 800);
        file("Media/WhatsApp Documents/Sent/notes.txt", 900);
        file("Media/WhatsApp Stickers/s.webp", 100);
        file("Media/WhatsApp Animated Gifs/g.mp4", 60);
        file("Databases/msgstore.db.crypt14", 70);
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
