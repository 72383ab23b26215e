/*
 * Orders Chapter objects by a wrapped ListOrderComparator and breaks ties on chapter id. mode sets
 * only the tie-break direction: mode 0 puts the smaller id first, and every other mode the larger
 * id first.
 */
package app.ui.callbacks;

import com.teltavik.app.model.Chapter;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ChapterOrderComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;

    public ChapterOrderComparator(ListOrderComparator comparator, final int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object chapter, Object chapterToCompare) {
        int mode = this.mode;
        Comparator comparator = this.comparator;

        switch (mode) {
            case 0: {
                int comparisonResult = comparator.compare(chapter, chapterToCompare);
                // Example: two chapters equal under the wrapped order with ids 3 and 7 compare
                // negative here, so id 3 sorts first.
                if (comparisonResult == 0) {
                    Integer chapterId = Integer.valueOf(((Chapter) chapter).getId());
                    Integer toCompareId = Integer.valueOf(((Chapter) chapterToCompare).getId());
                    comparisonResult = ComparisonsKt.compareValues(chapterId, toCompareId);
                }
                return comparisonResult;
            }
            default: {
                int comparisonResult = comparator.compare(chapter, chapterToCompare);
                // The ids are compared in swapped order, so ids 3 and 7 compare positive and 7
                // sorts first; the wrapped order itself is never reversed.
                if (comparisonResult == 0) {
                    Integer toCompareId = Integer.valueOf(((Chapter) chapterToCompare).getId());
                    Integer chapterId = Integer.valueOf(((Chapter) chapter).getId());
                    comparisonResult = ComparisonsKt.compareValues(toCompareId, chapterId);
                }
                return comparisonResult;
            }
        }
    }
}
