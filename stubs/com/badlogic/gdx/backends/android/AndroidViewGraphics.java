/*
 * Stand-in for libGDX's Android GL host: AndroidGraphics with its GLSurfaceView and render thread,
 * drawing through OpenGL ES. There is no OpenGL under Robolectric, so this plain renderer runs the
 * listener on the main thread (main Looper/Handler): create and resize once the view is laid out,
 * render about 60 times a second with the real time between frames, pause, resume and dispose. The
 * GL20 it hands libGDX draws nothing; it only gives out names (1, 2, 3 ...) and reports shaders
 * compiled and programs linked, so batches, meshes and textures can be built. Textures still decode
 * their pictures through libGDX's own natives.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Unlike libGDX's AndroidGraphics, which gives GL ES 3.0 when the config asks for it and the
 * device has it, this stub never does: the GL30 to GL32 checks are false, their getters return
 * null and their setters ignore the argument.
 */
public class AndroidViewGraphics extends AbstractGraphics implements Runnable {
	private final ApplicationListener listener;
	private final View view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GL20 gl = (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, this::gl);
	private int names, width, height;
	private long lastFrame, frameId;
	private float deltaTime;
	private boolean created, paused, destroyed, continuous = true;

	public AndroidViewGraphics (Context context, ApplicationListener listener, boolean textureView) {
		this.listener = listener;
		view = textureView ? new TextureView(context) : new GLSurfaceView(context);
		// like the GL thread's surface events, the listener runs after the layout pass, not inside it
		view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> handler.post(() -> surfaceChanged(r - l, b - t)));
		// no surface off the window: frames stop while the view is detached
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override public void onViewAttachedToWindow (View v) { if (created) start(); }
			@Override public void onViewDetachedFromWindow (View v) { handler.removeCallbacks(AndroidViewGraphics.this); }
		});
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.gl30 = null;
	}

	public View getView () {
		return view;
	}

	private void surfaceChanged (int w, int h) {
		if (destroyed || w <= 0 || h <= 0 || (w == width && h == height)) return;
		width = w;
		height = h;
		if (created) listener.resize(w, h);
		start();
	}

	private void start () {
		if (destroyed || paused || width == 0) return;
		if (!created) {
			created = true;
			listener.create();
			listener.resize(width, height);
		}
		handler.removeCallbacks(this);
		lastFrame = SystemClock.uptimeMillis();
		handler.post(this);
	}

	/** One frame. */
	@Override
	public void run () {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrame) / 1000f;
		lastFrame = now;
		listener.render();
		frameId++;
		if (continuous) handler.postDelayed(this, 16);
	}

	public void resume () {
		if (!paused || destroyed) return;
		paused = false;
		if (created) listener.resume();
		start();
	}

	public void pause () {
		if (paused || destroyed) return;
		paused = true;
		handler.removeCallbacks(this);
		if (created) listener.pause();
	}

	public void destroy () {
		pause();
		if (created && !destroyed) listener.dispose();
		destroyed = true;
	}

	private Object gl (Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) return ++names;
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			int pname = (Integer)args[1];
			IntBuffer params = (IntBuffer)args[2];
			params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == String.class) return "";
		return null;
	}

	@Override public boolean isGL30Available () { return false; }
	@Override public boolean isGL31Available () { return false; }
	@Override public boolean isGL32Available () { return false; }
	@Override public GL20 getGL20 () { return gl; }
	@Override public GL30 getGL30 () { return null; }
	@Override public GL31 getGL31 () { return null; }
	@Override public GL32 getGL32 () { return null; }
	/**
	 * This only changes what getGL20 returns; libGDX's AndroidGraphics also points Gdx.gl and
	 * Gdx.gl20 at the new instance, so here those two keep whatever they held.
	 */
	@Override public void setGL20 (GL20 gl20) { gl = gl20; }
	@Override public void setGL30 (GL30 gl30) { }
	@Override public void setGL31 (GL31 gl31) { }
	@Override public void setGL32 (GL32 gl32) { }
	@Override public int getWidth () { return width; }
	@Override public int getHeight () { return height; }
	@Override public int getBackBufferWidth () { return width; }
	@Override public int getBackBufferHeight () { return height; }
	/**
	 * The four insets are always 0 here, where libGDX's Android backend reads them from the
	 * window's display cutout.
	 */
	@Override public int getSafeInsetLeft () { return 0; }
	@Override public int getSafeInsetTop () { return 0; }
	@Override public int getSafeInsetBottom () { return 0; }
	@Override public int getSafeInsetRight () { return 0; }
	@Override public long getFrameId () { return frameId; }
	@Override public float getDeltaTime () { return deltaTime; }
	/**
	 * libGDX's Android backend counts the frames drawn in each second; here the figure comes from
	 * the last frame alone, so a 20 ms frame reads 50 and a zero delta reads 0.
	 */
	@Override public int getFramesPerSecond () { return deltaTime > 0 ? Math.round(1 / deltaTime) : 0; }
	@Override public GraphicsType getType () { return GraphicsType.AndroidGL; }
	@Override public GLVersion getGLVersion () { return new GLVersion(Application.ApplicationType.Android, "OpenGL ES 2.0", "", ""); }
	@Override public float getPpiX () { return view.getResources().getDisplayMetrics().xdpi; }
	@Override public float getPpiY () { return view.getResources().getDisplayMetrics().ydpi; }
	@Override public float getPpcX () { return getPpiX() / 2.54f; }
	@Override public float getPpcY () { return getPpiY() / 2.54f; }
	@Override public boolean supportsDisplayModeChange () { return false; }
	@Override public Monitor getPrimaryMonitor () { return new Monitor(0, 0, "Primary Monitor") {}; }
	@Override public Monitor getMonitor () { return getPrimaryMonitor(); }
	@Override public Monitor[] getMonitors () { return new Monitor[] {getPrimaryMonitor()}; }
	@Override public DisplayMode[] getDisplayModes () { return new DisplayMode[] {getDisplayMode()}; }
	@Override public DisplayMode[] getDisplayModes (Monitor monitor) { return getDisplayModes(); }
	@Override public DisplayMode getDisplayMode () { return new DisplayMode(width, height, 60, 32) {}; }
	@Override public DisplayMode getDisplayMode (Monitor monitor) { return getDisplayMode(); }
	@Override public boolean setFullscreenMode (DisplayMode displayMode) { return false; }
	@Override public boolean setWindowedMode (int width, int height) { return false; }
	@Override public void setTitle (String title) { }
	@Override public void setUndecorated (boolean undecorated) { }
	@Override public void setResizable (boolean resizable) { }
	@Override public void setVSync (boolean vsync) { }
	@Override public void setForegroundFPS (int fps) { }
	@Override public BufferFormat getBufferFormat () { return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false); }
	/**
	 * Always false here, where libGDX checks the GL driver's extension string, so callers take
	 * their no-extension path.
	 */
	@Override public boolean supportsExtension (String extension) { return false; }
	@Override public boolean isContinuousRendering () { return continuous; }
	@Override public boolean isFullscreen () { return true; }
	@Override public Cursor newCursor (Pixmap pixmap, int xHotspot, int yHotspot) { return null; }
	@Override public void setCursor (Cursor cursor) { }
	@Override public void setSystemCursor (Cursor.SystemCursor systemCursor) { }

	@Override
	public void setContinuousRendering (boolean isContinuous) {
		continuous = isContinuous;
		if (isContinuous) start();
	}

	@Override
	public void requestRendering () {
		if (created && !paused && !destroyed) handler.post(this);
	}
}
