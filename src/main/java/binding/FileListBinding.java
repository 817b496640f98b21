package binding;

import common.EmptyStateBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of a file list layout. Every field is final and set once in the constructor,
 * which stores what it is given without null checks.
 */
public final class FileListBinding {

	public final FrameLayout root;
	
	public final FloatingActionButton fabAdd;
	public final FloatingActionButton fabDelete;

	public final EmptyStateBinding emptyState;

	public final RecyclerView recycler;

	public final TextView countText;
	public final TextView sizeText;

	public FileListBinding(FrameLayout root,
        LinearLayout fileDetailsLl,
        FloatingActionButton fabAdd,
        FloatingActionButton fabDelete,
        EmptyStateBinding emptyState,
        RecyclerView recycler,
        TextView countText,
        TextView sizeText) {
		this.root = root;
		this.fabAdd = fabAdd;
		this.fabDelete = fabDelete;
		this.emptyState = emptyState;
		this.recycler = recycler;
		this.countText = countText;
		this.sizeText = sizeText;
	}
}
