package hk.ixvatro.api.repository

interface InitializationFacade {

    /**
     * Called on the main thread with the background image addresses of the screens after each load.
     */
    var backgroundImagesPreloadListener: ((images: List<String>) -> Unit)?

    /**
     * Keeps the token and loads the SDK's data.
     */
    fun initialize(applicationToken: String)

    fun refreshData()
}
