/*
 * Formats a decimal price as a currency string in the device's default locale, using the symbol
 * and fraction digits of the given currency code instead of those of the locale's own currency.
 */
package hk.ixvatro.products.presentation

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal object PriceFormatter {

  fun format(
      price: BigDecimal,
      currencyCode: String
  ): String {
    val currency = Currency.getInstance(currencyCode)
    val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault()) as DecimalFormat
    val symbols = DecimalFormatSymbols()
    val currencySymbol = currency?.symbol ?: currencyCode

    symbols.currencySymbol = currencySymbol
    symbols.internationalCurrencySymbol = currencySymbol
    formatter.decimalFormatSymbols = symbols
    // With a zero-digit currency such as JPY, 1234.5 is rounded to a whole amount.
    formatter.maximumFractionDigits = currency?.defaultFractionDigits ?: 0
    return formatter.format(price)
  }
}
