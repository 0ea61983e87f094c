/*
 * Custom-drawn two-state switch. A click flips the state, redraws, then reports to the listener.
 * setChecked redraws without reporting, so code can set the state without triggering a callback.
 */
package cn.fenbevan.bjqdb.app.widget.slidebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换，开为绿色滑块在右，关为灰色滑块在左
 */
public class SlideSwitchView extends View implements View.OnClickListener {
	private boolean checked;
	private OnSwitchChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/** 只改变状态，不通知监听 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setOnChangeListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		setChecked(!checked);
		if (listener != null) {
			// checked already holds the new value here, because setChecked ran first.
			listener.onSwitchChange(this, checked);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		rect.set(0, 0, getWidth(), h);
		paint.setColor(checked ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
		// A corner radius of half the height makes both ends semicircles.
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob centre sits h/2 from the right or left edge, and a radius of h/2-3 leaves a 3px
		// rim. For example, height 30 gives a 12px knob at x=15 when off.
		canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
	}

	public interface OnSwitchChangedListener {
		void onSwitchChange(SlideSwitchView switchView, boolean isChecked);
	}
}
