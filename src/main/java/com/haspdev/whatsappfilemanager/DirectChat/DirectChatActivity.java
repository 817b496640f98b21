/*
 * Builds the direct chat screen by hand from the inflated layout and links the country picker to
 * the number field, so the picker can put together the full international number. On Continue, the
 * typed text must contain at least one digit. If it does, the chat link followed by the picker's
 * full number is opened as a view intent, leaving the choice of handler to the system.
 */
package com.haspdev.whatsappfilemanager.DirectChat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haspdev.whatsappfilemanager.R;

import binding.CountryPickerBinding;
import common.ToolbarBinding;

/**
 * Opens a chat with a number that is not in the contacts: country code plus number.
 */
public class DirectChatActivity extends AppCompatActivity {
    /**
     * Base of the link that gets opened; the picker's full number is appended to it.
     */
    public static final String CHAT_LINK = "https://wa.me/";
    public CountryPickerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_direct_chat, null, false);
        binding = new CountryPickerBinding((ConstraintLayout) root, root.findViewById(R.id.dev), root.findViewById(R.id.btnContinue),
                root.findViewById(R.id.countrySelector), root.findViewById(R.id.countryPicker),
                ToolbarBinding.bind(root.findViewById(R.id.header)), root.findViewById(R.id.numberInput), root.findViewById(R.id.info));
        setContentView(binding.root);
        binding.header.titleText.setText("Direct Chat");
        // Registering the field lets getFullNumber, when it is called on click, combine the
        // selected country code with what has been typed.
        binding.countryPicker.registerCarrierNumberEditText(binding.numberInput);
        root.findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the digits count for the emptiness check. For example, "(-) " becomes an
                // empty string and shows the toast, while "+1 555" passes. The stripped string is
                // used only for this check and is not what gets sent.
                String number = binding.numberInput.getText().toString().replaceAll("[^0-9]", "");
                if (number.isEmpty()) {
                    Toast.makeText(DirectChatActivity.this, "Enter a phone number", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CHAT_LINK + binding.countryPicker.getFullNumber())));
            }
        });
    }
}
