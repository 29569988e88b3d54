package flix.pro.player.models;

import io.realm.RealmObject;

import java.io.Serializable;

/** A live, movie or series category of the provider, or one of the fixed pseudo categories. */
public class CategoryModel extends RealmObject implements Serializable {
    /** Ids of the pseudo categories that the content tabs show before the provider's own. */
    public static final String ALL_ID = "all";
    /**
     * ALL_ID stands for every category; SearchActivity and SeasonActivity search with it.
     */
    public static final String FAVORITES_ID = "fav";
    public static final String RECENT_ID = "recent";

    private String category_id;
    private String category_name;
    private boolean hidden;
    /** How many items the category holds, counted when the category list is built. */
    public int count;

    /**
     * Realm needs a no-argument constructor to create stored objects.
     */
    public CategoryModel() {
    }

    public CategoryModel(String id, String name) {
        this.category_id = id;
        this.category_name = name;
    }

    public String getId() { return category_id; }
    public String getName() { return category_name; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
