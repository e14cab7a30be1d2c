/*
 * Tags an avatar as default or specific; neither subclass carries data, so equality compares only
 * the concrete class.
 */
package com.zennotor.vcc.shared.interaction.avatars

/**
 * Specifies what type of avatar was used.
 */
sealed class AvatarType {

    class Default : AvatarType() {
        override fun toString(): String {
            return "AvatarType:[type:" + Default::class.java.simpleName + super.toString() + "]"
        }
    }

    class Specific : AvatarType() {

        override fun toString(): String {
            return "AvatarType:[type:" + Specific::class.java.simpleName + super.toString() + "]"
        }
    }

    /**
     * Any two Default instances are equal, while a Default never equals a Specific.
     */
    override fun equals(other: Any?): Boolean {
        return other is AvatarType && javaClass == other.javaClass
    }
}
