package launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: does what Android does to start the app, under Robolectric, and no more.
 * It starts the launcher activity of the manifest (or opens the deep link given as
 * -Dlaunch.uri through an ACTION_VIEW intent), lets the main looper run, goes on to the activity
 * it started if it finished (as DeepLinkActivity does), taps each text given
 * in -Dlaunch.tap (separated by '|') in turn, then prints the texts on screen and saves a
 * screenshot of the window to -Dlaunch.png (default target/launch.png). The replacement web API
 * server runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** The replacement web API server and what Android does at the process start (providers, services, network). */
    @org.junit.Rule
    public final StartHost host = new StartHost();

    @Test
    public void launch() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        String uri = System.getProperty("launch.uri", "");
        Intent intent;
        if (uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
        }
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println(uri.isEmpty() ? "No launcher activity is declared in the manifest."
                    : "No activity of the manifest handles " + uri);
            return;
        }
        Class<? extends Activity> activityClass =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = follow(Robolectric.buildActivity(activityClass, intent).setup());
        Activity activity = controller.get();
        String taps = System.getProperty("launch.tap", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                view.performClick();
            } else if (!tapCompose(activity.getWindow().getDecorView(), text)) {
                System.out.println("No text on screen to tap: " + text);
                continue;
            }
            idle();
        }
        System.out.println("Texts on screen:");
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/launch.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        // the app closes (its older screens' loading spinners would keep the main looper busy)
        controller.pause().stop().destroy();
    }

    /**
     * Lets the main looper run, then, while the activity has finished, goes on to the last activity
     * it started (the top one of a stack it started), as Android shows it; returns the one shown.
     */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller) throws Exception {
        idle();
        while (controller.get().isFinishing()) {
            Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            idle();
        }
        return controller;
    }

    /** Creates the content providers of the manifest, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    public static void installProviders(android.content.Context context) throws Exception {
        android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
            Robolectric.setupContentProvider(
                    (Class<? extends android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /**
     * Lets the app bind its media session service, as Android does: the service of the manifest
     * that answers the bind intent is created and hands out its binder (returned, to be destroyed
     * when the app stops).
     */
    public static java.util.List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> bindServices(
            android.content.Context context) throws Exception {
        java.util.List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> bound = new java.util.ArrayList<>();
        Intent bind = new Intent("androidx.media3.session.MediaSessionService").setPackage(context.getPackageName());
        for (ResolveInfo found : context.getPackageManager().queryIntentServices(bind, 0)) {
            Class<? extends android.app.Service> type =
                    Class.forName(found.serviceInfo.name).asSubclass(android.app.Service.class);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller =
                    Robolectric.buildService(type).create();
            bound.add(controller);
            android.app.Service service = controller.get();
            Shadows.shadowOf((android.app.Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(context, type), service.onBind(bind));
        }
        return bound;
    }

    /** The device is online: its default network is validated, as a connected device reports it. */
    public static void online(android.content.Context context) {
        android.net.ConnectivityManager manager = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Lets the main looper run, its clock and the wall clock advance (~3 s), so loads from the server land. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The texts of a Compose hierarchy (its semantics), in order. */
    private static void print(androidx.compose.ui.semantics.SemanticsNode node) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> texts = textsOf(node);
        for (androidx.compose.ui.text.AnnotatedString text : texts) {
            System.out.println("  " + text.getText());
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            print(child);
        }
    }

    private static java.util.List<androidx.compose.ui.text.AnnotatedString> textsOf(androidx.compose.ui.semantics.SemanticsNode node) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        androidx.compose.ui.semantics.SemanticsPropertyKey<java.util.List<androidx.compose.ui.text.AnnotatedString>> key =
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText();
        return config.contains(key) ? config.get(key) : java.util.Collections.emptyList();
    }

    /** Taps the clickable Compose element that shows [text] (its merged semantics); false if none. */
    private static boolean tapCompose(View view, String text) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            if (tap(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapCompose(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tap(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>> onClick =
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick();
        if (config.contains(onClick)) {
            for (androidx.compose.ui.text.AnnotatedString shown : textsOf(node)) {
                if (text.equals(shown.getText())) {
                    config.get(onClick).getAction().invoke();
                    return true;
                }
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            if (tap(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            print(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
