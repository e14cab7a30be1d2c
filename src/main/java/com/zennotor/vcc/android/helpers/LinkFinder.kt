package com.zennotor.vcc.android.helpers

import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class for processing texts. It provides several helper operations for finding links using regex
 */
@Singleton
class LinkFinder @Inject constructor() {

    private val hrefPattern = Pattern.compile("(http|https)://([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?")
    private lateinit var hrefMatcher: Matcher

    /*Searches for links in text and returns Pair of the unchanged text and the list of found links*/
    fun findLinksInText(text: String): Pair<String, List<String>> {
        hasLink(text)
        val listOfLinks = mutableListOf<String>()
        hrefPattern.toRegex().findAll(text).forEach {
            listOfLinks.add(it.value)
        }
        return Pair(text, listOfLinks)
    }

    /**
     * Checks if pattern 'http(s)://link' is in text
     * @param text content of message to parse
     *
     * @return boolean whether text contains link
     */
    fun hasLink(text: String): Boolean {
        hrefMatcher = hrefPattern.matcher(text)
        return hrefMatcher.find()
    }

    /**
     * Checks if text contains only links
     * @param text text to check for links
     *
     * @return boolean whether message does not have content besides links
     */
    fun hasOnlyLink(text: String): Boolean = stripFromLinks(text).isBlank()

    /**
     * Strips text from links
     * @param text text to strip from links
     *
     * @return String text with removed links
     */
    fun stripFromLinks(text: String): String {
        var protectedText = text
        // Every occurrence of each found link is removed. Surrounding spaces stay, which is why
        // hasOnlyLink tests with isBlank.
        findLinksInText(text).second
                .forEach { link ->
                    protectedText = protectedText.replace(link, "")
                }
        return protectedText
    }

}
