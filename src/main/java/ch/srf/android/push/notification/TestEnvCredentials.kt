/*
 * Holds the user name and password used for the test-host Basic auth header.
 */
package ch.srf.android.push.notification

data class TestEnvCredentials(
    val username: String,
    val password: String
)
