/*
 * Builds the account dialog entirely in its constructor. It sets the layout, fills the labels from
 * the stored word strings, and fills the values from the stored app info and the current playlist
 * URL. The store is read when the dialog is built, so the dialog shows the data as saved at that
 * moment.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import dialogbase.BaseDialog;

import flix.pro.player.activities.HomeActivity;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class AccountInfoDialog extends BaseDialog {
	public AccountInfoDialog(HomeActivity homeActivity) {
		super(homeActivity);
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		setContentView(R.layout.dlg_account);
		initViews();
		// A zero color gives a transparent window background, so only the layout's own drawing
		// shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		AppDataStore store = new AppDataStore(homeActivity);
		WordModels words = store.getWords();
		AppInfoModel info = store.getAppInfo();
		((TextView) findViewById(R.id.header_text)).setText(words.getUser_account());
		((TextView) findViewById(R.id.txt_mac_address)).setText(words.getMac_address());
		((TextView) findViewById(R.id.txt_device_key)).setText(words.getDevice_key());
		((TextView) findViewById(R.id.str_expire)).setText(words.getExpire_date());
		((TextView) findViewById(R.id.str_playlist_expiry_date)).setText(words.getPlaylist_expire_date());
		TextView textView = (TextView) findViewById(R.id.mac);
		TextView textView2 = (TextView) findViewById(R.id.txt_playlist_expiry_date);
		TextView textView3 = (TextView) findViewById(R.id.txt_expire);
		((TextView) findViewById(R.id.txt_device)).setText(info.getDevice_key());
		textView.setText(store.getAppInfo().getMacAddress());
		// The playlist expiry is looked up by the address of the current URL model.
		textView2.setText(store.getExpireDate(store.getCurrentUrlModel().getUrl()));
		try {
			// Date.getYear counts years from 1900, so the expiry text is shown only for years
			// before 2440; a parse failure leaves the field as laid out.
			if (simpleDateFormat.parse(info.getExpiredDate()).getYear() < 540) {
				textView3.setText(info.getExpiredDate());
			}
		} catch (Exception ignored) {
		}
	}
}
