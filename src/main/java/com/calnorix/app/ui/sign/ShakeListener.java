/*
 * Detects shakes from the accelerometer and calls the registered OnShakeListener. The constructor
 * registers at once through start, and stop unregisters. A reading is skipped if it arrives less
 * than 70 ms after the last accepted one. Each accepted reading is compared with the previous
 * accepted one, and the change is turned into a speed that triggers the callback at 1500 or more.
 */
package com.calnorix.app.ui.sign;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听器
 *
 * @ClassName: ShakeListener
 */
public class ShakeListener implements SensorEventListener {

    /**
     * 监听间隔时间
     */
    private static final int UPTATE_INTERVAL_TIME = 70;
    /**
     * 传感器管理器
     */
    private SensorManager sensorManager;
    /**
     * 传感器
     */
    private Sensor sensor;
    /**
     * 重力感应器感应获得变化数据
     */
    private float lastX;
    /**
     * Along with lastX, these hold the previous accepted reading on each axis. They start at 0, so
     * the first accepted delta equals the full reading.
     */
    private float lastY;
    private float lastZ;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 摇晃监听接口
     */
    private OnShakeListener onShakeListener;
    /**
     * 上次检测时间
     */
    private long lastUpdateTime;
    /**
     * 速度阀值
     */
    private static final int SPEED_SHRESHOLD = 1500;

    /**
     * 构造器
     */
    public ShakeListener(Context c) {
        mContext = c;
        // Registration happens here, so a new instance is listening without a separate start call.
        start();
    }

    /**
     * 开始
     */
    public void start() {

        //获得传感器管理器
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no accelerometer, sensor stays null and nothing is registered;
        // getSensor lets callers check this.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        }

        if (sensor != null) {
            //注册监听器
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public Sensor getSensor() {
        return sensor;
    }

    /**
     * 停止检测
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /**
     * 设置重力感应监听器
     */
    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Skipped events do not update lastUpdateTime or the stored values, so the next interval
        // is still measured from the last accepted event.
        if (timeInterval < UPTATE_INTERVAL_TIME)
            return;
        lastUpdateTime = currentUpdateTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Magnitude of the change divided by elapsed ms, scaled by 10000. Deltas 9, 12 and 0 over
        // 80 ms give 15 / 80 * 10000 = 1875, which counts as a shake. Deltas 3, 4 and 0 over 80 ms
        // give 625, which does not. On the first event lastUpdateTime is 0, so the interval is
        // huge and the speed is near 0.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 10000;
        // 达到速度阀值，发出提示
        if (speed >= SPEED_SHRESHOLD) {
            onShakeListener.onShake(); // 摇晃，执行回调接口
        }
    }

    /**
     * 摇晃监听接口
     *
     */
    public interface OnShakeListener {
        public void onShake();
    }

}
