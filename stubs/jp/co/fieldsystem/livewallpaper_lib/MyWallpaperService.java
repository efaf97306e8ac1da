/*
 * Replaces the outside library jp.co.fieldsystem.livewallpaper_lib, which no registry serves:
 * a small working version written from its callers, with only the members that they use.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A live wallpaper whose engine keeps a scene of named elements, runs it frame after frame while
 * visible and draws it scaled onto the surface.
 */
public abstract class MyWallpaperService extends WallpaperService {
	private static final long FRAME_MS = 40;

	public abstract class MyEngine extends Engine {
		protected Context myContext;
		protected MyCommon myCommon = new MyCommon();

		private final Map<String, MyContent> contents = new LinkedHashMap<String, MyContent>();
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable frame = new Runnable() {
			public void run() {
				runFrame();
			}
		};
		private boolean trial, easing, visible;
		private float offsetX, targetX, offsetY;
		private int viewW, viewH, bgColor;
		private float heightRate = 1, scale, top;
		private int width;
		private long lastTime;

		public MyEngine(Context context) {
			myContext = context;
		}

		public abstract void startAction();

		public abstract void reStartAction(int width, int height);

		public abstract void roopAction(long nowTime, long oneTime, float xOffset, float yOffset);

		public abstract void touchAction(int action, int x, int y);

		public abstract String prefName();

		public abstract void trialFunc();

		public void set(String name) {
			contents.put(name, new MyContent(myContext.getResources()));
		}

		public MyContent get(String name) {
			return contents.get(name);
		}

		public void unsetAll() {
			contents.clear();
		}

		public void setTrial() {
			trial = true;
		}

		/** The home screen's x offset (0..1) used until the home screen gives one, as in a preview. */
		public void setPreviewX(float x) {
			offsetX = targetX = x;
		}

		/**
		 * The scene is w x h pixels; heightRate is the share of its height that fills the
		 * surface's height, its bottom on the surface's bottom.
		 */
		public void setViewSize(int w, int h, float heightRate) {
			viewW = w;
			viewH = h;
			this.heightRate = heightRate;
		}

		public void setBgColor(int colorRes) {
			bgColor = myContext.getResources().getColor(colorRes);
		}

		/** The scene eases towards a new x offset instead of jumping to it. */
		public void setAllEasing() {
			easing = true;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			startAction();
			if (trial) trialFunc();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			scale = height / (viewH * heightRate);
			top = height - viewH * scale;
			reStartAction(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(frame);
			if (visible) handler.post(frame);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(frame);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			targetX = xOffset;
			offsetY = yOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			touchAction(event.getAction(), (int) ((event.getX() - left()) / scale), (int) ((event.getY() - top) / scale));
		}

		private float left() {
			return (width - viewW * scale) * offsetX;
		}

		private void runFrame() {
			long now = myCommon.miriTime();
			long oneTime = lastTime == 0 ? 0 : now - lastTime;
			lastTime = now;
			for (MyContent content : contents.values()) content.animate(oneTime);
			offsetX = easing ? offsetX + (targetX - offsetX) / 5 : targetX;
			roopAction(now, oneTime, offsetX, offsetY);
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			if (visible) handler.postDelayed(frame, FRAME_MS);
		}

		/** Draws the scene as it stands onto canvas, sized as the surface. */
		public void draw(Canvas canvas) {
			canvas.drawColor(bgColor);
			canvas.save();
			canvas.translate(left(), top);
			canvas.scale(scale, scale);
			for (MyContent content : contents.values()) content.draw(canvas);
			canvas.restore();
		}
	}
}
