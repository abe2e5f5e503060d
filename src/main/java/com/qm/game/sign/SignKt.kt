/*
 * Holds the signing version sent as the "kv" header and maps it to the key that buildSign returns
 * for KtParams signatures.
 */
package com.qm.game.sign

const val QM_APP_SIGN_VERSION = "wp1ykg28"

private val QM_APP_SIGN: LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
    put(QM_APP_SIGN_VERSION, "YOUR_SIGN_KEY")
}

fun getQM_APP_SIGN(): LinkedHashMap<String, String> {
    return QM_APP_SIGN
}

fun buildSign(): String {
    return getQM_APP_SIGN()[QM_APP_SIGN_VERSION]!!
}
