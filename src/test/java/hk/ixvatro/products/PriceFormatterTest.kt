/*
 * Checks PriceFormatter under the US locale: the currency sets the fraction digits, so 1200.5
 * shows as "$1,200.50" and "¥1,200", and an unknown code throws IllegalArgumentException.
 */
package hk.ixvatro.products

import hk.ixvatro.products.presentation.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.util.Locale

class PriceFormatterTest {

    @Test
    fun usesTheCurrencyDigitsAndRejectsAnInvalidCode() {
        Locale.setDefault(Locale.US)
        assertEquals("$1,200.50", PriceFormatter.format(BigDecimal("1200.5"), "USD"))
        assertEquals("¥1,200", PriceFormatter.format(BigDecimal("1200.5"), "JPY"))
        try {
            PriceFormatter.format(BigDecimal.ONE, "XYZW")
            throw AssertionError("no exception")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
