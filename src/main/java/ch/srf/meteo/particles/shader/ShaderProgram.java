/*
 * Holds the GLSL source for a textured-quad vertex and fragment shader pair, plus a helper that
 * creates and compiles one shader object. The vertex shader transforms each position by uMVPMatrix
 * and passes the texture coordinate and the drawMask uniform on as varyings. The fragment shader
 * samples the particle texture and, when the flag is set, a mask texture that limits the
 * particle's alpha.
 */
package ch.srf.meteo.particles.shader;

import android.opengl.GLES20;

public class ShaderProgram {
    
    /**
     * Mask alpha 0 hides the pixel, and a partial mask alpha below the particle's (e.g. 0.4
     * against 0.7) replaces it, so the mask only ever lowers alpha. Unless drawMaskTransfer is
     * exactly 1.0 the mask stays opaque white and the particle passes through unchanged.
     */
    public static final String fsImage =
	    "varying mediump vec2 texCoord;\n"+
	    "uniform mediump sampler2D texParticle;\n"+
	    "uniform sampler2D texMask;\n"+  
	    "varying mediump float drawMaskTransfer;\n"+

	    "void main() {\n"+
	    "mediump vec4 colorParticle = texture2D( texParticle, texCoord );\n"+

	    "mediump vec4 colorMask = vec4(1,1,1,1);\n"+
	    "if (drawMaskTransfer == float(1))\n"+
	    "colorMask = texture2D( texMask, texCoord );\n"+

	    "if (colorMask.a == float(0))\n"+
	    "colorParticle.a = float(0.0);\n"+
	    "else if (colorMask.a < float(1) && colorMask.a < colorParticle.a)\n"+
	    "colorParticle.a = colorMask.a;\n"+
	    "gl_FragColor = colorParticle;\n"+
	    "}\n";
    

    /**
     * drawMask is a uniform, so it is constant across the quad and is copied into a varying only
     * so the fragment shader can read it.
     */
    public static final String vsImage =
        "uniform mat4 uMVPMatrix;\n"+
	    "attribute vec3 position;\n"+ 
    	"uniform float drawMask;\n"+
        "attribute vec2 texture;\n"+
	    "varying float drawMaskTransfer;\n"+
        "varying vec2 texCoord;\n"+
	    "void main() {\n"+
	    "gl_Position = uMVPMatrix*vec4(position, 1.0);\n"+
    	"drawMaskTransfer = drawMask;\n"+
        "texCoord = texture;\n"+
	    "}\n";
    

	public static int sp_Image = 0;
    
    /**
     * Needs a current GL context on the calling thread and returns the shader handle that
     * glCreateShader gave.
     */
    public static int loadShader(int type, String shaderCode){
        
        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);
        
        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        
        return shader;
    }
}
