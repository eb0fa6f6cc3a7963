package hk.ixvatro.api.entity.product

import java.math.BigDecimal

/**
 * A product as the store sells it; currencyCode is an ISO 4217 code.
 */
data class InAppProduct(val id: String, val price: BigDecimal, val currencyCode: String)
