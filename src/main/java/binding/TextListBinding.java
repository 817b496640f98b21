/*
 * Holds a title text view and a recycler under a ConstraintLayout root; there is no inflate
 * method, so callers supply the views directly.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextListBinding {

	public final ConstraintLayout root;

	public final TextView titleText;

	public final RecyclerView recycler;

	public TextListBinding(ConstraintLayout root,
	                       TextView titleText,
	                       RecyclerView recycler) {
		this.root = root;
		this.titleText = titleText;
		this.recycler = recycler;
	}
}
