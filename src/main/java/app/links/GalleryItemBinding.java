/*
 * Groups the card root, check box and thumbnail of one gallery cell in final fields that only the
 * constructor sets.
 */
package app.links;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one gallery cell (galleryitem.xml, videoitem.xml).
 */
public final class GalleryItemBinding {

	public final CardView root;

	public final CheckBox checkBox;

	public final ImageView thumbnail;

	public GalleryItemBinding(CardView root, CheckBox checkBox, ImageView thumbnail) {
		this.root = root;
		this.checkBox = checkBox;
		this.thumbnail = thumbnail;
	}
}
