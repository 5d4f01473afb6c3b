@file:JvmName("ServerUrls")

package app.podcast

/**
 * The one setting that points the program at other servers: the system property
 * `radioplayer.server` (say http://127.0.0.1:8765, where stubs/server listens). When it is set,
 * every URL the program fetches, https://host/path, is fetched as <server>/host/path; unset,
 * the real hosts are used.
 */
fun serverUrl(url: String): String {
    val base = System.getProperty("radioplayer.server")?.trimEnd('/') ?: return url
    // A URL already under the base passes through, so rewriting twice changes nothing.
    if (url.startsWith(base)) return url
    return base + "/" + url.substringAfter("://")
}
