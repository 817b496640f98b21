/*
 * Opens the app-private shared preferences file named "wtf" and keeps it in a final field.
 */
package app.storage;

import android.app.Activity;
import android.content.SharedPreferences;

public class SharedPrefsHolder {

    public final SharedPreferences preferences;

    public SharedPrefsHolder(Activity activity) {
        preferences = activity.getSharedPreferences("wtf", Activity.MODE_PRIVATE);
    }

}
