/*
 * An either-style result in which Error holds an L and Success holds an R. Each uses Nothing for
 * the other side, so covariance lets it fit any Result2, and toString wraps the held value.
 */
package usecase

import kdkj.strings.StringIndexer

sealed class Result2<out L, out R> {

    companion object

    data class Error<out L>(val error: L) : Result2<L, Nothing>() {
        override fun toString(): String =
            StringIndexer._getString("5807") + error + StringIndexer._getString("5808")
    }

    data class Success<out R>(val value: R) : Result2<Nothing, R>() {
        override fun toString(): String =
            StringIndexer._getString("5717") + value + StringIndexer._getString("5718")
    }
}
