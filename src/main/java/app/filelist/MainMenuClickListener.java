/*
 * Opens the list screen for a tapped main-menu category, or calls MainActivity.requestAccess
 * instead when the category's accessGranted flag is false. The CategoryInfo record is looked up
 * before the switch and serialised into a Bundle sent with the Intent. Stickers and animated GIFs
 * share one screen and are told apart by an extra int.
 */
package app.filelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.haspdev.whatsappfilemanager.FileManager.AudioActivity;
import com.haspdev.whatsappfilemanager.FileManager.BackupsActivity;
import com.haspdev.whatsappfilemanager.FileManager.DocumentsActivity;
import com.haspdev.whatsappfilemanager.FileManager.ImageActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity;
import com.haspdev.whatsappfilemanager.FileManager.MainActivity.MenuSetup.MenuCallback;
import com.haspdev.whatsappfilemanager.FileManager.StickersActivity;
import com.haspdev.whatsappfilemanager.FileManager.VideoActivity;
import com.haspdev.whatsappfilemanager.FileManager.VoiceNotesActivity;

import app.media.models.CategoryInfo;
import app.media.files.MediaRegistry;

/**
 * Opens the screen for a main-menu category. position indexes MediaRegistry.categoryStats and also
 * selects the activity, so the two orders must match.
 */
public class MainMenuClickListener implements View.OnClickListener {
    public final MainMenuAdapter adapter;
    public final int position;

    public MainMenuClickListener(MainMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MenuCallback callback = adapter.callback;
        // Looked up for every position before the switch, including positions the default case
        // ignores.
        CategoryInfo category = MediaRegistry.categoryStats.get(position);
        Bundle bundle = new Bundle();
        // The Bundle is itself put under the Intent extra "DATA". A receiving screen therefore
        // reads the Bundle extra "DATA" and then the serialised "DATA" inside it. putSerializable
        // compiles only because CategoryInfo is Serializable.
        bundle.putSerializable("DATA", category);
        MainActivity activity = callback.menuSetup.activity;
        switch (position) {
            case 0:
                // The break inside the if skips the requestAccess call below, so each case either
                // opens its screen or requests access, never both.
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            ImageActivity.class).putExtra("DATA", bundle));
                    break;
                }
                // Reached only when access is not granted, and no screen opens on this tap.
                MainActivity.requestAccess(activity);
                break;
            case 1:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            VideoActivity.class).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 2:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            AudioActivity.class).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 3:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            VoiceNotesActivity.class).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 4:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            DocumentsActivity.class).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 5:
                if (category.accessGranted) {
                    // Positions 5 and 6 both open StickersActivity, and the int extra "F" set to 1
                    // or 2 tells it which of the two categories it is showing.
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            StickersActivity.class).putExtra("F", 1).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 6:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            StickersActivity.class).putExtra("F", 2).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            case 7:
                if (category.accessGranted) {
                    activity.startActivity(new Intent(activity.getApplicationContext(),
                            BackupsActivity.class).putExtra("DATA", bundle));
                    break;
                }
                MainActivity.requestAccess(activity);
                break;
            // Positions past 7 still do the lookup and build the bundle, but open nothing.
            default:
                break;
        }
    }
}
