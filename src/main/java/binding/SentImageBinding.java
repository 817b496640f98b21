/*
 * Inflates the sent image fragment layout and gathers its two delete buttons, recycler and count
 * and size text views into final fields, exposing the root also through getRoot. inflate
 * optionally attaches to parent, then checks six ids in order and throws for the first missing
 * one.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.haspdev.whatsappfilemanager.R;

/**
* A view binding class to access elements in layout file fragment_sent_image.xml
*/
public final class SentImageBinding {

	// The root element
	public final FrameLayout root;
	
	public final FloatingActionButton fabDeleteSelected;

	public final FloatingActionButton fabDeleteAll;
	public final RecyclerView recycler;

	public final TextView countText;

	public final TextView sizeText;
	
	
	public SentImageBinding(FrameLayout root,
        FloatingActionButton fabDeleteSelected,
        FloatingActionButton fabDeleteAll,
        LinearLayout fileDetailsLl,
        RecyclerView recycler,
        TextView countText,
        TextView sizeText) {
		this.root = root;
		this.fabDeleteSelected = fabDeleteSelected;
		this.fabDeleteAll = fabDeleteAll;
		this.recycler = recycler;
		this.countText = countText;
		this.sizeText = sizeText;
	}

	/**
	 * Returns the same FrameLayout held in the root field; it cannot change since root is final.
	 */
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	public static SentImageBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent,
	                                       boolean attachToParent) {
		// Inflated with attachToRoot false so the returned view is the layout root, not parent;
		// parent only lends its layout params.
		View root = inflater.inflate(R.layout.fragment_sent_image, parent, false);

		// Needs a non-null parent when true, since addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}

		int id;
		missingId:
		{
			// This layout uses its own ids for the buttons and summary texts
			// (fabDeleteSelectedsentImages, sent_NumFile_tv, sent_TotalSize_tv) rather than the
			// btn_delete_* and rec_* ids read by the file list and received image bindings.
			id = R.id.fabDeleteSelectedsentImages;FloatingActionButton fabDeleteSelected;
			if ((fabDeleteSelected = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.fabDeleteallsentImages;FloatingActionButton fabDeleteAll;
			if ((fabDeleteAll = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.fileDetails_ll;LinearLayout fileDetailsLl;
			if ((fileDetailsLl = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.recyclerview;RecyclerView recycler;
			if ((recycler = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.sent_NumFile_tv;TextView countText;
			if ((countText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.sent_TotalSize_tv;TextView sizeText;
			if ((sizeText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			return new SentImageBinding((FrameLayout) root, fabDeleteSelected, fabDeleteAll, fileDetailsLl, recycler, countText, sizeText);
		}
		// If for example recyclerview is the first id missing, id still holds R.id.recyclerview
		// here and the message names it via getResourceName.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
