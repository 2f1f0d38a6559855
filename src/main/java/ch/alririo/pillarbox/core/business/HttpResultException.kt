/*
 * Signals a failed HTTP result as an IOException carrying only a message.
 */
package ch.alririo.pillarbox.core.business

import java.io.IOException

class HttpResultException(message: String) : IOException(message)
