/*
 * Runs a dedicated render thread over the map surface, created paused, so nothing is drawn until
 * resumeRendering. All control flags are guarded by mLock. The loop waits until rendering is
 * resumed and the scene is dirty, clears the flag, draws one frame, then sleeps for a frame
 * interval. Camera idle, touches and the setters mark the scene dirty and wake the loop.
 * setFinished, or an interrupt, ends the loop, and the EGL objects are released on this same
 * thread.
 */
package ch.srf.meteo.particles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;

import maps.wrapper.ExtendedMap;
import maps.wrapper.LatLngBounds;

/**
 * Render thread of the weather particle layer over the forecast map: owns an OpenGL ES 2 context
 * on the given surface and redraws the scene while rendering is resumed and the scene is dirty.
 */
public class ParticleRenderThread extends Thread implements ExtendedMap.OnCameraIdleListener, View.OnTouchListener {

    /**
     * Sleep after each frame, which caps redraws at about 62 per second (1000 / 16).
     */
    private static final long FRAME_MS = 16;

    private final Context mContext;
    private final SurfaceTexture mSurface;
    private LatLngBounds mVisibleBounds;
    private final LatLngBounds mOverlayBounds;
    private final ExtendedMap mMap;
    private int mWidth;
    private int mHeight;

    private final Object mLock = new Object();
    /**
     * Volatile because isFinished and the outer loop read it without holding the lock.
     */
    private volatile boolean mFinished;
    /**
     * Starts true, so a started thread waits until resumeRendering.
     */
    private boolean mPaused = true;
    private boolean mSceneIsDirty;
    private boolean mControlsShown;
    private float mMagnification = 1f;
    private Bitmap mRainMask;
    private Bitmap mSnowMask;

    /**
     * The EGL fields start as "no object" sentinels. drawFrame and releaseGL compare against them
     * to tell what was actually created.
     */
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;

    public ParticleRenderThread(Context context, LatLngBounds visibleBounds, LatLngBounds overlayBounds,
                                ExtendedMap map, SurfaceTexture surface) {
        // Width and height start at 0, so the viewport is empty until setViewDimension.
        this(context, visibleBounds, overlayBounds, map, surface, 0, 0);
    }

    public ParticleRenderThread(Context context, LatLngBounds visibleBounds, LatLngBounds overlayBounds,
                                ExtendedMap map, SurfaceTexture surface, int width, int height) {
        super("ParticleRenderThread");
        mContext = context;
        mVisibleBounds = visibleBounds;
        mOverlayBounds = overlayBounds;
        mMap = map;
        mSurface = surface;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Makes an OpenGL ES 2 context current on this thread's surface.
     */
    public void initGL() {
        // Any failure returns early and leaves mEglSurface as EGL_NO_SURFACE, so drawFrame then
        // draws nothing.
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (mDisplay == null || mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            return;
        }
        // Requests an OpenGL ES 2 config with 8 bits per channel, alpha included.
        int[] attributes = {
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return;
        }
        mEglContext = EGL14.eglCreateContext(mDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        mEglSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], mSurface, new int[]{EGL14.EGL_NONE}, 0);
        // The context becomes current only on the calling thread, which is why run calls initGL
        // first, on the render thread.
        EGL14.eglMakeCurrent(mDisplay, mEglSurface, mEglSurface, mEglContext);
    }

    @Override
    public void run() {
        initGL();
        while (!mFinished) {
            synchronized (mLock) {
                // A loop, not a single wait, so a wake-up before the thread is both resumed and
                // dirty just waits again. An interrupt ends the thread.
                while (!mFinished && (mPaused || !mSceneIsDirty)) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        mFinished = true;
                    }
                }
                // Cleared before drawing, so a setter that marks the scene dirty during drawFrame
                // queues one more frame.
                mSceneIsDirty = false;
            }
            // Checked again because setFinished may have woken the wait.
            if (!mFinished) {
                drawFrame();
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    mFinished = true;
                }
            }
        }
        // Runs on this thread, which holds the context current, after the loop ends for any
        // reason.
        releaseGL();
    }

    private void drawFrame() {
        if (mEglSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        GLES20.glViewport(0, 0, mWidth, mHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        EGL14.eglSwapBuffers(mDisplay, mEglSurface);
    }

    private void releaseGL() {
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            // Unbinds the context and surface before destroying them, then terminates the display.
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(mDisplay, mEglSurface);
            }
            if (mEglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(mDisplay, mEglContext);
            }
            EGL14.eglTerminate(mDisplay);
        }
    }

    /**
     * Does not notify: a waiting loop stays waiting, and a running loop stops after its current
     * frame.
     */
    public void pauseRendering() {
        synchronized (mLock) {
            mPaused = true;
        }
    }

    public void resumeRendering() {
        synchronized (mLock) {
            mPaused = false;
            // Also marks the scene dirty, so resuming draws one frame right away.
            mSceneIsDirty = true;
            mLock.notifyAll();
        }
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void setFinished() {
        synchronized (mLock) {
            // notifyAll wakes a waiting loop so it can see the flag and exit.
            mFinished = true;
            mLock.notifyAll();
        }
    }

    /**
     * Passing false cancels a pending frame that the loop has not yet picked up.
     */
    public void setSceneIsDirty(boolean dirty) {
        synchronized (mLock) {
            mSceneIsDirty = dirty;
            mLock.notifyAll();
        }
    }

    public void setViewDimension(int width, int height) {
        // Read by drawFrame for the viewport, then a redraw is requested.
        mWidth = width;
        mHeight = height;
        setSceneIsDirty(true);
    }

    public void setParticleMagnification(float magnification) {
        mMagnification = magnification;
    }

    public void setRainMask(Bitmap mask) {
        mRainMask = mask;
        setSceneIsDirty(true);
    }

    public void setSnowMask(Bitmap mask) {
        mSnowMask = mask;
        setSceneIsDirty(true);
    }

    public void setControlsShown(boolean shown) {
        mControlsShown = shown;
    }

    @Override
    public void onCameraIdle() {
        setSceneIsDirty(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setSceneIsDirty(true);
        // Returns false so the touch is not consumed and still reaches the view's normal handling.
        return false;
    }
}
