/*
 * Wraps a Square to draw a framebuffer's particle texture, optionally with a mask texture, scaled
 * per axis. Callers set the scale, bind textures, then call draw with a view-projection matrix and
 * a shader program. free passes on to the Square's free.
 */
package ch.srf.meteo.particles.utils;

import android.content.Context;
import android.opengl.Matrix;

import ch.srf.meteo.particles.GLErrorHandler;
import ch.srf.meteo.particles.particlesystem.Square;

public class FrameBufferTexture {

	private double mScaleFactorX = 1;
	private double mScaleFactorY = 1;
	
	private Square mSquare;

	public FrameBufferTexture(Context _context) {
		mSquare = new Square();
		mSquare.initSquare();
	}
	
	/**
	 * Stored factors are doubled, e.g. 0.5 becomes 1.0; until this is called both stay 1.
	 */
	public void setScaleFactor(double _Xfactor, double _Yfactor){
		mScaleFactorX = _Xfactor *2;
		mScaleFactorY = _Yfactor *2;
	}

	public void bindTextures(int particleTexture, int maskTexture){
		mSquare.bindTextures(particleTexture, maskTexture);
	}
	
	public void bindParticleTexture(int particleTexture){
		mSquare.bindParticleTexture(particleTexture);
	}
	
	/**
	 * Allocates two new 16-float matrices on every call.
	 */
	public void draw(float vpMatrix[], int _program) {

		float scaleMatrix[] = new float[16];
		float scaleVP[] = new float[16];
		
		Matrix.setIdentityM(scaleMatrix, 0);
		// Both axes use the negated factor, so the quad is mirrored horizontally and vertically, a
		// 180° turn; factor 2 gives scale -2 on x and y.
		Matrix.scaleM(scaleMatrix, 0, (float)(-mScaleFactorX), (float)(-mScaleFactorY), 1);

		// scaleMatrix is the left operand, so the scaling acts after the view-projection, in clip
		// space.
		Matrix.multiplyMM(scaleVP, 0, scaleMatrix, 0, vpMatrix, 0);
		mSquare.draw(scaleVP, _program);
		GLErrorHandler.getInstance().checkGLError("draw FrameBufferTexture");
	}
	
	public void free() {
		mSquare.free();
	}
}
