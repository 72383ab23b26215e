/*
 * Listener attached to each cover request in BookAdapter. Both of its callbacks hide the held
 * cell's progress bar and use none of their arguments.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class CoverLoadListener implements d3.e_2 {

    public final BookViewHolder holder;

    public CoverLoadListener(BookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object obj, Object model, e3.e_2 target, n2.a_2 dataSource) {
        Drawable resource = (Drawable) obj;
        this.holder.binding.progressCover.setVisibility(View.GONE);
    }

    @Override
    public final void b(e3.e_2 target) {
        this.holder.binding.progressCover.setVisibility(View.GONE);
    }
}
