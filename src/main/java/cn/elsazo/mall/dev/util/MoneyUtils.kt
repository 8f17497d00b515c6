package cn.elsazo.mall.dev.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Amounts arrive as text; null or text that is not a number counts as 0.
 */
object MoneyUtils {

    /**
     * The text is trimmed first, so " 12.5 " parses. Text that is not a number gives 0.
     */
    private fun parse(amount: String?): BigDecimal = amount?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** Without trailing zeros: "12.50" → "12.5", zero → "0". */
    fun getMoney(amount: String?): String {
        val value = parse(amount)
        return if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
    }

    /** Two decimals: "12.5" → "12.50". */
    fun getMoneyTwoPoint(amount: String?): String = parse(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /** The whole part: "12.5" → "12". */
    fun getNoPoint(amount: String?): String = parse(amount).setScale(0, RoundingMode.DOWN).toPlainString()

    /**
     * The fraction is dropped: "12.9" gives 12. A value beyond the Int range keeps only its low 32
     * bits.
     */
    fun toInt(amount: String?): Int = parse(amount).toInt()
}
