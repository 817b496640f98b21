/*
 * Builds an install-failure exception whose message reads "Install Error(code): details", with the
 * details looked up by code in the two static maps of InstallErrorCodes. buildFormatArgs runs
 * inside the super call, before the zero check, so code 0 is rejected only after the message has
 * been built.
 */
package app.install;


import app.installcodes.InstallErrorCodes;
import app.tasks.CoreException;

import java.util.Map;

public class InstallException extends CoreException {
    public InstallException(int errorCode) {
        // Example: code 7 with a known name and anchor gives "Install Error(7): NAME
        // (link#ANCHOR)", while an unknown code gives "Install Error(7): " with an empty tail.
        super(String.format("Install Error(%d): %s", buildFormatArgs(errorCode)));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    // The error code and, when both its name and its documentation anchor are known, a description with a link
    private static Object[] buildFormatArgs(int errorCode) {
        Object[] args = new Object[2];
        args[0] = errorCode;
        Integer code = errorCode;
        Map<Integer, String> names = InstallErrorCodes.errorNames;
        Map<Integer, String> anchors;
        String details;
        // Both maps must hold the code. A name with no anchor falls back to the empty details.
        if (names.containsKey(code) && (anchors = InstallErrorCodes.docAnchors).containsKey(code)) {
            String name = names.get(code);
            String anchor = anchors.get(code);
            // String.valueOf turns a null map value into "null", matching what append writes. The
            // 103 is the length of the fixed link text plus the closing parenthesis, and it only
            // sizes the builder.
            int nameLength = String.valueOf(name).length();
            int anchorLength = String.valueOf(anchor).length();
            details = new StringBuilder(nameLength + 103 + anchorLength).append(name).append(
                    " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#")
                    .append(anchor).append(")").toString();
        } else {
            details = "";
        }
        args[1] = details;
        return args;
    }
}
