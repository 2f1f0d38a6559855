/*
 * Groups the enums naming particle kinds, framebuffer roles and textures, plus two count
 * constants.
 */
package ch.srf.meteo.particles.types;

public class Types {

	public enum ParticleTypes{
		SNOW,
		RAIN
		}
	
	public enum FrameBufferTypes{
		MASK,
		PARTICLE,
		MASK_CONTROL,
		PARTICLE_CONTROL
		}
	public enum Textures{
		RAIN,
		RAINMASK,
		SNOW,
		SNOWMASK
		}
	//MASK AND PARTICLE FBO+Texture
	public static final int FrameBufferTextureCount = 4;
	
	/**
	 * Equals the four Textures members; the constant above equals the four FrameBufferTypes
	 * members.
	 */
	public static final int TEXTURECOUNT = 4;
}
