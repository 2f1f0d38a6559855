// Stand-in for the Pillarbox analytics SDK (not served): the user's consent for comScore.
package ch.alririo.pillarbox.analytics.comscore

enum class ComScoreUserConsent { ACCEPTED, DECLINED, UNKNOWN }
