/*
 * Supplies the current info alert config as a flow, possibly null.
 */
package ch.srf.android.data.infoalert

import ch.srf.android.data.source.config.InfoAlertConfig
import kotlinx.coroutines.flow.Flow

interface InfoAlertConfigProvider {
    val infoAlertConfig: Flow<InfoAlertConfig?>
}
