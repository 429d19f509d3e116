/*
 * Turns accelerometer readings into a one-shot shake event: onSensorChanged subtracts gravity from
 * the acceleration magnitude and, when the result exceeds threshold, fires the ShakeCallback,
 * after which triggered blocks further callbacks.
 */
package com.selvavio.open.widget.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇、抖动监听。
 * 
 */
public class ShakeListener implements SensorEventListener {

	public ShakeCallback callback;
	/**
	 * Compared with magnitude minus gravity; e.g. a reading of magnitude 15 gives about 5.19,
	 * which exceeds 5.
	 */
	public float threshold = 5.0F;
	public long lastShakeTime = 0;
	public boolean triggered = false;

	public ShakeListener(ShakeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			// only allow one update every 100ms.
			if ((curTime - lastShakeTime) > 100) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];

				double acceleration = Math.sqrt(x * x
						+ y * y + z * z)
						- SensorManager.GRAVITY_EARTH;
				if (acceleration > threshold) {
					lastShakeTime = curTime;
					if (!triggered) {
						if (null != callback) {
							callback.onShake();
							triggered = true;
						}
					}
				}
			}
		}

	}

	/**
	 * 抖动行为监听。
	 * 
	 */
	public static interface ShakeCallback {		
		public void onShake();
	}
	
}
