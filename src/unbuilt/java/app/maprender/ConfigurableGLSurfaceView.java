/*
 * Holds the EGL config chooser, context factory and window surface factory for a GL surface view,
 * and builds its render thread. The three EGL setters only work while renderThread is still null,
 * and setRenderer refuses to continue until all three are set, so callers configure EGL first and
 * call setRenderer after. createRenderThread gives a new GLRenderThread an empty event queue, a
 * pending render request, a zero size flagged as changed and dirty-only refresh. The thread shares
 * this view's ThreadManager and reaches the view through a weak reference.
 */
package app.maprender;

import android.content.Context;
import android.opengl.GLSurfaceView;

import threads.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.maplibre.android.maps.renderer.MapRenderer;

public final class ConfigurableGLSurfaceView extends GLSurfaceViewBase {
    public GLSurfaceView.EGLConfigChooser eglConfigChooser;
    public GLSurfaceView.EGLContextFactory eglContextFactory;
    public GLSurfaceView.EGLWindowSurfaceFactory eglWindowSurfaceFactory;
    public boolean preserveEGLContextOnPause;
    /**
     * Weak self-reference given to the render thread, so the thread's link back to the view does
     * not keep the view strongly reachable.
     */
    public final WeakReference selfRef;

    public ConfigurableGLSurfaceView(Context context) {
        super(context);
        this.selfRef = new WeakReference<>(this);
    }

    @Override
    public final void createRenderThread() {
        WeakReference selfRef = this.selfRef;
        // selfRef.get() yields this view while it is reachable, so this reads the view's own
        // threadManager; RenderThread later synchronizes and waits on that same object.
        ThreadManager threadManager = ((ConfigurableGLSurfaceView) selfRef.get()).threadManager;
        GLRenderThread thread = new GLRenderThread();
        thread.eventQueue = new ArrayList<>();
        // requestRender and sizeChanged start true, so the thread begins with a render pending and
        // the size marked as changed even though width and height are still 0.
        thread.requestRender = true;
        thread.pendingEvent = null;
        thread.width = 0;
        thread.height = 0;
        thread.sizeChanged = true;
        thread.refreshMode = MapRenderer.RenderingRefreshMode.WHEN_DIRTY;
        thread.requestAutoRender = false;
        thread.threadManager = threadManager;
        thread.viewRef = selfRef;
        this.renderThread = thread;
    }

    public boolean getPreserveEGLContextOnPause() {
        return this.preserveEGLContextOnPause;
    }

    public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser eGLConfigChooser) {
        if (this.renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.eglConfigChooser = eGLConfigChooser;
    }

    public void setEGLContextFactory(GLSurfaceView.EGLContextFactory eGLContextFactory) {
        if (this.renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.eglContextFactory = eGLContextFactory;
    }

    public void setEGLWindowSurfaceFactory(GLSurfaceView.EGLWindowSurfaceFactory eGLWindowSurfaceFactory) {
        if (this.renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.eglWindowSurfaceFactory = eGLWindowSurfaceFactory;
    }

    /**
     * Unlike the three EGL setters, this one does not check renderThread, so the flag can still
     * change after the thread exists.
     */
    public void setPreserveEGLContextOnPause(boolean z) {
        this.preserveEGLContextOnPause = z;
    }

    @Override
    public void setRenderer(GLSurfaceViewRendererBase renderer) {
        if (this.eglConfigChooser == null) {
            throw new IllegalStateException("No eglConfigChooser provided");
        }
        if (this.eglContextFactory == null) {
            throw new IllegalStateException("No eglContextFactory provided");
        }
        if (this.eglWindowSurfaceFactory == null) {
            throw new IllegalStateException("No eglWindowSurfaceFactory provided");
        }
        super.setRenderer(renderer);
    }
}
