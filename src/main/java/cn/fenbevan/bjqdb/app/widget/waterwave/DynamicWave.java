/*
 * Fills the view from its bottom up to waterHeight pixels with translucent white. The top edge is
 * one full sine period across the width.
 */
package cn.fenbevan.bjqdb.app.widget.waterwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波背景：从底部起画到水面高度，水面为正弦波
 */
public class DynamicWave extends View {
	private int waterHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DynamicWave(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#80FFFFFF"));
	}

	/** 水面距底部的高度，像素 */
	public void setWaterHeight(int height) {
		waterHeight = height;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		// surface is measured from the top: height 200 with waterHeight 50 puts it at y=150.
		float surface = h - waterHeight;
		path.reset();
		path.moveTo(0, h);
		for (int x = 0; x <= w; x += 4) {
			// The amplitude is 10px, and Math.max avoids dividing by a zero width. At x=w/4 the
			// sine is 1, so the point is 10px below the surface, since y grows downward.
			path.lineTo(x, surface + (float) (10 * Math.sin(2 * Math.PI * x / Math.max(w, 1))));
		}
		path.lineTo(w, h);
		path.close();
		canvas.drawPath(path, paint);
	}
}
