package com.google.gson.internal;

import app.ui.ActionConfirmDialog;

import dialogs.RefreshCallback;

import flix.pro.player.activities.SettingsActivity;

import toasts.ToastHelper;

/**
 * The settings screen's clear-cache callback: the confirm dialog has emptied the store; the content is marked
 * stale, so the Home screen reloads it when it starts again.
 */
public final class e_2 implements RefreshCallback {
    public final SettingsActivity activity;

    public e_2(int kind, SettingsActivity activity, ActionConfirmDialog dialog) {
        this.activity = activity;
    }

    @Override
    public final void resetLoadedTime() {
        activity.preferences.prefs.edit().putLong("last_loaded_time", 0).apply();
        ToastHelper.createSuccessToast(activity).show();
    }
}
