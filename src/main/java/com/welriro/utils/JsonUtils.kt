/*
 * Wraps Gson parsing in reified inline functions, so each anonymous TypeToken records the caller's
 * real type arguments. The three functions differ only in how they handle failure.
 */
package com.welriro.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class JsonUtils {
  inline fun <reified T> jsonToList(jsonList: String): List<T> {
        return try {
            Gson().fromJson(jsonList, object : TypeToken<List<T>>() {}.type)
        } catch (ex: Exception) {
            // Any parse error yields an empty list, which looks the same as a parsed empty JSON
            // array.
            listOf()
        }
    }
  inline fun <reified K, reified V> jsonToMap(jsonList: String): Map<K, V> {
        // There is no catch here: malformed JSON throws to the caller.
        return Gson().fromJson(jsonList, object : TypeToken<Map<K, V>>() {}.type)

    }




  inline fun <reified T> fromJson(json: String): T? {
        return try {
            val type = object : TypeToken<T>() {}.type
            Gson().fromJson(json, type)
        }
        catch (exception:Exception){
            // On failure the message goes to stdout and null is returned.
            println("try exception,${exception.message}")
            null
        }
    }
}
