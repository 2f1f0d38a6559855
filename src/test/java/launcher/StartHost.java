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
 * session service bound, an online network (unless made with {@code online} false). After the test
 * the services are destroyed and the server closed.
 */
public class StartHost extends ExternalResource {

    private final boolean online;
    private apiserver.ApiServer server;
    private List<ServiceController<? extends Service>> services;

    public StartHost() {
        this(true);
    }

    public StartHost(boolean online) {
        this.online = online;
    }

    /** The running server (for the requests it received). */
    public apiserver.ApiServer server() {
        return server;
    }

    @Override
    protected void before() throws Exception {
        server = apiserver.ApiServer.start();
        server.pointAppHere();
        Context context = ApplicationProvider.getApplicationContext();
        Launcher.installProviders(context);
        services = Launcher.bindServices(context);
        if (online) {
            Launcher.online(context);
        }
    }

    @Override
    protected void after() {
        services.forEach(ServiceController::destroy);
        server.close();
    }
}
