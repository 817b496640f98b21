/*
 * Looks up the two delete buttons under a floating actions menu view and keeps them together with
 * that menu as the root. bind looks each button up by id and throws as soon as one is missing. A
 * binding that bind returns therefore always holds both buttons.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.haspdev.whatsappfilemanager.R;

/**
 * Holds the voice notes screen's delete buttons (inside layout_fab_menu.xml).
 */
public final class FabMenuBinding {

	public final FloatingActionsMenu root;

	public final FloatingActionButton fabDelete;

	public final FloatingActionButton fabDeleteAll;

	public FabMenuBinding(FloatingActionsMenu root, FloatingActionButton fabDelete, FloatingActionButton fabDeleteAll) {
		this.root = root;
		this.fabDelete = fabDelete;
		this.fabDeleteAll = fabDeleteAll;
	}

	@NonNull
	public static FabMenuBinding bind(@NonNull View root) {
		// id is reused so that the exception message names whichever lookup failed:
		// btn_delete_selected is tried first, then btn_delete_all.
		int id = R.id.btn_delete_selected;
		FloatingActionButton fabDelete = ViewBindings.findChildViewById(root, id);
		if (fabDelete != null) {
			id = R.id.btn_delete_all;
			FloatingActionButton fabDeleteAll = ViewBindings.findChildViewById(root, id);
			if (fabDeleteAll != null) {
				// The root view itself must be a FloatingActionsMenu, or this cast throws.
				return new FabMenuBinding((FloatingActionsMenu) root, fabDelete, fabDeleteAll);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}
}
