/*
 * Binds an included header: bind looks up the title child by ID, fails at once if it is absent,
 * and casts the root to LinearLayout.
 */
package common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.haspdev.whatsappfilemanager.R;

/**
 * Holds the views of the included header layout (layout_toolbar.xml).
 */
public final class ToolbarBinding {

	public final LinearLayout root;

	public final TextView titleText;

	public ToolbarBinding(LinearLayout root, TextView titleText) {
		this.root = root;
		this.titleText = titleText;
	}

	@NonNull
	public static ToolbarBinding bind(@NonNull View root) {
		int id = R.id.toolbarTitle;
		TextView titleText = ViewBindings.findChildViewById(root, id);
		if (titleText == null) {
			// The message carries the resource name of the missing ID, so a layout mismatch names
			// the absent view.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
		}
		return new ToolbarBinding((LinearLayout) root, titleText);
	}
}
