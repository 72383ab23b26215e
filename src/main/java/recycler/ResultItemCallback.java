// Library name: androidx.recyclerview.widget.DiffUtil.ItemCallback (invented name); a subclass of it. Its one subclass, app.chat.BookDiffCallback, is an R8 merge of the app's Book and ChatMessage callbacks whose two methods were lost, so they are written here (app logic).
package recycler;

import androidx.recyclerview.widget.DiffUtil;

import com.teltavik.app.model.Book;
import com.teltavik.app.model.ChatMessage;

import java.util.Objects;

/**
 * Diff rules for lists that mix books and chat messages; ListAdapter uses them to decide which
 * rows stay in place and which need rebinding.
 */
public abstract class ResultItemCallback extends DiffUtil.ItemCallback<Object> {
    /** Books and chat messages are the same item when their ids match. */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof Book && newItem instanceof Book) {
            // Two books match on id even when their other fields differ, so an edited book keeps
            // its row rather than being removed and inserted again.
            return ((Book) oldItem).getId() == ((Book) newItem).getId();
        }
        if (oldItem instanceof ChatMessage && newItem instanceof ChatMessage) {
            return ((ChatMessage) oldItem).getId() == ((ChatMessage) newItem).getId();
        }
        // Mixed pairs, such as a Book against a ChatMessage, and all other types fall back to
        // equals, so they count as the same item only when they are equal; two nulls also match.
        return Objects.equals(oldItem, newItem);
    }

    /** Same content when the model objects are equal (Book.equals, ChatMessage data-class equals). */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this only for pairs that areItemsTheSame accepted; returning false makes
        // ListAdapter rebind that row where it is.
        return Objects.equals(oldItem, newItem);
    }
}
