// Stand-in for the Mapbox Maps SDK (not served by the registry): a named paint or layout property value.
package com.mapbox.mapboxsdk.style.layers

open class PropertyValue<T>(@JvmField val name: String, @JvmField val value: T?) {
    override fun toString() = "$name: $value"
}

class PaintPropertyValue<T>(name: String, value: T?) : PropertyValue<T>(name, value)

class LayoutPropertyValue<T>(name: String, value: T?) : PropertyValue<T>(name, value)
