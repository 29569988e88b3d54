package flix.pro.player.models;

import java.io.Serializable;
import java.util.List;

/** One day of a channel's archive: its name and the programmes of that day. */
public class CatchupModel implements Serializable {
    private final String name;
    /**
     * The given list itself is kept, not a copy, so later changes to it show here.
     */
    private final List<CatchUpEpg> epgEvents;

    public CatchupModel(String name, List<CatchUpEpg> epgEvents) {
        this.name = name;
        this.epgEvents = epgEvents;
    }

    public String getName() { return name; }
    public List<CatchUpEpg> getEpgEvents() { return epgEvents; }
}
