/*
 * Implements FavoriteGridItem; its instances carry no data beyond their type.
 */
package ch.srf.meteo.data;

public class AddFavoriteItem implements FavoriteGridItem {
	public AddFavoriteItem() {
	}
}
