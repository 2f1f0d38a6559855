package ch.srf.android.eco.persistence;

import ch.srf.android.eco.entity.ExternalApp;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Writes the ORMLite table configuration file for the eco entities.
 */
public class OrmSchemaGenerator extends OrmLiteConfigUtil {

    /**
     * Run as a plain Java program to regenerate srflib_ormlite_eco.txt. Any new entity class must
     * be added to this array.
     */
    public static void main(final String[] args) throws SQLException, IOException {
        writeConfigFile("srflib_ormlite_eco.txt", new Class[]{ExternalApp.class});
    }

}
