/*
 * Pairs a PredefinedUIHolder with a CookieServiceLogger, both fixed at construction.
 */
package app.consent4

import app.consent2.CookieServiceLogger

class UiBundle(
    val uiHolder: PredefinedUIHolder,
    val uiApplication: CookieServiceLogger,
)
