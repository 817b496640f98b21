/*
 * Fills two lookup maps once, in a static initializer, keyed by the Play Core InstallErrorCode
 * constants. Both maps store the constant's own name, so any listed code gives the same string
 * from either map, and unlisted codes give null.
 */
package app.installcodes;

import com.google.android.play.core.install.model.InstallErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the install error codes, and their anchors on the InstallErrorCode reference page.
 */
public final class InstallErrorCodes {
    /**
     * These are HashMaps, so iteration order does not follow the order of the add calls.
     */
    public static final Map<Integer, String> errorNames = new HashMap<>();
    public static final Map<Integer, String> docAnchors = new HashMap<>();

    static {
        add(InstallErrorCode.ERROR_UNKNOWN, "ERROR_UNKNOWN");
        add(InstallErrorCode.ERROR_API_NOT_AVAILABLE, "ERROR_API_NOT_AVAILABLE");
        add(InstallErrorCode.ERROR_INVALID_REQUEST, "ERROR_INVALID_REQUEST");
        add(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE, "ERROR_INSTALL_UNAVAILABLE");
        add(InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED, "ERROR_INSTALL_NOT_ALLOWED");
        add(InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT, "ERROR_DOWNLOAD_NOT_PRESENT");
        add(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, "ERROR_PLAY_STORE_NOT_FOUND");
        add(InstallErrorCode.ERROR_APP_NOT_OWNED, "ERROR_APP_NOT_OWNED");
        add(InstallErrorCode.ERROR_INTERNAL_ERROR, "ERROR_INTERNAL_ERROR");
    }

    /**
     * A repeated code would overwrite the earlier entry in both maps.
     */
    private static void add(int code, String name) {
        errorNames.put(code, name);
        docAnchors.put(code, name);
    }
}
