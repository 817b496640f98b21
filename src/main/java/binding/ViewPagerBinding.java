/*
 * Holds a toolbar binding together with both a ViewPager and a ViewPager2 under a ConstraintLayout
 * root; with no inflate method, the caller resolves each view and passes it to the constructor.
 */
package binding;

import common.ToolbarBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding {

	public final ConstraintLayout root;

	public final ToolbarBinding toolbar;

	public final ViewPager viewPager;

	public final ViewPager2 viewPager2;

	public ViewPagerBinding(ConstraintLayout root,
	                        ToolbarBinding toolbar,
	                        ViewPager viewPager,
	                        ViewPager2 viewPager2) {
		this.root = root;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
		this.viewPager2 = viewPager2;
	}
}
