/*
 * Declares the purchase status type DataComponent exposes as purchaseStatusRepository.
 */
package hk.ixvatro.api.repository.status

interface PurchaseStatusRepository
