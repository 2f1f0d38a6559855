/*
 * Pairs a measured header text with the visible list item it labels.
 */
package ch.srf.meteo.feature.localforecast.hours

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.text.TextLayoutResult

data class TextItem(val textLayout: TextLayoutResult, val itemInfo: LazyListItemInfo)
