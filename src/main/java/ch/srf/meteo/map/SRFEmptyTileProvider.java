/*
 * Serves one fixed ground image, read once from the app assets, as the tile for every x, y and
 * zoom of a map layer.
 */
package ch.srf.meteo.map;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import maps.wrapper.Tile;
import maps.wrapper.TileProvider;

import org.apache.commons.io.IOUtils;

/**
 * Tile provider that returns the same ground tile from the assets for every position.
 */
public final class SRFEmptyTileProvider implements TileProvider {

    /**
     * Stays null if reading the asset fails, and getTile then returns null for all positions.
     */
    private Tile mFallback;

    public SRFEmptyTileProvider(final Context _context) {
        super();
        try (InputStream in = _context.getResources().getAssets().open("map_ground.png")) {
            byte[] buf = IOUtils.toByteArray(in);
            // The raw bytes are wrapped unchanged, and the tile is declared as 512 by 512 pixels.
            mFallback = new Tile(512, 512, buf);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Tile getTile(final int _x, final int _y, final int _zoom) {
        return mFallback;
    }
}
