package app.listeners;

import flix.pro.player.models.EPGChannel;

/**
 * Told when a channel row is focused, clicked or long-clicked.
 */
public interface ChannelSelectionListener {
    /**
     * clicked and longClicked tell a click or long click apart from a focus change.
     */
    void onChannelSelected(EPGChannel channel, Integer position, Boolean clicked, Boolean longClicked);
}
