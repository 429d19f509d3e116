/*
 * Detects an upward drag on a view: ACTION_DOWN records the start point, ACTION_MOVE fires
 * SlideCallback once the finger has risen at least minDistance, and ACTION_UP or ACTION_CANCEL
 * clears the state so the next gesture can fire again.
 */
package com.selvavio.open.widget.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 *         滑动行为监听。
 */
public class SlideTouchListener implements View.OnTouchListener {

	/**
	 * 滑动事件回调。
	 * 
	 */
	public interface SlideCallback {
		/**
		 * 上滑监听。
		 * 
		 * @param downX
		 *            按下时的x坐标，原点为触摸端元素左上角。
		 * @param downY
		 *            按下时的y坐标，原点为触摸端元素左上角。
		 * @param upX
		 *            滑动触发时的x坐标，原点为触摸端元素左上角。
		 * @param upY
		 *            滑动触发时的y坐标，原点为触摸端元素左上角。
		 */
		public void onSlide(float downX, float downY, float upX, float upY);
	}

	public int minDistance;
	public float downX;
	public float downY;
	public float moveX;
	public float moveY;
	public boolean slid = false;
	public SlideCallback callback;

	public SlideTouchListener(int minDistance, SlideCallback callback) {
		this.callback = callback;
		this.minDistance = minDistance;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Negative when the finger moves up, since view y grows downward; e.g. down at 500 and
			// move to 390 gives -110, which fires when minDistance is 100 or less.
			float relDis = event.getY() - downY;
			boolean isSlide = relDis < 0;
			if (isSlide) {
				float moveDis = Math.abs(relDis);
				if (moveDis >= minDistance) {
					if (!slid){
						// With no callback, slid stays false, so later moves keep retesting.
						if (null != callback){
							moveX = event.getX();
							moveY = event.getY();
							callback.onSlide(downX, downY, moveX, moveY);
							slid = true;
						}
					} else {
						// 滑动已触发，不操作。
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 初始化各类参数。
			downX = downY = moveX = moveY = 0.0F;
			slid = false;
			break;
		}
		// Returning true consumes every event, so this view keeps receiving the rest of each
		// gesture.
		return true;
	}
}
