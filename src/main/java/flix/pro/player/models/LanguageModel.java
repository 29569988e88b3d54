package flix.pro.player.models;

/** One entry of the languages.json asset: its name, code and labels. */
public class LanguageModel {
    private String name;
    private String code;
    /**
     * The labels for this language, of the WordModels type that SettingsActivity builds its row
     * names from.
     */
    public WordModels words;

    public String getName() { return name; }
    public String getCode() { return code; }
}
