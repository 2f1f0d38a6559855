package launcher;

import android.app.Service;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * The host's part of the app's start, as a rule (the start command's and the start tests'):
 * the replacement web API server (stubs/server) with the app's base URL settings pointed at it,
 * then what Android does when the process starts: the manifest's content providers, the media
 * session service bound, an online network. After the test the services are destroyed and the
 * server closed.
 */
public class StartHost extends ExternalResource {

    private apiserver.ApiServer server;
    private List<ServiceController<? extends Service>> services;

    @Override
    protected void before() throws Exception {
        server = apiserver.ApiServer.start();
        server.pointAppHere();
        Context context = ApplicationProvider.getApplicationContext();
        Launcher.installProviders(context);
        services = Launcher.bindServices(context);
        Launcher.online(context);
    }

    @Override
    protected void after() {
        services.forEach(ServiceController::destroy);
        server.close();
    }
}
