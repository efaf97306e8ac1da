/*
 * Replaces the outside library jp.co.fieldsystem.livewallpaper_lib, which no registry serves:
 * a small working version written from its callers, with only the members that they use.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of the scene: its frames, where and how it is drawn, and its frame animation.
 */
public class MyContent {
	public float nowX, nowY, nowDegrees;
	public float nowScaleX = 1;
	public int nowAlpha = 255;
	public int nowImage;
	public boolean visible = true;
	public boolean imageStartFlag;

	private final Resources res;
	private final Paint paint = new Paint();
	private final List<Bitmap> images = new ArrayList<Bitmap>();
	private final List<Integer> times = new ArrayList<Integer>();
	private int baseX, baseY;
	private boolean loop;
	private long shownTime;

	MyContent(Resources res) {
		this.res = res;
	}

	public void setQuality(int quality) {
		paint.setFilterBitmap(quality > 0);
	}

	public void addImage(int resId) {
		addImage(resId, 100);
	}

	/** Adds a frame decoded at its pixel size, shown for ms in the frame animation. */
	public void addImage(int resId, int ms) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		images.add(BitmapFactory.decodeResource(res, resId, opts));
		times.add(ms);
	}

	public void removeImage(int index) {
		images.remove(index);
		times.remove(index);
	}

	/** Plays the frames from the first: again and again when loop, else once, ending on the last. */
	public void startImage(boolean loop) {
		this.loop = loop;
		nowImage = 0;
		shownTime = 0;
		imageStartFlag = true;
	}

	/** The rotation's pivot, in the image's own pixels. */
	public void setBasePoint(int x, int y) {
		baseX = x;
		baseY = y;
	}

	public int getWidth() {
		return images.isEmpty() ? 0 : images.get(nowImage).getWidth();
	}

	public int getHeight() {
		return images.isEmpty() ? 0 : images.get(nowImage).getHeight();
	}

	void animate(long oneTime) {
		if (!imageStartFlag) return;
		shownTime += oneTime;
		while (imageStartFlag && shownTime >= times.get(nowImage)) {
			shownTime -= times.get(nowImage);
			if (nowImage + 1 < images.size()) nowImage++;
			else if (loop) nowImage = 0;
			else imageStartFlag = false;
		}
	}

	void draw(Canvas canvas) {
		if (!visible || images.isEmpty()) return;
		Bitmap image = images.get(nowImage);
		paint.setAlpha(Math.max(0, Math.min(255, nowAlpha)));
		canvas.save();
		canvas.translate(nowX, nowY);
		canvas.rotate(nowDegrees, baseX, baseY);
		canvas.scale(nowScaleX, 1, image.getWidth() / 2f, 0);
		canvas.drawBitmap(image, 0, 0, paint);
		canvas.restore();
	}
}
