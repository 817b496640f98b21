/*
 * Inflates the file list fragment layout and resolves its views by id into final fields: two
 * delete buttons, an empty-state binding, the recycler and two summary text views. inflate
 * attaches to parent only on request, checks each required id in a fixed order, then either builds
 * the binding or throws naming the first id not found.
 */
package binding;

import common.EmptyStateBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.haspdev.whatsappfilemanager.R;

public final class FileListBinding {

	public final FrameLayout root;
	
	public final FloatingActionButton fabDeleteSelected;
	public final FloatingActionButton fabDeleteAll;

	public final EmptyStateBinding emptyState;

	public final RecyclerView recycler;

	public final TextView countText;
	public final TextView sizeText;

	public FileListBinding(FrameLayout root,
        LinearLayout fileDetailsLl,
        FloatingActionButton fabDeleteSelected,
        FloatingActionButton fabDeleteAll,
        EmptyStateBinding emptyState,
        RecyclerView recycler,
        TextView countText,
        TextView sizeText) {
		this.root = root;
		this.fabDeleteSelected = fabDeleteSelected;
		this.fabDeleteAll = fabDeleteAll;
		this.emptyState = emptyState;
		this.recycler = recycler;
		this.countText = countText;
		this.sizeText = sizeText;
	}

	@NonNull
	public static FileListBinding inflate(@NonNull LayoutInflater inflater,
	                                      @Nullable ViewGroup parent,
	                                      boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater take layout params from parent
		// while still returning the new root; with true it would return parent instead of the
		// inflated view.
		View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
		// attachToParent true requires a non-null parent, since addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}

		int id;
		// id names the first missing view when a lookup breaks out.
		missingId:
		{
			// Lookups run in this order, so if both fileDetails_ll and recyclerview are absent,
			// the break happens here and only fileDetails_ll is reported.
			id = R.id.fileDetails_ll;LinearLayout fileDetailsLl;
			if ((fileDetailsLl = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.btn_delete_selected;FloatingActionButton fabDeleteSelected;
			if ((fabDeleteSelected = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.btn_delete_all;FloatingActionButton fabDeleteAll;
			if ((fabDeleteAll = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.empty;View emptyState;
			if ((emptyState = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.recyclerview;RecyclerView recycler;
			if ((recycler = ViewBindings.findChildViewById(root, id)) == null) {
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

			// Reached only after all seven lookups found a view; the layout root must be a
			// FrameLayout or this cast throws ClassCastException.
			return new FileListBinding((FrameLayout) root, fileDetailsLl, fabDeleteSelected, fabDeleteAll,
					EmptyStateBinding.bind(emptyState), recycler, countText, sizeText);
		}
		// getResourceName gives the package:id/entry form, so a missing recyclerview ends the
		// message with id/recyclerview.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
