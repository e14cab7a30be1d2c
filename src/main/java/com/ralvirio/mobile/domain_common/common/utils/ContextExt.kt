package com.ralvirio.mobile.domain_common.common.utils

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Allows to read a json file from the assets folder and convert into a model.
 * _If this is invoked from a Kotlin file, it can be invoked as:
 * context.jsonToModel<Type>(asset:String)_
 * @param jsonAsset path of json file in the assets folder.
 */
inline fun <reified T> Context.jsonToModel(jsonAsset: String) =
    Gson().fromJson<T>(this.readJson(jsonAsset), T::class.java)

/**
 * Reads a json file from the assets folder and converts it into a model.
 * _If this is invoked from a Java file, the library gson needs to be imported to avoid issues with
 * the param Type, this can be done in Java as:
 * Type type = new TypeToken<Type>(){}.getType();
 * context.jsonToModel(asset, type)_
 * @param jsonAsset path of json file in the assets folder.
 * @param type custom type.
 */
fun <T> Context.jsonToModel(jsonAsset: String, type: Type): T {
    // The explicit Type keeps generic arguments that T::class.java erases. With the reified
    // overload, a List<Foo> would deserialize its items as maps. An empty file makes Gson return
    // null despite the non-null T.
    return Gson().fromJson(this.readJson(jsonAsset), type)
}

/**
 * Reads a json file from the assets folder and convert into a string.
 * @param jsonAsset path of json file in the assets folder.
 * @return String representation of json file.
 */
fun Context.readJson(jsonAsset: String): String {
    // use closes the reader and the asset stream even when reading throws. A missing asset throws
    // an IOException. Text is decoded as UTF-8.
    return this.assets.open(jsonAsset).bufferedReader().use { it.readText() }
}


/**
 * Allows to read a json file from the raw folder and convert into a model.
 * _If this is invoked from a Kotlin file, it can be invoked as:
 * context.jsonToModel<Type>(resId:Int)_
 * @param jsonResId raw resource id of the json file.
 */
inline fun <reified T> Context.jsonToModel(jsonResId: Int) =
    Gson().fromJson<T>(this.readJson(jsonResId), T::class.java)

/**
 * Reads a json file from the raw folder and convert into a model.
 * _If this is invoked from a Java file, the library gson needs to be imported to avoid issues with
 * the param Type, this can be done in Java as:
 * Type type = new TypeToken<Type>(){}.getType();
 * context.jsonToModel(resId, type)_
 * @param jsonResId raw resource id of the json file.
 * @param type custom type.
 */
fun <T> Context.jsonToModel(jsonResId: Int, type: Type): T {
    // Same as the asset version: generics survive only through the explicit Type, and an empty
    // resource yields null.
    return Gson().fromJson(this.readJson(jsonResId), type)
}

/**
 * Reads a json file from the raw folder and converts it into a string.
 * @param jsonResId raw resource id of the json file.
 * @return String representation of json file.
 */
fun Context.readJson(jsonResId: Int): String {
    // An unknown id throws Resources.NotFoundException. The stream is closed by use and decoded as
    // UTF-8.
    return this.resources.openRawResource(jsonResId)
        .bufferedReader().use { it.readText() }
}
