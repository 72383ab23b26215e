// Library name: kotlin.Pair (alias of u5.c_2 with the invented field names book = first, chapters = second).
package u5;

public class ThemeChip extends c_2 {
    public final Object book;
    public final Object chapters;

    public ThemeChip(Object book, Object chapters) {
        super(book, chapters);
        this.book = book;
        this.chapters = chapters;
    }
}
