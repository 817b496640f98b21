/*
 * Inflates the received image fragment layout without a parent and collects its two delete
 * buttons, count and size text views and recycler into final fields. The six ids are checked in
 * the order written, and the first one missing stops the lookup and is reported by name in a
 * NullPointerException.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.haspdev.whatsappfilemanager.R;

/**
* A view binding class to access elements in layout file fragment_received_image.xml
*/
public final class ReceivedImageBinding {

	/**
	 * The root element
	 */
	public final FrameLayout root;
	
	public final FloatingActionButton fabDeleteAll;

	public final FloatingActionButton fabDeleteSelected;
	
	public final TextView countText;

	public final TextView sizeText;

	public final RecyclerView recycler;

	/**
	 * fabDeleteAll comes before fabDeleteSelected here, the reverse of SentImageBinding; both are
	 * FloatingActionButton, so a swapped call still compiles.
	 */
	public ReceivedImageBinding(FrameLayout root,
        FloatingActionButton fabDeleteAll,
        FloatingActionButton fabDeleteSelected,
        LinearLayout fileDetailsLl,
        TextView countText,
        TextView sizeText,
        RecyclerView recycler) {
		this.root = root;
		this.fabDeleteAll = fabDeleteAll;
		this.fabDeleteSelected = fabDeleteSelected;
		this.countText = countText;
		this.sizeText = sizeText;
		this.recycler = recycler;
	}

	@NonNull
	public static ReceivedImageBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater cannot resolve the root's layout_ attributes against a
		// container, and nothing is attached, so the caller must add root to a view hierarchy
		// itself.
		View root = inflater.inflate(R.layout.fragment_received_image, null, false);

		int id;
		missingId:
		{
			id = R.id.btn_delete_all;FloatingActionButton fabDeleteAll;
			if ((fabDeleteAll = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.btn_delete_selected;FloatingActionButton fabDeleteSelected;
			if ((fabDeleteSelected = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.fileDetails_ll;LinearLayout fileDetailsLl;
			if ((fileDetailsLl = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.rec_NumFile_tv;TextView countText;
			if ((countText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.rec_TotalSize_tv;TextView sizeText;
			if ((sizeText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.recyclerview;RecyclerView recycler;
			if ((recycler = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			// Only reached once all six views were found; the layout root must be a FrameLayout or
			// the cast throws.
			return new ReceivedImageBinding((FrameLayout) root, fabDeleteAll, fabDeleteSelected, fileDetailsLl, countText, sizeText, recycler);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
