/*
 * Holds one asset map in a final field. Equality and hash depend only on that map, and the string
 * form always reports sourceId as null.
 */
package app.player.analytics;

import java.util.LinkedHashMap;

public final class AssetsData {
  public final LinkedHashMap assets;

  public AssetsData(LinkedHashMap assets) {
    this.assets = assets;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // Any argument that is not an AssetsData, including null, is unequal.
      if (!(obj instanceof AssetsData) || !assets.equals(((AssetsData) obj).assets)) {
        return false;
      }
    }
    return true;
  }

  // sourceId is always null, so it adds nothing to the hash
  @Override
  public final int hashCode() {
    return assets.hashCode() * 31;
  }

  @Override
  public final String toString() {
    return "Data(assets=" + assets + ", sourceId=null)";
  }
}
