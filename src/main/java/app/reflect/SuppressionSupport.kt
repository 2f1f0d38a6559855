/*
 * Looks up Throwable's getSuppressed and addSuppressed(Throwable) reflectively once, holding null
 * for either when no public method matches.
 */
package app.reflect

import java.lang.reflect.Method

internal object SuppressionSupport {
    private val getSuppressedMethod: Method? = Throwable::class.java
        .methods
        .find { it.name == "getSuppressed" }

    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java
        .methods
        .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
}
