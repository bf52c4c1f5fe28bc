/*
 * GPU stand-in: Robolectric has no OpenGL. egl() answers the EGL checks that libGDX's
 * AndroidGraphics makes, and gl10()/gl20() hand the backend GL objects that draw nothing but
 * answer with workable values (a GLES 2.0 version string, fresh ids, compile and link success,
 * found locations).
 */
package phone;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;


import com.badlogic.gdx.graphics.GL20;

public class Gpu {
	private static final AtomicInteger ids = new AtomicInteger(1);

	private static final ShadowEGL egl = new ShadowEGL();

	public static javax.microedition.khronos.egl.EGL egl() {
		return (javax.microedition.khronos.egl.EGL) Proxy.newProxyInstance(Gpu.class.getClassLoader(),
				new Class<?>[] {javax.microedition.khronos.egl.EGL10.class}, (proxy, method, args) -> {
					for (java.lang.reflect.Method m : ShadowEGL.class.getDeclaredMethods())
						if (m.getName().equals(method.getName()))
							return m.invoke(egl, args);
					return method.getReturnType() == boolean.class ? true : null;
				});
	}

	/** The EGL calls that AndroidGraphics makes. */
	static class ShadowEGL {

		protected EGLDisplay eglGetDisplay(Object nativeDisplay) {
			return null;
		}

		protected boolean eglInitialize(EGLDisplay display, int[] version) {
			return true;
		}

		protected boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
			numConfig[0] = 1;
			return true;
		}

		protected boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			value[0] = 0;
			return true;
		}

		protected boolean eglTerminate(EGLDisplay display) {
			return true;
		}

		protected EGLContext eglGetCurrentContext() {
			return null;
		}
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString")
						? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in") : null);
	}

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.startsWith("glGen") || name.startsWith("glCreate")) {
						if (args != null && args.length > 1 && args[1] instanceof IntBuffer) {
							IntBuffer buffer = (IntBuffer) args[1];
							for (int i = 0; i < (Integer) args[0]; i++)
								buffer.put(buffer.position() + i, ids.getAndIncrement());
							return null;
						}
						return method.getReturnType() == int.class ? ids.getAndIncrement() : null;
					}
					if (name.endsWith("Location"))
						return ids.getAndIncrement();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						IntBuffer params = (IntBuffer) args[2];
						// compile and link succeed; no active attributes or uniforms are listed
						params.put(0, (Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					if (name.equals("glGetIntegerv")) {
						((IntBuffer) args[1]).put(0, 4096);
						return null;
					}
					if (name.equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					if (method.getReturnType() == String.class)
						return name.equals("glGetString") ? "stand-in" : "";
					if (method.getReturnType() == boolean.class)
						return true;
					if (method.getReturnType() == int.class)
						return 0;
					return null;
				});
	}
}
