/*
 * Measures how many leading characters of a path form its root, covering UNC, Unix and
 * drive-letter forms, and treats any positive length as rooted.
 */
package app.util

import java.io.File

private fun rootLength(path: String): Int {
    val sep = File.separatorChar
    val separatorIndex = path.indexOf(sep)

    // UNC 路径：以 // 或 \\ 开头
    if (separatorIndex == 0) {
        if (path.length > 1 && path[1] == sep) {
            // 找到服务器名后的分隔符
            val secondSep = path.indexOf(sep, 2)
            if (secondSep >= 0) {
                // 找到共享名后的分隔符
                val thirdSep = path.indexOf(sep, secondSep + 1)
                // With '\' as separator, \\srv\share\x gives 12; with no separator after the
                // share, the whole path is root.
                return if (thirdSep >= 0) thirdSep + 1 else path.length
            }
        }
        // Also reached for "\\srv" with no further separator.
        return 1 // Unix 绝对路径根长度
    }

    // Windows 绝对路径：如 C:\
    if (separatorIndex > 0 && path[separatorIndex - 1] == ':') {
        // C:\dir gives 3; only the character before the first separator is checked.
        return separatorIndex + 1
    }

    // 含盘符但无分隔符，如 C:
    if (separatorIndex == -1 && path.endsWith(':')) {
        return path.length
    }

    return 0
}

/**
 * 判断路径是否带根（以分隔符开头或含盘符，统一处理Windows和Unix路径）
 */
internal fun File.isRooted(): Boolean {
    val path = this.path
    return rootLength(path) > 0
}
