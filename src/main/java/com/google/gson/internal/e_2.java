package com.google.gson.internal;

import app.ui.ActionConfirmDialog;

import dialogs.RefreshCallback;

import flix.pro.player.activities.SettingsActivity;

import toasts.ToastHelper;

/**
 * The settings screen's clear-cache callback: the confirm dialog has emptied the store; the content is marked
 * stale and loaded again at once, as Home's clear cache does (Home only reloads when it is created).
 */
public final class e_2 implements RefreshCallback {
    public final SettingsActivity activity;

    public e_2(int kind, SettingsActivity activity, ActionConfirmDialog dialog) {
        this.activity = activity;
    }

    @Override
    public final void resetLoadedTime() {
        // Zero marks the stored content as stale before the reload.
        activity.preferences.prefs.edit().putLong("last_loaded_time", 0).apply();
        activity.reloadContent();
        // The toast appears as soon as the reload is started, not when it ends.
        ToastHelper.createSuccessToast(activity).show();
    }
}
