package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haspdev.whatsappfilemanager.FileManager.View.ViewPagerFixed;

public final class PagerViewBinding {

	public final ConstraintLayout root;

	public final View overlay;

	public final ImageView iconFirst;

	public final ImageView iconSecond;

	public final ImageView iconThird;

	public final ViewPagerFixed pager;

	/**
	 * The three icon arguments share a type and map to iconFirst, iconSecond and iconThird by
	 * position. Swapping them still compiles.
	 */
	public PagerViewBinding(ConstraintLayout root,
	                        View overlay,
	                        ImageView iconFirst,
	                        ImageView iconSecond,
	                        ImageView iconThird,
	                        ViewPagerFixed pager) {
		this.root = root;
		this.overlay = overlay;
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.pager = pager;
	}
}
