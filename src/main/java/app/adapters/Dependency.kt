/*
 * Holds a nullable work spec id together with a prerequisite id.
 */
package app.adapters

class Dependency(
    @JvmField val workSpecId: String?,
    @JvmField val prerequisiteId: String,
)
