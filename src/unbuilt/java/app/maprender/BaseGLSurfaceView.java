/*
 * Abstract renderer base whose constructor passes its context, owning view and string to
 * GLSurfaceViewRendererBase.
 */
package app.maprender;

import android.content.Context;

public abstract class BaseGLSurfaceView extends GLSurfaceViewRendererBase {
    public BaseGLSurfaceView(Context context, ConfigurableGLSurfaceView configurableGLSurfaceView, String str) {
        super(context, configurableGLSurfaceView, str);
    }
}
