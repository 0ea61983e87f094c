/*
 * Clickable horizontal row built in code. It holds a 24dp square icon, then a 16sp text, with 12dp
 * padding around the row and between the two.
 */
package cn.fenbevan.bjqdb.app.widget.keyvaluerow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.util.ScreenUtil;

/**
 * 一行条目：左侧图标，右侧文字
 */
public class KeyValueRow extends LinearLayout {
	private ImageView img;
	private TextView key;

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		int pad = ScreenUtil.dip2px(context, 12);
		setPadding(pad, pad, pad, pad);
		int size = ScreenUtil.dip2px(context, 24);
		img = new ImageView(context);
		addView(img, new LayoutParams(size, size));
		key = new TextView(context);
		// The same 12dp pad separates the text from the icon.
		key.setPadding(pad, 0, 0, 0);
		key.setTextSize(16);
		// Width 0 with weight 1 gives the text all the space left after the icon and padding.
		addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setKey(String text) {
		key.setText(text);
	}

	public void setImg(int resId) {
		img.setImageResource(resId);
	}
}
