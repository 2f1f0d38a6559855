// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
