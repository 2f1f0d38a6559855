package ch.srf.meteo

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import ch.srf.android.network.ErrorReporter

/**
 * The database's migrations, index 0 to 3 stepping the schema from version index + 1 to
 * index + 2 (the schema is at version 5). There are no migration steps, so opening an older
 * database reports the missing step and fails.
 */
class DatabaseMigration(
    private val reporter: ErrorReporter,
    private val index: Int,
) : Migration(index + 1, index + 2) {
    override fun migrate(connection: SQLiteConnection) {
        val error = IllegalStateException("No migration from version $startVersion to $endVersion")
        reporter.report(error)
        throw error
    }
}
