/*
 * Accepts only regular files whose names end with one of eight document or text extensions. The
 * match is case-sensitive, so report.PDF is rejected. getInstance creates one shared filter on
 * first use and returns it afterwards.
 */
package com.dalrilia.pdf.activities

import java.io.File

class FileExtensionFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean =
        file.isFile && extensions.any { file.name.endsWith(it) }

    companion object {
        private val extensions = listOf(".pdf", ".txt", ".ppt", ".pptx", ".doc", ".docx", ".xls", ".xlsx")
        private var instance: FileExtensionFilter? = null

        @JvmStatic
        fun getInstance(): FileExtensionFilter {
            if (instance == null) {
                instance = FileExtensionFilter()
            }
            return instance!!
        }
    }
}
