/*
 * Inflates the file row layout and resolves its checkbox, thumbnail and three text views (date,
 * name, size) by id into one object with final fields. inflate attaches the row to parent only on
 * request and throws, naming the id, as soon as one required view is absent.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haspdev.whatsappfilemanager.R;

public final class FileRowBinding {

	public final RelativeLayout root;

	public final CheckBox checkBox;

	public final ImageView thumbnail;

	public final TextView dateText;

	public final TextView nameText;

	public final TextView sizeText;

	public FileRowBinding(RelativeLayout root,
	                      CheckBox fileCheckBox,
	                      ImageView thumbnail,
	                      TextView dateText,
	                      TextView fileName,
	                      TextView sizeText) {
		this.root = root;
		this.checkBox = fileCheckBox;
		this.thumbnail = thumbnail;
		this.dateText = dateText;
		this.nameText = fileName;
		this.sizeText = sizeText;
	}

	public static FileRowBinding inflate(@NonNull LayoutInflater inflater,
	                                       @Nullable ViewGroup parent,
	                                       boolean attachToParent) {
		// parent only supplies layout params here; the row is attached below only when
		// attachToParent is true, which then needs a non-null parent.
		View root = inflater.inflate(R.layout.row_file_properties, parent, false);

		if (attachToParent) {
			parent.addView(root);
		}

		int id;
		// A break from this labeled block skips the return and falls through to the throw, with id
		// still holding the view that was not found.
		missingId:
		{
			id = R.id.checkBox;CheckBox fileCheckBox;
			if ((fileCheckBox = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.imageView;ImageView thumbnail;
			if ((thumbnail = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.tvRowDate;TextView dateText;
			if ((dateText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.tvRowFileName;TextView fileName;
			if ((fileName = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			id = R.id.tvRowFileSize;TextView sizeText;
			if ((sizeText = ViewBindings.findChildViewById(root, id)) == null) {
				break missingId;
			}

			// All five lookups succeeded; the root element of row_file_properties must be a
			// RelativeLayout for this cast to work.
			return new FileRowBinding((RelativeLayout) root, fileCheckBox, thumbnail, dateText, fileName, sizeText);
		}
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
