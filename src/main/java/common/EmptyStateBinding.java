/*
 * Wraps an included empty-state layout whose root view is itself the TextView.
 */
package common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the included empty-list text (layout_empty_state.xml).
 */
public final class EmptyStateBinding {

	public final TextView root;

	public EmptyStateBinding(TextView root) {
		this.root = root;
	}

	@NonNull
	public static EmptyStateBinding bind(@NonNull View root) {
		// The cast throws ClassCastException when the root is not a TextView.
		return new EmptyStateBinding((TextView) root);
	}
}
