/*
 * Adapts two lambdas into a SensorEventListener, forwarding accuracy and sensor-event callbacks
 * and logging any Throwable they throw via llLogFailure so it does not escape the sensor callback.
 */
package com.dorvomex.sdk.llprivate

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class LLFaultTolerantSensorEventListener(
    val llFaultTolerantOnAccuracyChanged: (sensor: Sensor?, accuracy: Int) -> Unit,
    val llFaultTolerantOnSensorChanged: (event: SensorEvent?) -> Unit
): SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        try {
            llFaultTolerantOnAccuracyChanged(sensor, accuracy)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }

    /**
     * The nullable event is passed to the lambda unchanged, so null is handled there.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        try {
            llFaultTolerantOnSensorChanged(event)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
