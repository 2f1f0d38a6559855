/*
 * Empty marker interface; AddFavoriteItem implements it without adding members.
 */
package ch.srf.meteo.data;

public interface FavoriteGridItem {
}
