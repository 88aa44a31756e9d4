// Stand-in for the Mapbox Maps SDK (not served by the registry): a style expression as an operator
// with arguments, or a literal, convertible to and from its JSON array form.
package com.mapbox.mapboxsdk.style.expressions

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

open class Expression(val operator: String, vararg arguments: Expression) {
    val arguments: List<Expression> = arguments.toList()

    open fun toArray(): Array<Any?> = arrayOf<Any?>(operator, *arguments.map { it.toValue() }.toTypedArray())

    protected open fun toValue(): Any? = toArray()

    override fun equals(other: Any?) = other is Expression && toJson() == other.toJson()

    override fun hashCode() = toJson().hashCode()

    fun toJson(): String = Gson().toJson(toArray())

    override fun toString() = toJson()

    class ExpressionLiteral(val literal: Any?) : Expression("literal") {
        override fun toValue(): Any? = literal
        override fun toArray(): Array<Any?> = arrayOf("literal", literal)
    }

    companion object {
        @JvmStatic fun literal(value: String): Expression = ExpressionLiteral(value)
        @JvmStatic fun literal(value: Number): Expression = ExpressionLiteral(value)
        @JvmStatic fun literal(value: Boolean): Expression = ExpressionLiteral(value)
        @JvmStatic fun literal(value: Any): Expression = ExpressionLiteral(value)
        @JvmStatic fun get(key: String): Expression = Expression("get", literal(key))
        @JvmStatic fun eq(left: Expression, right: Expression) = Expression("==", left, right)
    }

    object Converter {
        @JvmField val gson = Gson()

        @JvmStatic
        fun convert(json: String): Expression = fromJsonArray(gson.fromJson(json, JsonArray::class.java))

        @JvmStatic
        fun fromJsonArray(jsonArray: JsonArray): Expression {
            // An empty array fails here with Gson's index error, whereas Mapbox's converter throws
            // IllegalArgumentException.
            val operator = jsonArray[0].asString
            val arguments = (1 until jsonArray.size()).map { convert(jsonArray[it]) }
            return if (operator == "literal" && jsonArray.size() == 2 && !jsonArray[1].isJsonArray) arguments[0]
            else Expression(operator, *arguments.toTypedArray())
        }

        private fun convert(element: JsonElement): Expression = when {
            // After "literal", an array here becomes a nested expression if it starts with a
            // string, or else a literal of its JSON text, whereas Mapbox's converter makes it one
            // literal array of its values.
            element.isJsonArray && element.asJsonArray.size() > 0 && element.asJsonArray[0].isJsonPrimitive && element.asJsonArray[0].asJsonPrimitive.isString -> fromJsonArray(element.asJsonArray)
            element.isJsonPrimitive -> (element as JsonPrimitive).let { p -> if (p.isBoolean) literal(p.asBoolean) else if (p.isNumber) literal(p.asNumber) else literal(p.asString) }
            else -> ExpressionLiteral(element.toString())
        }
    }
}
