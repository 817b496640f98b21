/*
 * Groups the views of a screen that pairs a country code picker with a number input under a shared
 * toolbar binding. The class has no inflate or bind method, so whoever builds it must look up each
 * view and pass it to the constructor, which keeps them in final fields.
 */
package binding;

import common.ToolbarBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

public final class CountryPickerBinding {

	public final ConstraintLayout root;

	public final CountryCodePicker countryPicker;

	public final ToolbarBinding header;

	public final EditText numberInput;

	public CountryPickerBinding(ConstraintLayout root,
	                            TextView dev,
	                            Button continueBtn,
	                            ConstraintLayout countrySelector,
	                            CountryCodePicker countryPicker,
	                            ToolbarBinding header,
	                            EditText numberInput,
	                            TextView info) {
		this.root = root;
		this.countryPicker = countryPicker;
		this.header = header;
		this.numberInput = numberInput;
	}
}
