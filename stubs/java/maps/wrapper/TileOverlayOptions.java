// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class TileOverlayOptions {
    final com.google.android.gms.maps.model.TileOverlayOptions options = new com.google.android.gms.maps.model.TileOverlayOptions();

    public TileOverlayOptions tileProvider(final TileProvider provider) {
        options.tileProvider((x, y, zoom) -> {
            Tile tile = provider.getTile(x, y, zoom);
            // Null becomes NO_TILE here; play-services treats null as retry this tile later.
            if (tile == null || tile == TileProvider.NO_TILE) {
                return com.google.android.gms.maps.model.TileProvider.NO_TILE;
            }
            return new com.google.android.gms.maps.model.Tile(tile.width, tile.height, tile.data);
        });
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        options.zIndex(zIndex);
        return this;
    }
}
