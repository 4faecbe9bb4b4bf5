package app.activity

import app.data.FileRecord
import java.util.Comparator

/**
 * Orders files by their date value in descending order
 */
internal class DateDescComparator : Comparator<Any?> {

    /**
     * Newest first: a greater date sorts earlier, equal dates tie. A null record or null date
     * throws.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val first = o1 as FileRecord
        val second = o2 as FileRecord

        return if (first.date!!.compareTo(second.date!!) > 0) -1 else if (first.date!!.compareTo(second.date!!) < 0) 1 else 0
    }
}
