/*
 * Switches the feed fragment between its "latest" and "hot" sections when a category radio button
 * is checked, and reloads the list from the start of the new section.
 */
package app.ui.callbacks;

import android.widget.RadioGroup;

import com.teltavik.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final FeedFragment fragment;

    public CategoryRadioListener(FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int i = FeedFragment.ACCESS_MARKER;
        FeedFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only btnCategoryLatest selects "latest"; every other checked id, including -1 when the
        // group is cleared, maps to "hot".
        boolean z = checkedId == R.id.btnCategoryLatest;
        String newSection = z ? "latest" : "hot";
        // The list reloads only when the section actually changes or forceRefresh is set. The
        // search query is cleared and resetPaging runs before refreshList, so the reload does not
        // reuse the old query or paging.
        if (!Intrinsics.areEqual(newSection, this$0.section) || this$0.forceRefresh) {
            this$0.section = newSection;
            this$0.searchQuery = "";
            this$0.resetPaging();
            this$0.refreshList();
        }
    }
}
