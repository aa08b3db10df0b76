/*
 * Adds File helpers for reading the extension and joining a relative path onto a base path.
 */
package app.util

import java.io.File

/**
 * 文件名最后一个 '.' 之后的部分，没有则为空串
 */
fun File.extension() = name.substringAfterLast('.', "")


internal fun File.resolve(relative: File): File {
    if (relative.isRooted()) {
        return relative
    }
    val baseName = toString()
    // A separator is added only when the base is non-empty and lacks a trailing one, e.g. "a" plus
    // "b" gives "a/b" on Unix.
    return if (baseName.isEmpty() || baseName.endsWith(File.separatorChar)) File("$baseName$relative")
    else File("$baseName${File.separatorChar}$relative")
}

internal fun File.resolve(relative: String): File = resolve(File(relative))
