/*
 * Registers this listener with the default light sensor on start and drives the camera torch from
 * each reading until stop. The gap between the two thresholds keeps the torch from flickering,
 * because a reading between them leaves it as it is.
 */
package scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import camera.ScanCameraManager;

/**
 * Turns the torch on when it gets dark (below 45 lux) and off when it is bright again (above
 * 450 lux), while the scanner runs.
 */
public class LightSensorManager implements SensorEventListener {

    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;
    private ScanCameraManager cameraManager;
    private Sensor lightSensor;

    public LightSensorManager(Context context) {
        this.context = context;
    }

    /**
     * The camera manager is stored before the sensor lookup, so it is kept even without a sensor
     * service or light sensor; then no readings come and the torch is never switched.
     */
    public void start(ScanCameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Has no effect when start found no light sensor, so a second call changes nothing.
     */
    public void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the ambient light in lux: 30 turns the torch on, 200 leaves it alone, 500
        // turns it off.
        float lux = event.values[0];
        if (cameraManager != null) {
            if (lux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (lux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
