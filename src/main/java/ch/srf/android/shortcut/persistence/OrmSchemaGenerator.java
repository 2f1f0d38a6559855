/*
 * Standalone main that writes the ORMLite table config file for Measurement through the inherited
 * writeConfigFile; any further entity must be added to the class array and main rerun.
 */
package ch.srf.android.shortcut.persistence;

import ch.srf.android.shortcut.entity.Measurement;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class OrmSchemaGenerator extends OrmLiteConfigUtil {

    /**
     * Run this once to generate the srflib_ormlite_shortcuts.txt file
     */
    public static void main(String[] arg) throws SQLException, IOException {
        writeConfigFile("srflib_ormlite_shortcuts.txt", new Class[]{
                Measurement.class,
        });
    }
}
