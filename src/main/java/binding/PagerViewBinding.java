package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haspdev.whatsappfilemanager.FileManager.View.ViewPagerFixed;

public final class PagerViewBinding {

	public final ConstraintLayout root;

	public final View overlay;

	public final ImageView saveButton;

	public final ImageView shareButton;

	public final ImageView closeButton;

	public final ViewPagerFixed pager;

	/**
	 * The three icon arguments share a type and map to saveButton, shareButton and closeButton by
	 * position. Swapping them still compiles.
	 */
	public PagerViewBinding(ConstraintLayout root,
	                        View overlay,
	                        ImageView saveButton,
	                        ImageView shareButton,
	                        ImageView closeButton,
	                        ViewPagerFixed pager) {
		this.root = root;
		this.overlay = overlay;
		this.saveButton = saveButton;
		this.shareButton = shareButton;
		this.closeButton = closeButton;
		this.pager = pager;
	}
}
