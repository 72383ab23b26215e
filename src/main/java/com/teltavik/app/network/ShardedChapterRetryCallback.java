/*
 * Response handler for one shard of a chapter. It delivers null on an IOException or any read or
 * parse error, and otherwise the parsed ChapterContent, with no caching. After a 429 it schedules
 * one retry through BookRepository.fetchChapterPart on the main looper.
 */
package com.teltavik.app.network;

import android.os.Handler;
import android.os.Looper;

import com.teltavik.app.model.ChapterContent;

import java.io.IOException;

public final class ShardedChapterRetryCallback implements v6.f_2 {
    final g6.l_2 callback;
    final int retryCount;
    final int bookId;
    final int chapterNum;
    final int shardIndex;

    public ShardedChapterRetryCallback(g6.l_2 callback, int retryCount, int bookId, int chapterNum, int shardIndex) {
        this.callback = callback;
        this.retryCount = retryCount;
        this.bookId = bookId;
        this.chapterNum = chapterNum;
        this.shardIndex = shardIndex;
    }

    @Override
    public final void a(z6.j_2 call, IOException e) {
        v5.s_2.i(call, "call");
        this.callback.j(null);
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        long longValue;
        try {
            // Rate limited: retry once after Retry-After seconds, clamped to 1..15 s
            if (response.d == 429 && this.retryCount < 1) {
                // The header is read before the response is closed. Retry-After "0" gives 0 ms,
                // raised to 1000; "20" becomes 20000, capped at 15000; a missing or non-numeric
                // value uses 5 s.
                String retryAfter = v6.h0_2.b(response, "Retry-After");
                if (retryAfter != null) {
                    Long l = kotlin.text.StringsKt.toLongOrNull(retryAfter);
                    if (l != null) {
                        longValue = l.longValue();
                    } else {
                        longValue = 5;
                    }
                } else {
                    longValue = 5;
                }
                response.close();
                long delay = kotlin.ranges.RangesKt.coerceIn(longValue * 1000, 1000L, 15000L);
                Handler handler = new Handler(Looper.getMainLooper());
                // Passing retryCount + 1 means the retried call sees a count of 1, so a second 429
                // is parsed like any other response instead of being retried again.
                Runnable postDelayed = () -> BookRepository.fetchChapterPart(this.callback, this.bookId, this.chapterNum, this.shardIndex, this.retryCount + 1);
                handler.postDelayed(postDelayed, delay);
                return;
            }
            v6.j0_2 body = response.g;
            String responseBody = body != null ? body.b() : null;
            if (responseBody == null) {
                responseBody = "";
            }
            this.callback.j(BookRepository.gson.fromJson(responseBody, ChapterContent.class));
        } catch (Exception e) {
            this.callback.j(null);
        }
    }
}
