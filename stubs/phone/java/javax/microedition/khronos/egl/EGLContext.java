/*
 * GPU stand-in: takes the place of Android's EGLContext on the phone's class path, so that
 * getEGL() hands out Gpu's EGL answers instead of the native EGL that Robolectric lacks.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = phone.Gpu.egl();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
