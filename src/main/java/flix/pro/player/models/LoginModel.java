package flix.pro.player.models;

/** The user_info part of the provider's login reply. */
public class LoginModel {
    /**
     * Nothing in this class sets these fields; only deserialisation fills them.
     */
    private int auth;
    private String exp_date;

    public int getAuth() { return auth; }

    /** Expiry as Unix seconds, or null for an account without one. */
    public String getExp_date() { return exp_date; }
}
