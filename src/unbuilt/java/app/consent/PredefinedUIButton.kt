/*
 * Pairs a label, passed to LiteralToken with 1, with a button type and customization.
 */
package app.consent

import app.tasks.LiteralToken
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType

class PredefinedUIButton(label: String, val buttonType: PredefinedUIButtonType, val customization: PreferenceDefaults) : LiteralToken(label, 1)
