/*
 * A single shared marker for the loading row in the product list.
 */
package hk.ixvatro.products.presentation.entity

object ProgressListItem
