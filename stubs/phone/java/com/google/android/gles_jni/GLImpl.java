/*
 * GPU stand-in: takes the place of Android's native GLImpl on the phone's class path. EGL10's
 * constants create one; it draws nothing.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
