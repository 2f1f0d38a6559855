package app.windowsize

import androidx.compose.material3.windowsizeclass.WindowSizeClass

/**
 * How many forecast days a favourite shows on the favourites screen: three on compact widths (and
 * before a size class is known), five on wider ones.
 */
val WindowSizeClass?.favoriteColumnCount: Int
    get() = if (this?.isNotCompact == true) 5 else 3
