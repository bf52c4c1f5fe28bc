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

import javax.microedition.khronos.opengles.GL10;


import com.badlogic.gdx.graphics.GL20;

public class Gpu {
	private static final AtomicInteger ids = new AtomicInteger(1);

	/** The EGL calls that AndroidGraphics makes: one config, each of its attributes 0, every check passed. */
	public static javax.microedition.khronos.egl.EGL egl() {
		return (javax.microedition.khronos.egl.EGL) Proxy.newProxyInstance(Gpu.class.getClassLoader(),
				new Class<?>[] {javax.microedition.khronos.egl.EGL10.class}, (proxy, method, args) -> {
					if (method.getName().equals("eglChooseConfig"))
						((int[]) args[4])[0] = 1;
					else if (method.getName().equals("eglGetConfigAttrib"))
						((int[]) args[3])[0] = 0;
					return method.getReturnType() == boolean.class ? true : null;
				});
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
