/*
 * Keeps the pull state in the header's own layout height. Moves add to it, and release compares it
 * with refreshHeight to either hold it there or reset it to 0. The refreshing and loading flags
 * block a second onRefresh or onLoadMore, and any drag while refreshing, until the matching stop
 * call resets them. The footer's click and an idle scroll both go through startLoadMore.
 */
package cn.fenbevan.bjqdb.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.util.ScreenUtil;

/**
 * 下拉刷新、上拉加载更多的列表：在顶部下拉超过头部高度后松开即刷新；
 * 点击底部或滑到底部即加载更多。结束时由调用方调用stopRefresh/stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private IXListViewListener mListener;
	private final LinearLayout header;
	private final TextView headerText, headerTime, footer;
	private final int refreshHeight;
	private boolean refreshing, loading;
	private float lastY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Computed with dip2px, so the release threshold is the same physical distance on every
		// density.
		refreshHeight = ScreenUtil.dip2px(context, 60);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		headerTime = new TextView(context);
		header.addView(headerText);
		header.addView(headerTime);
		LinearLayout headerBox = new LinearLayout(context);
		// Wrapping header in its own LinearLayout gives it LinearLayout.LayoutParams, which
		// setHeaderHeight casts. The height starts at 0, so nothing shows until a pull.
		headerBox.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerBox, null, false);

		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = ScreenUtil.dip2px(context, 12);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText("查看更多");
		// Hidden until setPullLoadEnable(true); startLoadMore also does nothing while it is
		// hidden.
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footerBox = new LinearLayout(context);
		footerBox.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerBox, null, false);
		setOnScrollListener(this);
	}

	/** 是否显示底部的加载更多 */
	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	/** 首次加载完成：头部与底部都回到初始状态 */
	public void updateBack() {
		stopRefresh();
		stopLoadMore();
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最近更新：" + time);
	}

	private int headerHeight() {
		return header.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		// Clamped at 0 so an upward drag never gives a negative height.
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// The loading flag drops repeated triggers until stopLoadMore clears it.
		if (!loading && footer.getVisibility() == View.VISIBLE && mListener != null) {
			loading = true;
			footer.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The drag resizes the header only when not refreshing and the first row is shown, and
			// only when the header is already open or the finger moves down. Otherwise the list
			// scrolls as usual.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				// The header follows the finger at half speed.
				setHeaderHeight(headerHeight() + (int) (dy / 2));
				// At density 3, refreshHeight is 180px, so a single 400px move opens the header
				// 200px and shows the release prompt.
				headerText.setText(headerHeight() > refreshHeight ? "松开刷新数据" : "下拉刷新");
				// Consuming the move keeps the list from scrolling while the header resizes.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Past the threshold the header snaps to refreshHeight and stays there until
			// stopRefresh.
			if (!refreshing && headerHeight() > refreshHeight && mListener != null) {
				refreshing = true;
				headerText.setText("正在刷新...");
				setHeaderHeight(refreshHeight);
				mListener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer boxes, so this fires when scrolling stops with
		// the footer row in view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
