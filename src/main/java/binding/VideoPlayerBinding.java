/*
 * Inflates the video player fragment layout and resolves a VideoView, a bottom frame view and four
 * icon buttons (delete, rotate, save, share) by id into final fields. inflate attaches to parent
 * only on request, then checks six ids in a fixed order; it returns the binding only if every one
 * is found and otherwise throws naming the first missing id.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haspdev.whatsappfilemanager.R;

/**
* A view binding class to access elements in layout file fragment_video_player.xml
*/
public final class VideoPlayerBinding {

	// The root element
	public final ConstraintLayout root;

	/**
	 * Typed as plain View, so the bottomFrm element can be any view type in the layout.
	 */
	public final View bottomFrame;

	public final ImageView deleteButton;

	public final ImageView rotateButton;

	public final ImageView saveButton;

	public final ImageView shareButton;

	public final VideoView videoPlayer;

	public VideoPlayerBinding(ConstraintLayout root,
	                          View bottomFrame,
	                          ImageView deleteButton,
	                          ImageView rotateButton,
	                          ImageView saveButton,
	                          ImageView shareButton,
	                          VideoView videoPlayer) {
		this.root = root;
		this.bottomFrame = bottomFrame;
		this.deleteButton = deleteButton;
		this.rotateButton = rotateButton;
		this.saveButton = saveButton;
		this.shareButton = shareButton;
		this.videoPlayer = videoPlayer;
	}

	/**
	 * Gives the ConstraintLayout held in root, for callers that need the top-level view of this
	 * layout.
	 */
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
	                                         @Nullable ViewGroup parent,
	                                         boolean attachToParent) {
		// attachToRoot is false so the inflated view is returned rather than parent; parent, if
		// given, only shapes its layout params.
		View root = inflater.inflate(R.layout.fragment_video_player, parent, false);

		if (attachToParent) {
			parent.addView(root);
		}

		int id;
		missingId:
		{
			id = R.id.bottomFrm;View bottomFrame;
			if ((bottomFrame = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			// The four icon lookups all yield ImageView, so only the id chosen at each step
			// decides which icon ends up in which field.
			id = R.id.ivDelete;ImageView deleteButton;
			if ((deleteButton = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.ivRotate;ImageView rotateButton;
			if ((rotateButton = ViewBindings.findChildViewById(root, id)) == null) {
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

			id = R.id.videoPlayer;VideoView videoPlayer;
			if ((videoPlayer = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			// Only reached when all six views exist; the layout root must be a ConstraintLayout
			// for this cast.
			return new VideoPlayerBinding((ConstraintLayout) root, bottomFrame, deleteButton, rotateButton, saveButton, shareButton, videoPlayer);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
