package hk.ixvatro.api.entity.error

sealed class BillingError {
    /**
     * Billing is not available on this device.
     */
    object Unsupported : BillingError()
}
