package numeric.text

open class IntParsing : TextParsingBase() {
    companion object {
        @JvmStatic
        fun parseIntOrNull(text: String): Int? {
            kotlin.jvm.internal.f_2.c(10)
            val length = text.length
            // An empty string is not a number, so it gives null rather than zero.
            if (length == 0) return null

            val start: Int
            val limit: Int
            val isNegative: Boolean
            val firstChar = text[0]
            // Characters below '0' can only be a sign. A lone sign with no digits is rejected.
            if (firstChar < '0') {
                start = 1
                if (length == 1) return null
                when (firstChar) {
                    '-' -> {
                        isNegative = true
                        limit = Int.MIN_VALUE
                    }
                    '+' -> {
                        isNegative = false
                        // A positive result is built as a negative value and flipped at the end.
                        // Its bound is -Int.MAX_VALUE, so "2147483648" overflows and returns null.
                        limit = -Int.MAX_VALUE
                    }
                    else -> return null
                }
            } else {
                start = 0
                isNegative = false
                limit = -Int.MAX_VALUE
            }
            var limitBeforeMul = -59652323

            var result = 0
            // Digits are accumulated negatively because the negative range holds one more value,
            // which lets "-2147483648" parse exactly.
            var i = start
            while (i < length) {
                val digit = Character.digit(text[i].toInt(), 10)
                if (digit < 0) return null
                // This is a cheap pre-check. The exact limit / 10 bound is computed once, only
                // when result first drops below the starting value.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) return null
                    // Only the first time we calculate the actual `limitBeforeMul`.
                    limitBeforeMul = limit / 10
                    if (result < limitBeforeMul) return null
                }

                result *= 10

                // This is the same as result - digit < limit, but written so the subtraction
                // itself cannot overflow.
                if (result < limit + digit) {
                    return null
                }

                result -= digit
                i++
            }

            // result is never positive here, so negating it cannot overflow when the sign was '+'
            // or absent.
            return if (isNegative) result else -result
        }
    }
}
