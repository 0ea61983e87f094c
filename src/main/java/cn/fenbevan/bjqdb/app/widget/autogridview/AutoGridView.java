/*
 * Grid that measures to its full content height.
 */
package cn.fenbevan.bjqdb.app.widget.autogridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在列表行中的网格：高度随内容展开，显示全部行
 */
public class AutoGridView extends GridView {

	public AutoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The huge AT_MOST size lets GridView measure every row. Shifting by 2 keeps the value
		// inside MeasureSpec's 30 size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
