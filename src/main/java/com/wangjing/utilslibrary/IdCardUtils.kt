package com.wangjing.utilslibrary

/**
 * Checks of text typed into forms: Chinese resident ID numbers, URLs, e-mail addresses, numbers.
 */
class IdCardUtils {

    companion object {

        @JvmField
        val VALIDATOR: Companion = this

        private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        private const val CHECK_CODES = "10X98765432"

        /** An 18-character ID number with a valid date of birth and check character. */
        @JvmStatic
        fun isValid(idCard: String?): Boolean {
            if (idCard == null || !Regex("^\\d{17}[\\dXx]$").matches(idCard)) {
                return false
            }
            val month = idCard.substring(10, 12).toInt()
            val day = idCard.substring(12, 14).toInt()
            if (month !in 1..12 || day !in 1..31) {
                return false
            }
            var sum = 0
            for (i in 0 until 17) {
                sum += (idCard[i] - '0') * WEIGHTS[i]
            }
            return CHECK_CODES[sum % 11] == idCard[17].uppercaseChar()
        }

        @JvmStatic
        fun isUrl(text: String?): Boolean {
            return text != null && Regex("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", RegexOption.IGNORE_CASE).matches(text.trim())
        }

        @JvmStatic
        fun isEmail(text: String?): Boolean {
            return text != null && Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$").matches(text.trim())
        }

        /** Digits only (at least one). */
        @JvmStatic
        fun isNumeric(text: String?): Boolean {
            return text != null && text.isNotEmpty() && text.all { it in '0'..'9' }
        }
    }
}
