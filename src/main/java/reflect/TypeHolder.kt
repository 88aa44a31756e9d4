package reflect

import com.google.gson.reflect.TypeToken

/**
 * A subclass fixes T, so its type keeps the generic arguments for Gson.
 */
typealias TypeHolder<T> = TypeToken<T>
