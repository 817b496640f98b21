/*
 * Loads a drawable resource into an ImageView through Glide, with the request tied to the given
 * activity's lifecycle.
 */
package app.images;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    public static void loadDrawable(Activity activity, int drawableId, ImageView target) {
        Glide.with(activity).load(drawableId).into(target);
    }
}
