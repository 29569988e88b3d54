/*
 * Builds the contact dialog's view from AppDataStore. The localized words give the header and each
 * label, and the stored app info gives the values, each line read as label, colon, value. The OK
 * button only dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

/**
 * Contact us: the device key and MAC address that support asks for; the settings entry shows and closes it.
 */
public final class ContactUsDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_contact_us, container, false);
        // A new store is read once per view creation, so the texts are fixed while the dialog
        // stays open.
        AppDataStore store = new AppDataStore(requireContext());
        WordModels words = store.getWords();
        AppInfoModel info = store.getAppInfo();
        ((TextView) view.findViewById(R.id.header_text)).setText(words.getContact_us());
        ((TextView) view.findViewById(R.id.txt_device_key)).setText(words.getDevice_key() + ": " + info.getDevice_key());
        ((TextView) view.findViewById(R.id.txt_mac_address)).setText(words.getMac_address() + ": " + info.getMacAddress());
        TextView close = view.findViewById(R.id.btn_ok);
        close.setText(words.getOk());
        // Dismissing is the button's only action; nothing is sent back to the caller.
        close.setOnClickListener(v -> dismiss());
        return view;
    }
}
