/*
 * Accepts every directory except the two given folders, compared using File equality on their
 * paths.
 */
package com.dalrilia.pdf.activities

import java.io.File

class PathSkipFilter(private val androidFolder: File, private val dataFolder: File) : (File) -> Boolean {
    override fun invoke(dir: File): Boolean = dir != androidFolder && dir != dataFolder
}
