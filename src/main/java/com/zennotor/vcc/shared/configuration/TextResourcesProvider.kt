/*
 * Resolves text keys to display strings. A public key is mapped to a LivebankTextKey and looked up
 * first among server-supplied texts, then among a few bundled Android strings; if neither has it,
 * the result is an empty string. Known placeholder tags in the text become numbered slots that are
 * filled with the caller's arguments through Phrase, and getSpanned then parses the result as
 * HTML. setTextResources replaces the server texts as a whole, so lookups made before it is called
 * find only the bundled strings.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context
import android.text.Spanned
import com.zennotor.util.Phrase
import com.zennotor.vcc.R as SharedResources
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.ServerExceptionsTextKeys
import timber.log.Timber

open class TextResourcesProvider(private val context: Context) : ITextResourcesProvider {
    /**
     * Keyed by LivebankTextKey.value.
     */
    private var stringResources: HashMap<String, String> = hashMapOf()

    private fun findDefaultText(key: LivebankTextKey?) = key?.name

    /**
     * Matches on the key's name, not its value, so only keys whose names equal these mapped names
     * reach a bundled string; two different error keys share the startup-problem content string.
     */
    private fun findHardcodedText(key: LivebankTextKey?) = when (key?.name) {
        mapToAndroidTextKey(ApplicationTextResourcesKey.PopupErrorTitle).name -> SharedResources.string.ConnectionStartupProblemContent
        mapToAndroidTextKey(ApplicationTextResourcesKey.ErrorRemoteExceptionHeaderInfo).name -> SharedResources.string.ConnectionStartupProblemContent
        mapToAndroidTextKey(ApplicationTextResourcesKey.CloseButtonCaption).name -> SharedResources.string.CloseButtonCaption
        mapToAndroidTextKey(ApplicationCustomTextResourceKey.ConnectionStartupProblemDescription).name -> SharedResources.string.ConnectionStartupProblemDescription
        mapToAndroidTextKey(ApplicationTextResourcesKey.ConnectionStartupProblemContent).name -> SharedResources.string.ConnectionStartupProblemContent
        else -> null
    }?.let {
        context.getString(it)
    }

    private fun findServerText(key: LivebankTextKey?): String? = stringResources[key?.value]

    private fun formatSpanned(key: LivebankTextKey?, vararg args: Any): Spanned {
        return getText(key, *args).let { text ->
            HtmlHelper.fromHtml(text).also { result ->
                Timber.d("Current spanned for key:$key, text:$text, result:$result")
            }
        }
    }

    private fun formatText(key: LivebankTextKey?, vararg args: Any): String {
        var text = getTextFromKey(key)
        val phrase = Phrase.from(removeTags(text))

        // Arguments are applied only when there are at least as many as slots. With too few, the
        // raw text is returned, still holding its original angle-bracket tags.
        if (phrase.keysSize > args.size) {
            Timber.w("Number of keys do not match with arguments provided. Keys size: ${phrase.keysSize}, arguments size: ${args.size}, key:$key, text:$text, phrase:$phrase")
        } else {
            // The argument at position i fills slot {i}, which lines up with the numbering made by
            // removeTags.
            args.forEachIndexed { index, any ->
                phrase.putOptional("$index", any.toString())
            }

            text = phrase.format().toString()
        }

        Timber.d("Current phrase for key:$key, phrase:$phrase, result:$text")

        return text
    }

    private fun getSpanned(key: LivebankTextKey?, vararg args: Any): Spanned = formatSpanned(key, *args)

    private fun getText(key: LivebankTextKey?, vararg args: Any): String = formatText(key, *args)

    /**
     * Precedence is server text, then bundled string, then empty; an UNKNOWN key finds server text
     * only if the map holds an UNKNOWN entry.
     */
    private fun getTextFromKey(key: LivebankTextKey?): String {
        val serverText = findServerText(key)
        val hardcodedText = findHardcodedText(key)
        val defaultText = findDefaultText(key)
        // The default text is only logged, it never becomes the result
        return (serverText ?: hardcodedText ?: "").also {
            Timber.d(
                "getTextFromKey:[$key]=server:[$serverText],app:[$hardcodedText],default:[$defaultText],empty:[],result:[$it]"
            )
        }
    }

    private fun removeTags(text: String): String {
        return run {
            var result = text
            // Slot numbers follow the order of TAGS_TO_REPLACE, not the position in the text, and
            // matching ignores case. So "<CUSTOMER> on <date>" becomes "{1} on {0}", and repeated
            // tags share one slot.
            var index = 0

            TAGS_TO_REPLACE.forEach { v ->
                if (result.contains(v, true)) {
                    result = result.replace(v, "{$index}", true)
                    index++
                }
            }

            result
        }
    }

    override fun getSpanned(key: Any?, vararg args: Any): Spanned {
        return getSpanned(mapToAndroidTextKey(key), *args)
    }

    override fun getText(key: Any?, vararg args: Any): String {
        return getText(mapToAndroidTextKey(key), *args)
    }

    override fun printTextResources() {
        Timber.d("Printing all text resources: ")
        stringResources.map { "[${it.key}] : ${it.value}" }.forEach { Timber.d(it) }
    }

    override fun setTextResources(resources: ResourcesDTO?) {
        Timber.i("Initializing text resource provider.")
        if (resources == null) {
            Timber.w("Text resources are null. ")
        }
        // A null DTO clears all server texts instead of keeping the previous set.
        stringResources = HashMap(resources?.entries ?: mapOf())
    }

    override fun truncate(text: String?, maxLength: Int, suffix: String): String {
        // A null text gives an empty string. "abcdef" with maxLength 4 and suffix "..." gives
        // "abcd...", so the result can be longer than maxLength by the length of the suffix.
        return if ((text?.length ?: 0) > maxLength) {
            text?.take(maxLength) + suffix
        } else text ?: ""
    }

    companion object {
        private val TAGS_TO_REPLACE = listOf("<Agent host>",
                                             "<Agent guest>",
                                             "<Konsultant>",
                                             "<date>",
                                             "<InteractionType>",
                                             "<CUSTOMER>")
    }
}

/**
 * Turns each supported key type into a value and name pair; any other input, including null, is
 * logged as an error and becomes an UNKNOWN pair.
 */
private fun mapToAndroidTextKey(textKey: Any?): LivebankTextKey {
    val key: LivebankTextKey
    when {
        textKey is ApplicationTextResourcesKey -> {
            key = LivebankTextKey(textKey.value, textKey.name)
        }
        textKey is ServerExceptionsTextKeys -> {
            key = LivebankTextKey(textKey.id, textKey.name)
        }
        textKey is InteractionStatusCodeKeys -> {
            key = LivebankTextKey(textKey.id, textKey.name)
        }
        textKey is ApplicationCustomTextResourceKey ->{
            key = LivebankTextKey(textKey.value, textKey.name)
        }
        else -> {
            Timber.e("getTextFromKey mapToAndroidTextKey error for:$textKey")
            key = LivebankTextKey("UNKNOWN", "UNKNOWN")
        }
    }
    return key
}
