/*
 * Holds the views of a pull-to-refresh list screen: swipe refresh layouts, a toolbar binding, an
 * empty-state binding, the recycler and count and size text views. No inflate method exists here,
 * so callers find each view and pass it to the constructor.
 */
package binding;

import common.EmptyStateBinding;
import common.ToolbarBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding {

	public final SwipeRefreshLayout swipeRefresh;

	public final ToolbarBinding toolbar;

	public final EmptyStateBinding emptyState;

	public final RecyclerView recycler;

	public final SwipeRefreshLayout refreshContainer;

	public final TextView countText;
	public final TextView sizeText;

	/**
	 * swipeRefresh and refreshContainer share a type, as do countText and sizeText, so argument
	 * order alone decides which field each view lands in.
	 */
	public SwipeListBinding(SwipeRefreshLayout swipeRefresh,
	                        ToolbarBinding toolbar,
	                        LinearLayout fileDetailsLl,
	                        EmptyStateBinding emptyState,
	                        RecyclerView recycler,
	                        SwipeRefreshLayout refreshContainer,
	                        TextView countText,
	                        TextView sizeText) {
		this.swipeRefresh = swipeRefresh;
		this.toolbar = toolbar;
		this.emptyState = emptyState;
		this.recycler = recycler;
		this.refreshContainer = refreshContainer;
		this.countText = countText;
		this.sizeText = sizeText;
	}
}
