/*
 * Holds the views of an image paging screen: a ViewPager2, an overlay view, a toolbar binding and
 * image views at either side. There is no inflate method here, so the caller resolves each view
 * itself and passes it to the constructor in the declared order.
 */
package binding;

import common.ToolbarBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ImagePagerBinding {

	public final ConstraintLayout root;

	public final View overlay;

	public final ToolbarBinding toolbar;

	public final ImageView imageLeft;

	public final ImageView imageRight;

	public final ViewPager2 pager;

	public ImagePagerBinding(ConstraintLayout root,
	                         View overlay,
	                         ToolbarBinding toolbar,
	                         ImageView imageLeft,
	                         ImageView imageMiddle,
	                         ImageView imageMiddleRight,
	                         ImageView imageRight,
	                         ViewPager2 pager) {
		this.root = root;
		this.overlay = overlay;
		this.toolbar = toolbar;
		this.imageLeft = imageLeft;
		this.imageRight = imageRight;
		this.pager = pager;
	}
}
