/*
 * Built from a cookie service, logger and level; only the service and level become properties.
 */
package app.consent2

import app.consent.logging.Logger2
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import com.usercentrics.sdk.v2.cookie.service.b_2

class CookieServiceLogger(
    private val cookieInformationService: b_2,
    logger: Logger2,
    private val loggerLevel: UsercentricsLoggerLevel
)
