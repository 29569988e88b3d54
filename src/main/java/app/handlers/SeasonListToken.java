/*
 * Gives Gson the full List<SeasonModel> type for deserializing seasons.
 */
package app.handlers;

import flix.pro.player.models.SeasonModel;

import java.util.List;

public class SeasonListToken extends com.google.gson.reflect.TypeToken<List<SeasonModel>> {
}
