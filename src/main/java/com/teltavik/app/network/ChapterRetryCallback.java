/*
 * Response handler for a single chapter request. a handles an IOException by passing null to
 * callback. d either schedules one retry after a 429 or parses the body with BookRepository.gson
 * into ChapterContent, stores qualifying chapters in BookRepository.mutex, and then passes the
 * result to callback. Callback invocations from the retry schedule happen on the main looper.
 */
package com.teltavik.app.network;

import android.os.Handler;
import android.os.Looper;

import com.teltavik.app.model.ChapterContent;

import java.io.IOException;

public final class ChapterRetryCallback implements v6.f_2 {
    final g6.l_2 callback;
    final int retryCount;
    final int bookId;
    final int chapterNum;
    final app.reader2.ReadingBehavior behavior;

    public ChapterRetryCallback(g6.l_2 callback, int retryCount, int bookId, int chapterNum, app.reader2.ReadingBehavior behavior) {
        this.callback = callback;
        this.retryCount = retryCount;
        this.bookId = bookId;
        this.chapterNum = chapterNum;
        this.behavior = behavior;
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
            // Rate limited: retry once after Retry-After seconds, clamped to 2..15 s
            if (response.d == 429 && this.retryCount < 1) {
                response.close();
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
                long delay = kotlin.ranges.RangesKt.coerceIn(longValue * 1000, 2000L, 15000L);
                Handler handler = new Handler(Looper.getMainLooper());
                // RetryRequestTask receives the same retryCount this callback holds.
                Runnable postDelayed = new RetryRequestTask(this.callback, this.bookId, this.chapterNum, this.retryCount, this.behavior);
                handler.postDelayed(postDelayed, delay);
                return;
            }
            v6.j0_2 body = response.g;
            // A missing body is treated as an empty string; Gson returns null for empty input, and
            // that null reaches callback unchanged.
            String responseBody = body != null ? body.b() : null;
            if (responseBody == null) {
                responseBody = "";
            }
            ChapterContent chapterContent = BookRepository.gson.fromJson(responseBody, ChapterContent.class);
            // Only free, unsharded xor-v1 chapters without a dki are cached
            if (chapterContent != null) {
                if (chapterContent.getSuccess() && !n6.n_2.U(chapterContent.getContent())) {
                    boolean needPurchase = chapterContent.getNeedPurchase();
                    if (!needPurchase) {
                        double price = chapterContent.getPrice();
                        if (price <= 0.0) {
                            boolean sharded = chapterContent.getSharded();
                            if (!sharded) {
                                boolean equal = v5.s_2.b(chapterContent.getEncryption(), "xor-v1");
                                if (equal) {
                                    String dki = chapterContent.getDki();
                                    if (dki == null || dki.length() == 0) {
                                        // The key has the form bookId_chapterNum, e.g. 12_3 for
                                        // book 12, chapter 3. Writes are made while holding the
                                        // map's own lock.
                                        String key = this.bookId + "_" + this.chapterNum;
                                        synchronized (BookRepository.mutex) {
                                            BookRepository.mutex.put(key, chapterContent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every parsed result is delivered, including unsuccessful or paid chapters that were
            // not cached.
            this.callback.j(chapterContent);
        } catch (Exception e) {
            // Any parse or read exception is reported as null, the same value used for network
            // failure.
            this.callback.j(null);
        }
    }
}
