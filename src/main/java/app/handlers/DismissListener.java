/*
 * Refreshes the owner of a dialog once the dialog closes. Kind 0 rereads a SettingsActivity's
 * settings from its preferences and redraws them, and any other kind has a SubtitleSettingsDialog
 * reload its values.
 */
package app.handlers;

import android.content.DialogInterface;

import flix.pro.player.activities.SettingsActivity;

import app.ui.SubtitleSettingsDialog;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // Rereading first means refreshSettings(false) works from the stored values as of
                // the dismissal, not from an earlier copy.
                settingsActivity.settings = settingsActivity.preferences.getSettings();
                settingsActivity.refreshSettings(false);
                return;
            default:
                SubtitleSettingsDialog subtitleSettingsDialog = (SubtitleSettingsDialog) target;
                subtitleSettingsDialog.refreshValues();
                return;
        }
    }
}
