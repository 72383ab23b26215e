/*
 * Gson reads each field by its SerializedName key starting from the private constructor's values,
 * and code builds books through either public constructor; all three end in the 17-argument one.
 * Display strings return an empty string for null, while category, latest chapter data, word count
 * and creation time stay nullable and tags never read as null. Equality and hashing rely only on
 * id, title and cover URL, so the same book from two replies matches in sets and as a map key even
 * when counts or times differ.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A book as the list, search, shelf and detail replies give it. The 24-argument constructor is the
 * form BookDetailCallback2 uses for a scraped page: each set bit of defaults takes that argument's
 * default, and the six trailing tag strings (null = none) become the tags list.
 */
public final class Book {
    @SerializedName("id")
    private final int id;
    @SerializedName("title")
    private final String title;
    @SerializedName("author")
    private final String author;
    @SerializedName("cover_url")
    private final String coverUrl;
    @SerializedName("description")
    private final String description;
    /**
     * Stored as a double, so the reply's decimal price is kept; when absent it stays 0.0.
     */
    @SerializedName("price")
    private final double price;
    @SerializedName("status")
    private final String status;
    @SerializedName("views")
    private final int views;
    @SerializedName("chapter_count")
    private final int chapterCount;
    @SerializedName("category")
    private final String category;
    @SerializedName("update_time")
    private final String updateTime;
    @SerializedName("latest_chapter")
    private final String latestChapter;
    /**
     * Boxed Long and Integer here, so a missing value reads as null rather than being confused
     * with 0.
     */
    @SerializedName("latest_published_chapter_id")
    private final Long latestPublishedChapterId;
    @SerializedName("latest_published_chapter_title")
    private final String latestPublishedChapterTitle;
    @SerializedName("word_count")
    private final Integer wordCount;
    @SerializedName("created_at")
    private final String createdAt;
    @SerializedName("tags")
    private final List<String> tags;

    /**
     * Gson starts from these values, so a key absent from the reply keeps them: empty strings,
     * zeros, null category and nullable fields, and an immutable empty tag list.
     */
    private Book() {
        this(0, "", "", "", "", 0.0, "", 0, 0, null, "", null, null, null, null, null, Collections.emptyList());
    }

    public Book(int id, String title, String author, String coverUrl, String description, double price,
                String status, int views, int chapterCount, String category, String updateTime,
                String latestChapter, Long latestPublishedChapterId, String latestPublishedChapterTitle,
                Integer wordCount, String createdAt, List<String> tags) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.description = description;
        this.price = price;
        this.status = status;
        this.views = views;
        this.chapterCount = chapterCount;
        this.category = category;
        this.updateTime = updateTime;
        this.latestChapter = latestChapter;
        this.latestPublishedChapterId = latestPublishedChapterId;
        this.latestPublishedChapterTitle = latestPublishedChapterTitle;
        this.wordCount = wordCount;
        this.createdAt = createdAt;
        this.tags = tags;
    }

    /**
     * Only bits 5, 7–9 and 11–15 of defaults are tested; id, title, author, cover URL,
     * description, status and update time always pass through as given.
     */
    public Book(int id, String title, String author, String coverUrl, String description, double price,
                String status, int views, int chapterCount, String category, String updateTime,
                String latestChapter, Long latestPublishedChapterId, String latestPublishedChapterTitle,
                Integer wordCount, String createdAt, String tag1, String tag2, String tag3, String tag4,
                String tag5, String tag6, int defaults, Object marker) {
        // Example: defaults 544 (bits 5 and 9) sets price to 0.0 and category to null while every
        // other argument is kept.
        this(id, title, author, coverUrl, description,
                (defaults & (1 << 5)) != 0 ? 0.0 : price,
                status,
                (defaults & (1 << 7)) != 0 ? 0 : views,
                (defaults & (1 << 8)) != 0 ? 0 : chapterCount,
                (defaults & (1 << 9)) != 0 ? null : category,
                updateTime,
                (defaults & (1 << 11)) != 0 ? null : latestChapter,
                (defaults & (1 << 12)) != 0 ? null : latestPublishedChapterId,
                (defaults & (1 << 13)) != 0 ? null : latestPublishedChapterTitle,
                (defaults & (1 << 14)) != 0 ? null : wordCount,
                (defaults & (1 << 15)) != 0 ? null : createdAt,
                tagList(tag1, tag2, tag3, tag4, tag5, tag6));
    }

    /**
     * Keeps the non-null values in argument order: ("a", null, "b", null, null, null) gives ["a",
     * "b"], and six nulls give an empty list. The result is a new ArrayList, so it can be changed
     * later.
     */
    private static List<String> tagList(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title == null ? "" : title;
    }

    public final String getAuthor() {
        return author == null ? "" : author;
    }

    public final String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public final String getDescription() {
        return description == null ? "" : description;
    }

    public final double getPrice() {
        return price;
    }

    public final String getStatus() {
        return status == null ? "" : status;
    }

    public final int getViews() {
        return views;
    }

    public final int getChapterCount() {
        return chapterCount;
    }

    public final String getCategory() {
        return category;
    }

    public final String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public final String getLatestChapter() {
        return latestChapter;
    }

    public final Long getLatestPublishedChapterId() {
        return latestPublishedChapterId;
    }

    public final String getLatestPublishedChapterTitle() {
        return latestPublishedChapterTitle;
    }

    public final Integer getWordCount() {
        return wordCount;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final List<String> getTags() {
        // Gson writes null here when the reply has "tags": null, overriding the empty default, so
        // this guard still matters.
        return tags == null ? Collections.emptyList() : tags;
    }

    @Override
    public boolean equals(Object other) {
        // Titles and cover URLs are compared through the getters, so a null title equals an empty
        // one; price, counts, tags and the rest are ignored.
        return other instanceof Book && ((Book) other).id == id && getTitle().equals(((Book) other).getTitle())
                && getCoverUrl().equals(((Book) other).getCoverUrl());
    }

    @Override
    public int hashCode() {
        // Built from the same three values as equals, as the hashCode contract requires: id 1 with
        // empty title and cover gives (1*31 + 0)*31 + 0 = 961.
        return (id * 31 + getTitle().hashCode()) * 31 + getCoverUrl().hashCode();
    }
}
