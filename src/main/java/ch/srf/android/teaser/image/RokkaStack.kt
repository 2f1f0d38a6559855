/*
 * Names image stacks by the id strings that RokkaResolver places as a URL path segment. Because
 * the id, not the constant name, reaches the URL, renaming a constant leaves URLs unchanged, while
 * editing an id changes them.
 */
package ch.srf.android.teaser.image

/**
 * The constants fall into ws-suffixed widths, w-suffixed widths, square variants and branded
 * variants.
 */
internal enum class RokkaStack(val id: String) {
    Wcs160("160ws"),
    Ws320("320ws"),
    Ws480("480ws"),
    Ws640("640ws"),
    Ws960("960ws"),
    Ws1280("1280ws"),

    W160("160w"),
    W320("320w"),
    W480("480w"),
    W640("640w"),
    W960("960w"),
    W1280("1280w"),

    Suqare160w("square_160w"),
    Square240w("square_240w"),
    SquareSmall("square_small"),
    SquareMedium("square_medium"),
    SquareLarge("square_large"),

    BrandedSrf("branded_srf"),
    BrandedSrfNews("branded_srf_news"),
    BrandedSrfSport("branded_srf_sport"),
    BrandedSrfKultur("branded_srf_kultur"),
    BrandedSrfMeteo("branded_srf_meteo"),
    BrandedSrfRadioSrfVirus("branded_srf_radio_srf_virus"),
    BrandedSrfRadioSrf1("branded_srf_radio_srf_1"),
    BrandedSrfRadioSrf2Kultur("branded_srf_radio_srf_2_kultur"),
    BrandedSrfRadioSrf3("branded_srf_radio_srf_3"),
}
