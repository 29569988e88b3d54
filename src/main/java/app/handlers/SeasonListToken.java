package app.handlers;

import flix.pro.player.models.SeasonModel;

import java.util.List;

/**
 * Type token that carries the generic list type of seasons at runtime.
 */
class SeasonListToken extends u8.a_2<List<SeasonModel>> {
}
