/*
 * Inflates the zoomable image pager item layout and resolves its overlay view, delete, save and
 * share icons and a ZoomageView by id into final fields. The five ids are checked in order, and
 * the first one missing ends the lookup with a NullPointerException naming it.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haspdev.whatsappfilemanager.FileManager.View.ZoomageView;
import com.haspdev.whatsappfilemanager.R;

/**
* A view binding class to access elements in layout file pager_zoom_imagview.xml
*/
public final class ZoomImageBinding {

	/**
	 * The root element
	 */
	public final ConstraintLayout root;

	/**
	 * Filled from R.id.bottomFrm, the same id VideoPlayerBinding reads into bottomFrame.
	 */
	public final View overlay;

	public final ImageView deleteButton;
	
	public final ImageView saveButton;

	public final ImageView shareButton;

	public final ZoomageView photoView;
	
	public ZoomImageBinding(ConstraintLayout root,
        View overlay,
        ImageView deleteButton,
        ImageView saveButton,
        ImageView shareButton,
        ZoomageView photoView) {
		this.root = root;
		this.overlay = overlay;
		this.deleteButton = deleteButton;
		this.saveButton = saveButton;
		this.shareButton = shareButton;
		this.photoView = photoView;
	}

	public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent,
	                                       boolean attachToParent) {
		// Inflated without attaching so the layout root is what comes back; parent, when given,
		// only supplies layout params.
		View root = inflater.inflate(R.layout.pager_zoom_imagview, parent, false);

		// Needs a non-null parent when attachToParent is true.
		if (attachToParent) {
			parent.addView(root);
		}

		int id;
		missingId:
		{
			id = R.id.bottomFrm;View overlay;
			if ((overlay = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.ivDelete;ImageView deleteButton;
			if ((deleteButton = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.ivSave;ImageView saveButton;
			if ((saveButton = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.ivShare;ImageView shareButton;
			if ((shareButton = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.photo_view;ZoomageView photoView;
			if ((photoView = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			// All five views were found; the root of pager_zoom_imagview must be a
			// ConstraintLayout or the cast throws.
			return new ZoomImageBinding((ConstraintLayout) root, overlay, deleteButton, saveButton, shareButton, photoView);
		}
		// id still holds the failed lookup, e.g. R.id.photo_view if only the ZoomageView is
		// absent.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
