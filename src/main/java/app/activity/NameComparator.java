/*
 * Orders FileRecord objects by their name field with String.compareTo. A sortOrder of 1 sorts
 * ascending and 2 sorts descending, so "a" before "b" becomes "b" before "a".
 */
package app.activity;

import java.util.Comparator;

import app.data.FileRecord;

public final class NameComparator implements Comparator {

    public final int sortOrder;

    public NameComparator(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int compare(final Object obj1, final Object obj2) {
        final FileRecord data1 = (FileRecord) obj1;
        final FileRecord data2 = (FileRecord) obj2;
        // If either record is null, or sortOrder is neither 1 nor 2, the pair counts as equal and
        // 0 is returned.
        if (data1 != null && data2 != null) {
            if (this.sortOrder == 1) {
                final String name1 = data1.name;
                final String name2 = data2.name;
                return name1.compareTo(name2);

            }
            if (this.sortOrder == 2) {
                final String name2 = data2.name;
                final String name1 = data1.name;
                return name2.compareTo(name1);
            }
        }
        return 0;
    }

}
