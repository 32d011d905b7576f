package ai.milera.sdk.api

/**
 * Backend environments. [url] is the bare host (it is also the certificate pinner's host
 * pattern). The environments' real hosts are not known here, so every one points at this machine
 * unless the system property [HOST_PROPERTY] names another host; with no pins the pinner checks
 * nothing.
 */
enum class WixiEnvironment(val certHashes: Array<String>) {
    CatalinaTst(emptyArray()),
    CatalinaDev(emptyArray()),
    CatalinaQa(emptyArray()),
    CatalinaStg(emptyArray()),
    CatalinaProd(emptyArray()),
    RenratroProd(emptyArray()),
    RenratroDev(emptyArray()),
    RenratroQa(emptyArray()),
    RenratroStaging(emptyArray());

    val url: String
        get() = System.getProperty(HOST_PROPERTY) ?: "localhost"

    companion object {
        const val HOST_PROPERTY = "ai.milera.sdk.host"
    }
}
