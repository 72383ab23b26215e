/*
 * Turns a book detail page response into a Book and its chapter list by scraping the HTML with
 * regular expressions, then reports both through the callback's onResult. A transport failure, an
 * error status or an unreadable body each report (null, null) at once. Otherwise each book field
 * comes from its first match, with a fallback when there is none. The chapter section is split
 * into link-sized pieces, and each piece that links to this bookId becomes a Chapter. Only a
 * finished parse is put in ChapterCache, and that write happens before the callback runs.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.Book;
import com.teltavik.app.model.Chapter;
import g.RegexMatcher;
import g6.BookDetailCallback;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import n6.InputValidator;
import n6.MatchResult;
import kotlin.text.StringsKt;
import u5.ThemeChip;
import kotlin.collections.CollectionsKt;
import v5.EmptyList;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BookDetailCallback2 implements Callback {
    final BookDetailCallback callback;
    /**
     * Id of the requested book: it becomes the Book's id and is fixed into the chapter link
     * pattern, so links to other books are skipped.
     */
    final int bookId;

    public BookDetailCallback2(BookDetailCallback callback, int bookId) {
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The IOException isn't inspected; any transport failure reports (null, null), as an error
        // status does.
        callback.onResult(null, null);
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        // An error status such as 404 or 500 is closed unread and reports like a transport
        // failure, with nothing cached.
        if (!response.c()) {
            response.close();
            callback.onResult(null, null);
            return;
        }
        // Shared empty default, used for tags when no tag block is found and as the cached chapter
        // list if chapters is null.
        List list = EmptyList.INSTANCE;
        String html;
        ResponseBody body = response.body;
        try {
            // A missing body is parsed as the empty string, which is not an error. Every field
            // then falls back: title and author 未知, cover baseUrl + "/", status ongoing, no tags
            // and no chapters. That placeholder Book is still cached and reported.
            if (body == null || (html = body.string()) == null) {
                html = "";
            }
        } catch (Exception e) {
            callback.onResult(null, null);
            return;
        }
        BookRepository repository = BookRepository.instance;
        int bookId = this.bookId;
        ThemeChip result;
        List chapters;
        try {
            // The title, author, description and updated patterns capture up to the next '<', so
            // an element whose text contains markup is cut at its first tag; the updated pattern
            // takes the text after the literal 更新于 marker.
            Pattern titlePattern = Pattern.compile("class=\"book-detail-title\">([^<]+)");
            Intrinsics.checkNotNullExpressionValue(titlePattern, "compile(...)");
            Pattern authorPattern = Pattern.compile("class=\"book-detail-author\">([^<]+)");
            Intrinsics.checkNotNullExpressionValue(authorPattern, "compile(...)");
            // [\s\S]*? lets the cover and description patterns cross line breaks lazily, taking
            // the first img src after the cover marker and the first <p> after the description
            // marker.
            Pattern coverPattern = Pattern.compile("class=\"book-detail-cover\"[\\s\\S]*?<img\\s+src=\"([^\"]+)\"");
            Intrinsics.checkNotNullExpressionValue(coverPattern, "compile(...)");
            Pattern descriptionPattern = Pattern.compile("book-description[\\s\\S]*?<p>([^<]+)");
            Intrinsics.checkNotNullExpressionValue(descriptionPattern, "compile(...)");
            // Only ongoing or completed is recognised; any other status class, or none, leaves
            // status at ongoing.
            Pattern statusPattern = Pattern.compile("status-(ongoing|completed)");
            Intrinsics.checkNotNullExpressionValue(statusPattern, "compile(...)");
            Pattern updatedPattern = Pattern.compile("更新于\\s*([^<]+)");
            Intrinsics.checkNotNullExpressionValue(updatedPattern, "compile(...)");
            // Matches the tag block from its marker to the first closing div; tag items are then
            // searched only inside that block.
            Pattern tagsPattern = Pattern.compile("class=\"book-detail-tags\"[\\s\\S]*?</div>");
            Intrinsics.checkNotNullExpressionValue(tagsPattern, "compile(...)");
            InputValidator tagValidator = new InputValidator("class=\"book-type-tag\">([^<]+)");

            String title;
            Matcher titleMatcher = titlePattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(titleMatcher, "matcher(...)");
            // Each field is searched from the start of the page, so the first occurrence wins; a
            // null result means no match and the field takes its fallback.
            MatchResult titleMatch = RegexMatcher.find(titleMatcher, 0, html);
            if (titleMatch == null || (title = titleMatch.groups().get(1)) == null || (title = StringsKt.trim(title).toString()) == null) {
                title = "未知";
            }
            String author;
            Matcher authorMatcher = authorPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(authorMatcher, "matcher(...)");
            MatchResult authorMatch = RegexMatcher.find(authorMatcher, 0, html);
            if (authorMatch != null) {
                String authorRaw = authorMatch.groups().get(1);
                if (authorRaw != null) {
                    String trimmed = StringsKt.trim(authorRaw).toString();
                    if (trimmed != null) {
                        // The prefix is added after trimming, and the second trim matters only for
                        // a blank capture: '   ' trims to '', becomes '✍ ' and ends as '✍'.
                        trimmed = StringsKt.trim("✍ " + trimmed).toString();
                        if (trimmed != null) author = trimmed;
                        else author = "未知";
                    } else author = "未知";
                } else {
                    author = "未知";
                }
            } else {
                author = "未知";
            }
            String coverUrl;
            Matcher coverMatcher = coverPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(coverMatcher, "matcher(...)");
            MatchResult coverMatch = RegexMatcher.find(coverMatcher, 0, html);
            if (coverMatch != null) {
                String coverRaw = coverMatch.groups().get(1);
                if (coverRaw != null) {
                    String trimmed = StringsKt.trim(coverRaw).toString();
                    if (trimmed != null) coverUrl = trimmed;
                    else coverUrl = "";
                } else coverUrl = "";
            } else {
                coverUrl = "";
            }
            String description;
            Matcher descMatcher = descriptionPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(descMatcher, "matcher(...)");
            MatchResult descMatch = RegexMatcher.find(descMatcher, 0, html);
            if (descMatch != null) {
                String descRaw = descMatch.groups().get(1);
                if (descRaw != null) {
                    String trimmed = StringsKt.trim(descRaw).toString();
                    if (trimmed != null) description = trimmed;
                    else description = "";
                } else description = "";
            } else {
                description = "";
            }
            String status;
            Matcher statusMatcher = statusPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(statusMatcher, "matcher(...)");
            MatchResult statusMatch = RegexMatcher.find(statusMatcher, 0, html);
            if (statusMatch == null || (status = statusMatch.groups().get(1)) == null) {
                status = "ongoing";
            }
            String updateTime;
            Matcher updatedMatcher = updatedPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(updatedMatcher, "matcher(...)");
            MatchResult updatedMatch = RegexMatcher.find(updatedMatcher, 0, html);
            if (updatedMatch != null) {
                String updatedRaw = updatedMatch.groups().get(1);
                if (updatedRaw != null) {
                    String trimmed = StringsKt.trim(updatedRaw).toString();
                    if (trimmed != null) updateTime = trimmed;
                    else updateTime = "";
                } else updateTime = "";
            } else {
                updateTime = "";
            }
            List tags;
            Matcher tagsMatcher = tagsPattern.matcher(html);
            Intrinsics.checkNotNullExpressionValue(tagsMatcher, "matcher(...)");
            MatchResult tagsMatch = RegexMatcher.find(tagsMatcher, 0, html);
            if (tagsMatch != null) {
                // group() is the whole block match, since the tag block pattern has no capture
                // group.
                String tagsBlock = tagsMatch.matcher.group();
                Intrinsics.checkNotNullExpressionValue(tagsBlock, "group(...)");
                // Tag matches are mapped by MatchTrimmer and filtered by NonEmptyPredicate;
                // distinct then keeps the first occurrence of each, in page order.
                Sequence mapped = SequencesKt.map(InputValidator.findAll(tagValidator, tagsBlock), MatchTrimmer.INSTANCE);
                tags = SequencesKt.toList(SequencesKt.distinct(SequencesKt.filter(mapped, NonEmptyPredicate.INSTANCE)));
            } else {
                tags = list;
            }
            // A cover without an http prefix is treated as relative: 'img/c.jpg' becomes baseUrl +
            // '/img/c.jpg', and an empty cover becomes baseUrl + '/'.
            if (!StringsKt.startsWith(coverUrl, "http", false)) {
                Object lock = ApiConfig.lock;
                coverUrl = ApiConfig.baseUrl + "/" + coverUrl;
            }
            // Only the first six tags reach the Book, and getOrNull turns missing ones into null:
            // two tags fill two slots and leave four null, and a seventh tag is dropped.
            Book book = new Book(bookId, title, author, coverUrl, description, 0.0, status, 0, 0, null, updateTime, null, null, null, null, null, (String) CollectionsKt.getOrNull(tags, 0), (String) CollectionsKt.getOrNull(tags, 1), (String) CollectionsKt.getOrNull(tags, 2), (String) CollectionsKt.getOrNull(tags, 3), (String) CollectionsKt.getOrNull(tags, 4), (String) CollectionsKt.getOrNull(tags, 5), 64416, null);
            ArrayList chapters1 = new ArrayList();
            // A result of 0 is handled like -1 (not found), so chapters are parsed only when the
            // marker appears after the very start of the page.
            int chapterListStart = StringsKt.indexOf(html, "class=\"chapter-list\"", 0, false);
            String chapterSection;
            if (chapterListStart <= 0) {
                chapters = chapters1;
            } else {
                chapterSection = html.substring(chapterListStart);
                Intrinsics.checkNotNullExpressionValue(chapterSection, "substring(...)");
                // Splitting on the closing anchor tag gives about one chapter entry per piece;
                // pieces are scanned in page order, so chapters keep page order.
                Iterator iterator = StringsKt.split(chapterSection, new String[]{"</a>"}, false, 0).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        chapters = chapters1;
                        break;
                    }
                    String chapterHtml = (String) iterator.next();
                    // The bookId must be followed by '&' or '&amp;': for bookId 7,
                    // 'read.php?id=7&amp;chapter=12' yields 12, while 'id=70&chapter=3' doesn't
                    // match.
                    String chapterPatternText = "read\\.php\\?id=" + bookId + "&(?:amp;)?chapter=(\\d+)";
                    Intrinsics.checkNotNullParameter(chapterPatternText, "pattern");
                    Pattern chapterPattern = Pattern.compile(chapterPatternText);
                    Intrinsics.checkNotNullExpressionValue(chapterPattern, "compile(...)");
                    Intrinsics.checkNotNullParameter(chapterHtml, "input");
                    Matcher chapterMatcher = chapterPattern.matcher(chapterHtml);
                    Intrinsics.checkNotNullExpressionValue(chapterMatcher, "matcher(...)");
                    MatchResult chapterMatch = RegexMatcher.find(chapterMatcher, 0, chapterHtml);
                    if (chapterMatch == null) {
                        continue;
                    }
                    // A number too large for an int, such as 99999999999, gives null, and that
                    // piece is skipped like one without a link.
                    Integer chapterNumber = StringsKt.toIntOrNull(chapterMatch.groups().get(1));
                    if (chapterNumber == null) {
                        continue;
                    }
                    int chapterNo = chapterNumber;
                    String chapterTitle;
                    Pattern titleChapterPattern = Pattern.compile("chapter-item-title\">([^<]+)");
                    Intrinsics.checkNotNullExpressionValue(titleChapterPattern, "compile(...)");
                    Matcher titleChapterMatcher = titleChapterPattern.matcher(chapterHtml);
                    Intrinsics.checkNotNullExpressionValue(titleChapterMatcher, "matcher(...)");
                    MatchResult titleChapterMatch = RegexMatcher.find(titleChapterMatcher, 0, chapterHtml);
                    if (titleChapterMatch == null || (chapterTitle = titleChapterMatch.groups().get(1)) == null || (chapterTitle = StringsKt.trim(chapterTitle).toString()) == null) {
                        // Fallback title built from the chapter number, e.g. 第3章 for chapter 3.
                        chapterTitle = "第" + chapterNo + "章";
                    }
                    String chapterStatus;
                    Pattern statusChapterPattern = Pattern.compile("chapter-item-status\\s+(\\w+)");
                    Intrinsics.checkNotNullExpressionValue(statusChapterPattern, "compile(...)");
                    Matcher statusChapterMatcher = statusChapterPattern.matcher(chapterHtml);
                    Intrinsics.checkNotNullExpressionValue(statusChapterMatcher, "matcher(...)");
                    MatchResult statusChapterMatch = RegexMatcher.find(statusChapterMatcher, 0, chapterHtml);
                    if (statusChapterMatch == null || (chapterStatus = statusChapterMatch.groups().get(1)) == null) {
                        // A chapter without a status class counts as locked.
                        chapterStatus = "locked";
                    }
                    String priceRaw;
                    Pattern pricePattern = Pattern.compile("chapter-price\">[¥￥]([\\d.]+)");
                    Intrinsics.checkNotNullExpressionValue(pricePattern, "compile(...)");
                    Matcher priceMatcher = pricePattern.matcher(chapterHtml);
                    Intrinsics.checkNotNullExpressionValue(priceMatcher, "matcher(...)");
                    MatchResult priceMatch = RegexMatcher.find(priceMatcher, 0, chapterHtml);
                    if (priceMatch != null) {
                        priceRaw = priceMatch.groups().get(1);
                    } else {
                        priceRaw = null;
                    }
                    double price;
                    Double priceBoxed;
                    // A price such as '￥0.50' becomes 0.5; no price, or a digit string that isn't
                    // a number such as '1.2.3', gives 0.0.
                    if (priceRaw != null && (priceBoxed = StringsKt.toDoubleOrNull(priceRaw)) != null) {
                        price = priceBoxed;
                    } else {
                        price = 0.0;
                    }
                    boolean isFree = Intrinsics.areEqual(chapterStatus, "free");
                    boolean isUnlocked = Intrinsics.areEqual(chapterStatus, "unlocked");
                    // Accessible means free or unlocked; locked or any other status word leaves
                    // all three flags false.
                    boolean isAccessible = Intrinsics.areEqual(chapterStatus, "free") || Intrinsics.areEqual(chapterStatus, "unlocked");
                    chapters1.add(new Chapter(0, 0, chapterNo, chapterTitle, price, isFree, isUnlocked, isAccessible));
                }
            }
            result = new ThemeChip(book, chapters);
        } catch (Exception e) {
            result = new ThemeChip(null, null);
        }
        Book resultBook = (Book) result.book;
        chapters = (List) result.chapters;
        // A non-null book means parsing finished, so only complete results are cached; the null
        // check supplies the empty list if chapters is null.
        if (resultBook != null) {
            ChapterCache.INSTANCE.put(bookId, resultBook, chapters == null ? list : chapters);
        }
        callback.onResult(resultBook, chapters);
    }
}
