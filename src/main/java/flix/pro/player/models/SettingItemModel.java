/*
 * Pairs a SettingsOption with its label, both fixed at construction; SettingsActivity builds one
 * per option.
 */
package flix.pro.player.models;

import app.handlers.SettingsOption;

/** One row of the settings screen. */
public class SettingItemModel {
    private final SettingsOption id;
    private final String name;

    public SettingItemModel(SettingsOption id, String name) {
        this.id = id;
        this.name = name;
    }

    public SettingsOption getId() { return id; }
    public String getName() { return name; }
}
