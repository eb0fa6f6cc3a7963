package hk.ixvatro.api.entity.error

sealed class ServiceError : BillingError() {
    /**
     * The store can't be reached.
     */
    object Unavailable : ServiceError()
}
