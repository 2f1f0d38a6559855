/*
 * Implements Density by handing sp and px conversion to the supplied UnitConverter.
 */
package app.unit

import coil3.network.g_2
import app.converter.UnitConverter

internal data class DensityWithConverter(
  override val density: Float,
  override val fontScale: Float,
  private val converter: UnitConverter) : Density {

  // 4294967296L is the packed Sp unit type
  override fun toSp(value: Float) =
    g_2.t(
      4294967296L,
      converter.convertToSp(value),
    )

  /**
   * Throws IllegalStateException for any TextUnit whose packed type is not Sp, then converts only
   * its raw value.
   */
  override fun toPx(textUnit: Long): Float {
    val unitType = TextUnit.type(textUnit)
    check(UnitType.isEqual(unitType, 4294967296L)) {
      "Only Sp can convert to Px"
    }
    return converter.convertToPx(TextUnit.value(textUnit))
  }
}
