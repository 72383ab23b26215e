/*
 * Draws text tiles as alpha-only OpenGL ES 2 textures into a translucent surface marked secure and
 * kept above the window. Main-thread code tracks where an anchor SecureTextView sits and how far
 * it has scrolled. It then calls requestRender, which posts renderRunnable to glHandler, and
 * scheduleFrame, which posts frameCallback on the next animation frame. drawFrame uploads staged
 * tiles from uploadQueue, evicts textures whose keys left requestedTiles, draws the rest clipped
 * to visibleHeight, swaps, and calls scheduleUpload to post tile-handler work. The queues,
 * uploadedKeys and the scheduling flags are shared under lock.
 */
package com.teltavik.app.security;

import render.RenderRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import kotlin.ranges.RangesKt;

import app.tasks.ActionRunnable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.reader2.ScrollDirection2;
import app.reader2.ReaderTask;
import app.reader2.CallbackTask;
import app.reader2.GlTile;
import app.reader2.StagingTile;
import app.reader2.SecureRenderTileKey;
import app.reader2.SecureRenderTileSpec;

import kotlin.collections.ArraysKt;
import v5.m_2;
import v5.s_2;

import app.util.IdComparator;

public final class SecureReaderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Source for zeroFill, read in chunks no longer than its 4096 bytes, so one small array can
     * clear a buffer of any size.
     */
    public static final byte[] ZERO_BUFFER = new byte[4096];
    /**
     * Guarded by lock; while set, scheduleUpload posts no new tile-handler task.
     */
    public boolean uploadPending;
    /**
     * Guarded by lock; while renderScheduled is set, requestRender only raises renderRequested
     * instead of posting renderRunnable again, and clearRenderFlags drops both.
     */
    public boolean renderScheduled;
    public boolean renderRequested;
    /**
     * Keeps scheduleFrame from posting frameCallback a second time before it is reset; changed on
     * the main thread.
     */
    public boolean frameScheduled;
    /**
     * 0 means no program is held; destroyGl deletes a nonzero one and sets it back to 0.
     */
    public int programId;
    public SecureTextView anchorView;
    public View scrollContainer;
    /**
     * Volatile because drawFrame reads it, together with uiObscured, before each upload; content
     * shows only while this is true and uiObscured is false.
     */
    public volatile boolean protectedContentVisible;
    /**
     * When false, onScroll remeasures through updatePosition; when true it derives offsetY from
     * absoluteY alone.
     */
    public boolean positionValid;
    public volatile boolean uiObscured;
    public volatile boolean surfaceReady;
    public volatile int surfaceWidth;
    public volatile int surfaceHeight;
    /**
     * Offsets of the anchor from this view's top-left in pixels; drawFrame reads them once per
     * frame.
     */
    public volatile float offsetX;
    public volatile float offsetY;
    /**
     * offsetY plus scrollY at the last updatePosition, so a later scroll needs only a subtraction:
     * absoluteY 500 and scroll 120 give offsetY 380.
     */
    public volatile float absoluteY;
    public volatile int scrollY;
    public volatile long lastScrollTime;
    /**
     * Rows from the top of this view that drawFrame lets through the scissor; the full view height
     * unless a visible scrollContainer starts higher.
     */
    public volatile int visibleHeight;
    public SecureRenderTileKey lastTileKey;
    public volatile ScrollDirection2 scrollDirection = ScrollDirection2.IDLE;
    /**
     * Guards requestedTiles, pendingDraws, uploadQueue, uploadedKeys and the upload and render
     * flags, which several threads touch.
     */
    public final Object lock = new Object();
    /**
     * Tile key to SecureRenderTileSpec for tiles that should be on screen; drawFrame uploads and
     * keeps textures only for keys found here.
     */
    public final LinkedHashMap requestedTiles = new LinkedHashMap();
    /**
     * Only its emptiness is read here: scheduleUpload posts tile-handler work while it holds
     * entries.
     */
    public final ArrayDeque pendingDraws = new ArrayDeque();
    /**
     * StagingTile objects waiting for GL upload; each one that drawFrame or resetRenderState
     * removes has its alphaPixels zero-filled.
     */
    public final ArrayDeque uploadQueue = new ArrayDeque();
    /**
     * Keys whose textures drawFrame has placed in textureCache; removed again on eviction and
     * cleared on reset.
     */
    public final LinkedHashSet uploadedKeys = new LinkedHashSet();
    public final HandlerThread tileThread;
    public final Handler tileHandler;
    public final HandlerThread glThread;
    public final Handler glHandler;
    public final Handler mainHandler;
    public final ReaderTask frameCallback;
    public final RenderRunnable renderRunnable;
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int colorLocation;
    /**
     * Tile key to uploaded GlTile, not guarded by lock; its entries own GL texture names, so
     * changes to it go with GL calls that need the context current.
     */
    public final LinkedHashMap textureCache;
    /**
     * Reused scratch arrays for getLocationInWindow, so position updates allocate nothing.
     */
    public final int[] selfLocation;
    public final int[] viewLocation;
    public final int[] clipLocation;
    public final Rect clipRect;
    /**
     * Four vertices of x, y, u, v for one tile quad; vertexBuffer holds the same 16 floats in 64
     * direct native-order bytes.
     */
    public final float[] vertexData;
    public final FloatBuffer vertexBuffer;

    public SecureReaderSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Two looper threads start at once: tileHandler receives tile-side tasks, and glHandler
        // receives renderRunnable and the GL-side tasks.
        HandlerThread handlerThread = new HandlerThread("PaidReaderTileRaster");
        handlerThread.start();
        this.tileThread = handlerThread;
        this.tileHandler = new Handler(this.tileThread.getLooper());
        HandlerThread handlerThread2 = new HandlerThread("PaidReaderProtectedGL");
        handlerThread2.start();
        this.glThread = handlerThread2;
        this.glHandler = new Handler(this.glThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.frameCallback = new ReaderTask(this, 0);
        this.renderRunnable = new RenderRunnable(16, this);
        // EGL handles start as the NO_ values; releaseEglContext and destroyGl compare against
        // these to know what exists.
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
        this.eglContext = EGL14.EGL_NO_CONTEXT;
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        // -1 marks shader locations not yet looked up; destroyGl resets them to it.
        this.positionLocation = -1;
        this.texCoordLocation = -1;
        this.textureLocation = -1;
        this.colorLocation = -1;
        this.textureCache = new LinkedHashMap();
        this.selfLocation = new int[2];
        this.viewLocation = new int[2];
        this.clipLocation = new int[2];
        this.clipRect = new Rect();
        this.vertexData = new float[16];
        // 16 floats times 4 bytes; direct memory lets GL read vertices through the client-side
        // pointer.
        this.vertexBuffer = ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Marks the surface secure, so Android keeps its content out of screenshots and non-secure
        // displays, and places it above the window.
        setSecure(true);
        setZOrderOnTop(true);
        // -3 is PixelFormat.TRANSLUCENT, so pixels cleared to alpha 0 in drawFrame let the views
        // below show through.
        getHolder().setFormat(-3);
        getHolder().addCallback(this);
        setClickable(false);
        setFocusable(false);
        // 4 hides this view and its descendants from accessibility; 4 in setVisibility starts it
        // INVISIBLE until updateVisibility shows it.
        setImportantForAccessibility(4);
        setVisibility(4);
    }

    // Overwrites the whole buffer with zeros.
    public static void zeroFill(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        // A 10000-byte buffer gets chunks of 4096, 4096 and 1808 bytes; the clear after the loop
        // rewinds it for reuse.
        while (buffer.hasRemaining()) {
            int length = Math.min(buffer.remaining(), 4096);
            buffer.put(ZERO_BUFFER, 0, length);
        }
        ((Buffer) buffer).clear();
    }

    // Copies the bitmap's pixel bytes into a direct buffer of width * height bytes, dropping row padding.
    public static ByteBuffer copyAlphaPixels(Bitmap bitmap) {
        // multiplyExact throws ArithmeticException on overflow rather than allocating a wrong
        // size; this buffer still holds each row's padding.
        ByteBuffer buffer = ByteBuffer.allocateDirect(Math.multiplyExact(bitmap.getRowBytes(), bitmap.getHeight()));
        bitmap.copyPixelsToBuffer(buffer);
        ((Buffer) buffer).flip();
        // Tight rows need only a shorter limit; otherwise each row is copied without padding, e.g.
        // width 101 with rowBytes 104 reads 101 bytes from offset 104 × y.
        if (bitmap.getRowBytes() == bitmap.getWidth()) {
            ((Buffer) buffer).limit(Math.multiplyExact(bitmap.getWidth(), bitmap.getHeight()));
            return buffer;
        }
        ByteBuffer packed = ByteBuffer.allocateDirect(Math.multiplyExact(bitmap.getWidth(), bitmap.getHeight()));
        byte[] row = new byte[bitmap.getWidth()];
        int height = bitmap.getHeight();
        for (int y = 0; y < height; y++) {
            ((Buffer) buffer).position(bitmap.getRowBytes() * y);
            buffer.get(row);
            packed.put(row);
        }
        // The scratch row and padded copy are zeroed, so neither keeps the pixel bytes after
        // return.
        ArraysKt.fill(row, (byte) 0, 0, row.length);
        zeroFill(buffer);
        ((Buffer) packed).flip();
        return packed;
    }

    /**
     * Needs the GL context current on the calling thread. Builds a linear-filtered, edge-clamped
     * GL_ALPHA texture of key.width by localBottom − localTop (clamped at 0), fills it from
     * alphaPixels, and returns null when glGetError reports a problem.
     */
    public static GlTile uploadTile(StagingTile stagingTile) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        SecureRenderTileSpec spec = stagingTile.spec;
        int width = spec.key.width;
        int height = spec.localBottom - spec.localTop;
        if (height < 0) {
            height = 0;
        }
        // Unpack alignment 1 because alpha rows are packed single bytes; it is set back to the
        // default 4 after the upload.
        GLES20.glPixelStorei(3317, 1);
        // Storage is allocated with no data first, then filled by glTexSubImage2D from position 0
        // of alphaPixels.
        GLES20.glTexImage2D(3553, 0, 6406, width, height, 0, 6406, 5121, null);
        ((Buffer) stagingTile.alphaPixels).position(0);
        GLES20.glTexSubImage2D(3553, 0, 0, 0, width, height, 6406, 5121, stagingTile.alphaPixels);
        GLES20.glPixelStorei(3317, 4);
        int error = GLES20.glGetError();
        // On error the new texture is deleted and null returned, so drawFrame leaves any older
        // texture for that key in place.
        if (error != 0) {
            GLES20.glDeleteTextures(1, textures, 0);
            String hex = Integer.toString(error, 16);
            Log.w("ProtectedReaderGL", "Tile texture upload failed: 0x".concat(hex));
            return null;
        }
        return new GlTile(textures[0], width, height);
    }

    /**
     * Deletes each texture held in textureCache and empties it; the GL context must be current,
     * and uploadedKeys is left to the caller.
     */
    public final void releaseTextures() {
        LinkedHashMap map = this.textureCache;
        Iterator iterator = ((Iterable) map.values()).iterator();
        while(iterator.hasNext()) {
            GLES20.glDeleteTextures(1, new int[]{((GlTile) iterator.next()).textureId}, 0);
        }
        map.clear();
    }

    public final void resetRenderState() {
        // View callbacks are changed only in this first branch; the other branch hands work to
        // mainHandler instead.
        if(s_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            this.removeCallbacks(this.frameCallback);
            this.frameScheduled = false;
        }
        else {
            this.mainHandler.post(new ReaderTask(this, 4));
        }
        synchronized(this.lock) {
            this.requestedTiles.clear();
            this.pendingDraws.clear();
            // Each staged buffer is zero-filled before its reference is dropped, so the pixel
            // bytes do not linger.
            while(!this.uploadQueue.isEmpty()) {
                SecureReaderSurfaceView.zeroFill(((StagingTile)this.uploadQueue.removeFirst()).alphaPixels);
            }
            this.uploadedKeys.clear();
        }
        // Posted after the lock is released, so the tile and GL tasks run against already emptied
        // queues.
        this.tileHandler.post(new ReaderTask(this, 5));
        this.glHandler.post(new ReaderTask(this, 6));
    }

    // 0x32C0 is EGL_PROTECTED_CONTENT_EXT, requested only when protectedContent is set.
    public final boolean createEglContextAndSurface(EGLConfig config, Surface surface, boolean protectedContent) {
        // 0x3098 with 2 asks for an OpenGL ES 2 context, and 0x3038 ends each attribute list.
        int[] contextAttributes = protectedContent ? new int[]{0x3098, 2, 0x32C0, 1, 0x3038} : new int[]{0x3098, 2, 0x3038};
        EGLContext context = EGL14.eglCreateContext(this.eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        if(s_2.b(context, EGL14.EGL_NO_CONTEXT)) {
            return false;
        }
        // Stored before the window surface is tried, so releaseEglContext can still destroy it if
        // that step fails.
        this.eglContext = context;
        int[] surfaceAttributes = protectedContent ? new int[]{0x32C0, 1, 0x3038} : new int[]{0x3038};
        EGLSurface windowSurface = EGL14.eglCreateWindowSurface(this.eglDisplay, config, surface, surfaceAttributes, 0);
        if(s_2.b(windowSurface, EGL14.EGL_NO_SURFACE)) {
            return false;
        }
        this.eglSurface = windowSurface;
        // The result is whether the new context and surface became current on the calling thread.
        return EGL14.eglMakeCurrent(this.eglDisplay, windowSurface, windowSurface, context);
    }

    public final void releaseEglContext() {
        if(s_2.b(this.eglDisplay, EGL14.EGL_NO_DISPLAY)) {
            return;
        }
        // Unbinds first so nothing is current while destroyed; each handle is reset to its NO_
        // value, so a second call destroys nothing.
        EGL14.eglMakeCurrent(this.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if(!s_2.b(this.eglSurface, EGL14.EGL_NO_SURFACE)) {
            EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.eglSurface = EGL14.EGL_NO_SURFACE;
        }
        if(!s_2.b(this.eglContext, EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
            this.eglContext = EGL14.EGL_NO_CONTEXT;
        }
    }

    /**
     * Marks the position stale and asks for a frame; off the main looper it only posts a
     * ReaderTask to mainHandler.
     */
    public final void invalidatePosition() {
        if(!s_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            this.mainHandler.post(new ReaderTask(this, 1));
            return;
        }
        this.positionValid = false;
        this.scheduleFrame();
    }

    public final void onScroll(int scroll, int dy) {
        if(!s_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            this.mainHandler.post(new CallbackTask(this, scroll, dy, 0));
            return;
        }
        // scrollY and lastScrollTime are recorded even while hidden; everything below needs
        // visible, unobscured content.
        this.scrollY = scroll;
        this.lastScrollTime = SystemClock.uptimeMillis();
        if(this.protectedContentVisible && !this.uiObscured && this.getVisibility() == 0) {
            // dy > 0 is DOWN, dy < 0 is UP, 0 is IDLE.
            this.scrollDirection = dy >= 0 ? (dy > 0 ? ScrollDirection2.DOWN : ScrollDirection2.IDLE) : ScrollDirection2.UP;
            if(this.positionValid) {
                // Fast path: only the vertical offset follows the scroll; offsetX stays from the
                // last updatePosition.
                this.offsetY = this.absoluteY - ((float)scroll);
            }
            else {
                SecureTextView anchor = this.anchorView;
                // Without an anchor there is no position to draw at, so nothing is requested.
                if(anchor == null) {
                    return;
                }
                // The result is not checked: a render and frame are requested even if the anchor
                // could not be measured.
                this.updatePosition(anchor);
            }
            this.requestRender();
            this.scheduleFrame();
        }
    }

    /**
     * Coalesces requests: only the call that flips renderScheduled from false posts
     * renderRunnable; later calls just set renderRequested.
     */
    public final void requestRender() {
        boolean z = false;
        synchronized(this.lock) {
            this.renderRequested = true;
            if(this.renderScheduled) {
                z = true;
            }
            else {
                this.renderScheduled = true;
            }
        }
        // Handler.post returns false when the looper is quitting; the flags are then cleared so
        // they do not stay set with nothing queued.
        if(!z && !this.glHandler.post(this.renderRunnable)) {
            this.clearRenderFlags();
        }
    }

    public final boolean updatePosition(SecureTextView anchor) {
        int height = this.getHeight();
        // Returns false without touching any field if this view has no size or the anchor is not
        // shown.
        if(this.getWidth() <= 0 || height <= 0 || !anchor.isShown()) {
            return false;
        }
        this.getLocationInWindow(this.selfLocation);
        anchor.getLocationInWindow(this.viewLocation);
        this.scrollY = anchor.getSecureContainerScrollY$app_release();
        // Offsets are the anchor's window coordinates minus this view's.
        this.offsetX = (float)(this.viewLocation[0] - this.selfLocation[0]);
        this.offsetY = (float)(this.viewLocation[1] - this.selfLocation[1]);
        this.absoluteY = this.offsetY + ((float)this.scrollY);
        View container = this.scrollContainer;
        if(container != null) {
            if(container.getVisibility() != 0) {
                container = null;
            }
            if(container != null) {
                container.getLocationInWindow(this.clipLocation);
                // Clips to where the container starts: this view at y 100, container at y 700 and
                // height 900 give visibleHeight 600; results are clamped into 0..height.
                height = RangesKt.coerceIn(this.clipLocation[1] - this.selfLocation[1], 0, height);
            }
        }
        this.visibleHeight = height;
        this.positionValid = true;
        return true;
    }

    /**
     * No-op without a display. Frees textures and program while the context is still current, then
     * releases the context and terminates the display, returning the GL handles and locations to
     * their initial values.
     */
    public final void destroyGl() {
        if(s_2.b(this.eglDisplay, EGL14.EGL_NO_DISPLAY)) {
            return;
        }
        releaseTextures();
        int programId = this.programId;
        if(programId != 0) {
            GLES20.glDeleteProgram(programId);
        }
        this.programId = 0;
        this.positionLocation = -1;
        this.texCoordLocation = -1;
        this.textureLocation = -1;
        this.colorLocation = -1;
        synchronized(this.lock) {
            // uploadedKeys mirrors textureCache, which releaseTextures has just emptied.
            this.uploadedKeys.clear();
        }
        releaseEglContext();
        EGL14.eglTerminate(this.eglDisplay);
        this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    // Uploads at most two staged tiles per call, drops textures of tiles no longer requested, then draws the rest.
    public final void drawFrame() {
        // Returns at once until the surface exists and EGL has a display and window surface.
        if(this.surfaceReady && !s_2.b(this.eglDisplay, EGL14.EGL_NO_DISPLAY) && !s_2.b(this.eglSurface, EGL14.EGL_NO_SURFACE)) {
            // Volatile fields are read once, so a frame uses one consistent set even while the
            // main thread updates them.
            int width = this.surfaceWidth;
            int height = this.surfaceHeight;
            float offsetX = this.offsetX;
            float offsetY = this.offsetY;
            int visibleHeight = this.visibleHeight;
            ArrayList batch = new ArrayList();
            synchronized(this.lock) {
                // At most two tiles per frame bound upload work; tiles left in the queue trigger
                // another render at the end.
                while(!this.uploadQueue.isEmpty() && batch.size() < 2) {
                    batch.add(this.uploadQueue.removeFirst());
                }
            }
            for(StagingTile stagingTile : (ArrayList<StagingTile>) batch) {
                boolean requested;
                synchronized(this.lock) {
                    requested = this.requestedTiles.containsKey(stagingTile.spec.key);
                }
                // Tiles no longer requested, or arriving while hidden or obscured, are not
                // uploaded, but their buffers are still zeroed below.
                if(requested && this.protectedContentVisible && !this.uiObscured) {
                    Trace.beginSection("ReaderTileUpload");
                    try {
                        GlTile glTile = SecureReaderSurfaceView.uploadTile(stagingTile);
                        if(glTile != null) {
                            // A fresh texture replaces any earlier one for the same key, whose
                            // texture is deleted.
                            GlTile previous = (GlTile)this.textureCache.remove(stagingTile.spec.key);
                            if(previous != null) {
                                GLES20.glDeleteTextures(1, new int[]{previous.textureId}, 0);
                            }
                            this.textureCache.put(stagingTile.spec.key, glTile);
                            synchronized(this.lock) {
                                this.uploadedKeys.add(stagingTile.spec.key);
                            }
                        }
                    }
                    finally {
                        Trace.endSection();
                    }
                }
                SecureReaderSurfaceView.zeroFill(stagingTile.alphaPixels);
            }
            LinkedHashMap tiles;
            synchronized(this.lock) {
                // A copy, so eviction and drawing run without holding lock.
                tiles = new LinkedHashMap(this.requestedTiles);
            }
            Iterable cachedKeys = this.textureCache.keySet();
            ArrayList staleKeys = new ArrayList();
            for(Object key : cachedKeys) {
                SecureRenderTileKey tileKey = (SecureRenderTileKey)key;
                // Textures whose key is no longer requested are deleted and dropped from
                // uploadedKeys.
                if(!tiles.keySet().contains(tileKey)) {
                    staleKeys.add(key);
                }
            }
            for(SecureRenderTileKey tileKey : (ArrayList<SecureRenderTileKey>) staleKeys) {
                GlTile staleTile = (GlTile)this.textureCache.remove(tileKey);
                if(staleTile != null) {
                    GLES20.glDeleteTextures(1, new int[]{staleTile.textureId}, 0);
                }
                synchronized(this.lock) {
                    this.uploadedKeys.remove(tileKey);
                }
            }
            GLES20.glViewport(0, 0, width, height);
            // Cleared to fully transparent each frame, so a frame with no textures shows nothing.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16384);
            if(!this.textureCache.isEmpty()) {
                // GL's scissor origin is bottom-left, so keeping the top clipHeight rows starts at
                // height − clipHeight: height 1000 and visibleHeight 600 give a scissor from y
                // 400, 600 high.
                int clipHeight = RangesKt.coerceIn(visibleHeight, 0, height);
                GLES20.glEnable(3089);
                GLES20.glScissor(0, height - clipHeight, width, clipHeight);
                Collection specs = tiles.values();
                // Specs are drawn in the order the sort with IdComparator(6) yields; a spec
                // without an uploaded texture is skipped.
                for(SecureRenderTileSpec spec : (List<SecureRenderTileSpec>) m_2.H((Iterable)specs, new IdComparator(6))) {
                    GlTile glTile = (GlTile)this.textureCache.get(spec.key);
                    if(glTile != null && width > 0 && height > 0) {
                        // Tiles of zero or negative height draw nothing.
                        if(spec.localBottom <= spec.localTop) {
                            continue;
                        }
                        // The pixel rectangle maps to clip space by x → −1 + 2x/width and y → 1 −
                        // 2y/height, flipping y; width 1080, offsetX 0 and a 1080-wide tile span
                        // −1 to 1.
                        float right = (float)glTile.width + offsetX;
                        float top = (float)spec.localTop + offsetY;
                        float bottom = (float)glTile.height + top;
                        float ndcLeft = -1.0f + offsetX * 2.0f / ((float)width);
                        float ndcRight = -1.0f + right * 2.0f / ((float)width);
                        float ndcTop = 1.0f - top * 2.0f / ((float)height);
                        float ndcBottom = 1.0f - bottom * 2.0f / ((float)height);
                        float[] vertices = this.vertexData;
                        // Triangle-strip order bottom-left, bottom-right, top-left, top-right,
                        // each with u, v; v 0 at the top matches texture row 0 being the first
                        // uploaded pixel row.
                        vertices[0] = ndcLeft;
                        vertices[1] = ndcBottom;
                        vertices[2] = 0.0f;
                        vertices[3] = 1.0f;
                        vertices[4] = ndcRight;
                        vertices[5] = ndcBottom;
                        vertices[6] = 1.0f;
                        vertices[7] = 1.0f;
                        vertices[8] = ndcLeft;
                        vertices[9] = ndcTop;
                        vertices[10] = 0.0f;
                        vertices[11] = 0.0f;
                        vertices[12] = ndcRight;
                        vertices[13] = ndcTop;
                        vertices[14] = 1.0f;
                        vertices[15] = 0.0f;
                        FloatBuffer buffer = this.vertexBuffer;
                        ((Buffer) buffer).clear();
                        buffer.put(vertices);
                        GLES20.glUseProgram(this.programId);
                        ((Buffer) buffer).position(0);
                        // Stride 16 bytes per vertex; positions start at float 0 and texture
                        // coordinates at float 2 of the same buffer.
                        GLES20.glVertexAttribPointer(this.positionLocation, 2, 0x1406, false, 16, this.vertexBuffer);
                        ((Buffer) buffer).position(2);
                        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 0x1406, false, 16, this.vertexBuffer);
                        // Texture unit 0 carries the tile, and the sampler uniform is pointed at
                        // it.
                        GLES20.glActiveTexture(0x84C0);
                        GLES20.glBindTexture(3553, glTile.textureId);
                        GLES20.glUniform1i(this.textureLocation, 0);
                        // The spec's packed color is split into channels scaled to 0..1 for the
                        // color uniform.
                        GLES20.glUniform4f(this.colorLocation, ((float)Color.red(spec.textColor)) / 255.0f, ((float)Color.green(spec.textColor)) / 255.0f, ((float)Color.blue(spec.textColor)) / 255.0f, ((float)Color.alpha(spec.textColor)) / 255.0f);
                        // Mode 5 is a triangle strip, so 4 vertices make the quad.
                        GLES20.glDrawArrays(5, 0, 4);
                    }
                }
                GLES20.glDisable(3089);
            }
            // A failed swap is only logged; the method goes on to schedule more work.
            if(!EGL14.eglSwapBuffers(this.eglDisplay, this.eglSurface)) {
                int error = EGL14.eglGetError();
                Log.w("ProtectedReaderGL", "eglSwapBuffers failed: 0x" + Integer.toString(error, 16));
            }
            // After presenting, tile work is posted if draws are pending, and leftover staged
            // tiles ask for another render.
            this.scheduleUpload();
            boolean hasMore;
            synchronized(this.lock) {
                hasMore = !this.uploadQueue.isEmpty();
            }
            if(hasMore) {
                this.requestRender();
            }
        }
    }

    /**
     * Posts frameCallback for the next animation frame while content is visible, unobscured and
     * VISIBLE, with frameScheduled stopping duplicates; off the main looper it only posts a
     * ReaderTask.
     */
    public final void scheduleFrame() {
        if(!s_2.b(Looper.myLooper(), Looper.getMainLooper())) {
            this.mainHandler.post(new ReaderTask(this, 8));
            return;
        }
        if(this.protectedContentVisible && !this.uiObscured && this.getVisibility() == 0) {
            if(this.frameScheduled) {
                return;
            }
            this.frameScheduled = true;
            this.postOnAnimation(this.frameCallback);
        }
    }

    /**
     * Posts one tile-handler task when draws are pending and none is outstanding; uploadPending is
     * set under lock before posting, so concurrent callers do not both post.
     */
    public final void scheduleUpload() {
        synchronized(this.lock) {
            if(this.uploadPending || this.pendingDraws.isEmpty()) {
                return;
            }
            this.uploadPending = true;
        }
        this.tileHandler.post(new ReaderTask(this, 9));
    }

    public final void clearRenderFlags() {
        synchronized(this.lock) {
            this.renderScheduled = false;
            this.renderRequested = false;
        }
    }

    /**
     * Stops drawing first, resets shared state, then quits the tile thread with quitSafely, which
     * still runs messages already due, and posts a last ReaderTask to glHandler.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.surfaceReady = false;
        this.removeCallbacks(this.frameCallback);
        this.glHandler.removeCallbacks(this.renderRunnable);
        this.frameScheduled = false;
        this.resetRenderState();
        this.tileThread.quitSafely();
        this.glHandler.post(new ReaderTask(this, 2));
        super.onDetachedFromWindow();
    }

    /**
     * Shown only while content is visible and not obscured; on showing, the position is marked
     * stale and a frame scheduled.
     */
    public final void updateVisibility() {
        boolean visible = this.protectedContentVisible && !this.uiObscured;
        int visibility = visible ? 0 : 4;
        this.setVisibility(visibility);
        if(visible) {
            this.positionValid = false;
            this.scheduleFrame();
        }
    }

    /**
     * Setting true again only reschedules a frame; hiding resets render state before the view
     * turns INVISIBLE.
     */
    public final void setProtectedContentVisible(boolean value) {
        if(this.protectedContentVisible == value) {
            if(value) {
                this.scheduleFrame();
            }
            return;
        }
        this.protectedContentVisible = value;
        if(!value) {
            this.resetRenderState();
        }
        this.updateVisibility();
    }

    /**
     * Repeated values are ignored; becoming obscured clears pending render work before hiding.
     */
    public final void setUiObscured(boolean value) {
        if(this.uiObscured == value) {
            return;
        }
        this.uiObscured = value;
        if(value) {
            this.resetRenderState();
        }
        this.updateVisibility();
    }

    /**
     * Records the new size for drawFrame and marks the position stale, then hands further work to
     * the main handler.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.positionValid = false;
        this.mainHandler.post(new ReaderTask(this, 3));
    }

    /**
     * On API 30 and later, asks for the display's refresh rate on the new surface, logging if
     * refused, then passes the surface to glHandler in an ActionRunnable.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.surfaceReady = true;
        Surface surface = holder.getSurface();
        if(Build.VERSION.SDK_INT >= 30) {
            Display display = this.getDisplay();
            float refreshRate = 0.0f;
            if(display != null) {
                refreshRate = display.getRefreshRate();
            }
            if(refreshRate > 0.0f) {
                try {
                    surface.setFrameRate(refreshRate, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
                }
                catch(RuntimeException e) {
                    Log.w("ProtectedReaderGL", "Unable to request " + refreshRate + " Hz protected surface", e);
                }
            }
        }
        this.glHandler.post(new ActionRunnable(this, 14, surface));
    }

    /**
     * surfaceReady is cleared first, so drawFrame calls still queued return without drawing;
     * pending renders are removed and shared state reset before the last GL-side ReaderTask.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        this.glHandler.removeCallbacks(this.renderRunnable);
        this.resetRenderState();
        this.glHandler.post(new ReaderTask(this, 7));
    }
}
