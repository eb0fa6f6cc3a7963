/*
 * Wraps a billing error so the product list can show it as a row.
 */
package hk.ixvatro.products.presentation.entity

import hk.ixvatro.api.entity.error.BillingError

open class ErrorListItem(val billingError: BillingError)
