/*
 * An object with two untyped slots, first and second, whose meaning is fixed by the constructor
 * and recorded in kind. Each method casts the slots to the types its role expects, so a method
 * works only on an instance built by the matching constructor and otherwise fails with a cast
 * error. The roles cover dependency-table queries over a Database, an EditText helper, gradient
 * colors with stop positions, a cache of decrypted strings, a bitmap pool strategy keyed by size
 * and config, and KeyData creation from a key manager. Others are a state holder that mirrors
 * states into a future, and a writer that encodes drawables as bitmaps.
 */
package app.storage;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.lifecycle.b0_2;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.bitmap.BitmapKey;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.bitmap.BitmapStrategy;
import app.bitmap.KeyPool;
import app.bitmap.Poolable;
import app.config.ConfigReader;
import app.crypto.DecryptHelper;
import androidx.room.util.DBUtil;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import app.encode.EncodeOptions;
import app.encode.ResourceWriter;
import androidx.arch.core.executor.ArchTaskExecutor;
import app.future.ResultFuture;
import app.keys.KeyManager;
import app.keys.factory.KeyFactory;
import app.proto.KeyData;
import app.proto.KeyMaterialType;
import app.range.Endpoint;
import app.reader.Database;
import app.reader.SqlQuery;
import app.res.Styleable;
import app.resource.BitmapResource;
import app.secure.SecureResources;
import app.state.State;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.GlideSuppliers;
import app.text.EditTextHelper;
import app.work.AnimationStyle;
import app.work.FailureState;
import app.work.TileLayout;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceReader implements TileLayout, BitmapStrategy, ResourceWriter, GlideSuppliers.GlideSupplier<Object>, ConfigReader {
    /**
     * The constructors shown set kind to 0, 1, 2, 3, 4, 12, 13 or 15; the two generic constructors
     * take it from the caller, and toString also recognizes 7.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ResourceReader(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the generic constructor above, with the slots passed in reverse order.
     */
    public ResourceReader(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public ResourceReader(Context context, String name) {
        this.kind = 15;
        // first is a thread-safe cache of decrypted strings by key; second supplies the decrypter
        // that getString uses on a cache miss.
        this.first = new ConcurrentHashMap();
        this.second = new SecureResources(context, name);
    }

    public ResourceReader(Database database) {
        this.kind = 0;
        this.first = database;
        // second is a DependencyWriter built with this reader and the same database.
        this.second = new DependencyWriter(this, database, 0);
    }

    public ResourceReader(EditText editText) {
        this.kind = 1;
        this.first = editText;
        this.second = new EditTextHelper(editText);
    }

    /**
     * Colors and positions are paired by index. positions must be at least as long as colors, and
     * the elements must be Integer and Float, or the loop throws.
     */
    public ResourceReader(ArrayList colors, ArrayList positions) {
        this.kind = 2;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    @Override
    public final int getEncodeStrategy(EncodeOptions options) {
        return ((ResourceWriter) this.second).getEncodeStrategy(options);
    }

    @Override
    public final boolean writeToFile(Object resource, File file, EncodeOptions options) {
        // Unwraps the drawable resource to its Bitmap and wraps it with the BitmapPool in first,
        // so the writer in second can encode it. The resource must hold a BitmapDrawable.
        return ((ResourceWriter) this.second).writeToFile(new BitmapResource(((BitmapDrawable) ((DrawableResource) resource).get()).getBitmap(), (BitmapPool) this.first), file, options);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        String decrypted;
        Map cache = (Map) this.first;
        // A cache hit returns at once. Only non-null decryptions are cached, so a failed key is
        // decrypted again on every call and returns defaultValue each time.
        String cached = (String) cache.get(key);
        if (cached != null) {
            return cached;
        }
        SecureResources resources = (SecureResources) this.second;
        DecryptHelper helper = resources.decrypter;
        // Mode 0 decrypts the value read under the "agc_" prefix. Any other mode reads under
        // "agc_plugin_" and, if its decryptor cannot be created, logs a warning and falls back to
        // a mode-0 decryptor.
        switch (helper.mode) {
            case 0:
                // The decryptor is created lazily and kept on the helper, so later calls reuse it.
                if (helper.decryptor == null) {
                    helper.decryptor = helper.createDecryptor();
                }
                decrypted = helper.decryptor.decrypt(com.bumptech.glide.c_2.c(helper.context, helper.name, "agc_", key), defaultValue);
                break;
            default:
                if (helper.decryptor == null) {
                    helper.decryptor = helper.createDecryptor();
                }
                if (helper.decryptor == null) {
                    Log.w("AGC_FlexibleDecrypt", "decrypt Flexible Decrypt error, use old instead");
                    helper.decryptor = new DecryptHelper(helper.context, helper.name, 0).createDecryptor();
                }
                decrypted = helper.decryptor.decrypt(com.bumptech.glide.c_2.c(helper.context, helper.name, "agc_plugin_", key), defaultValue);
                break;
        }
        if (decrypted == null) {
            return defaultValue;
        }
        cache.put(key, decrypted);
        return decrypted;
    }

    @Override
    public final void releaseBitmap(Bitmap bitmap) {
        // Reuses a key object from the pool queue when one is free, otherwise creates one, then
        // files the bitmap under its width, height and config.
        KeyPool pool = (KeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        Poolable poolable = (Poolable) ((Queue) pool.queue).poll();
        BitmapKey key = (BitmapKey) (poolable == null ? pool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedMap) this.second).put(key, bitmap);
    }

    public final ArrayList getDependentWorkSpecIds(String prerequisiteId) {
        // Returns every work spec id that lists prerequisiteId as a prerequisite. A null id binds
        // SQL NULL, which matches no rows under "=".
        SqlQuery query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        Database database = (Database) this.first;
        database.assertNotSuspending();
        Cursor cursor = DBUtil.query(database, query.query, false, null);
        // Both the cursor and the pooled query are released whether reading succeeds or throws,
        // and any exception is rethrown.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            cursor.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    public final boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        // The query yields 1 when no prerequisite of workSpecId is in a workspec row whose state
        // is not 2, and 0 otherwise. For example, two such prerequisites give 0, so the method
        // returns false.
        SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        Database database = (Database) this.first;
        database.assertNotSuspending();
        // With no row returned, the result stays false.
        boolean result = false;
        Cursor cursor = DBUtil.query(database, query.query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = true;
                if (cursor.getInt(0) == 0) {
                    result = false;
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final KeyData createKeyset(com.google.crypto.tink.shaded.protobuf.l_2 serializedFormat) throws GeneralSecurityException {
        Object manager = this.first;
        try {
            // Parses the serialized format, validates it and creates a key from it. It then builds
            // KeyData from the manager's type URL, the key serialized to bytes, and the manager's
            // material type.
            KeyFactory factory = ((KeyManager) manager).keyFactory();
            a0_2 format = factory.parse(serializedFormat);
            factory.validate(format);
            a0_2 key = factory.create(format);
            y_2 builder = KeyData.newBuilder();
            String typeUrl = ((KeyManager) manager).getKeyType();
            builder.e();
            KeyData.setTypeUrl((KeyData) builder.b, typeUrl);
            key.getClass();
            com.google.crypto.tink.shaded.protobuf.k_2 value;
            try {
                // Serializes into an array sized exactly by the key's reported size; any space
                // left after writing means the size and the written bytes disagree, and the method
                // throws.
                int size = key.b(null);
                byte[] bytes = new byte[size];
                com.google.crypto.tink.shaded.protobuf.p_2 output = new com.google.crypto.tink.shaded.protobuf.p_2(bytes, size);
                key.f(output);
                if (output.d - output.e != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                value = new com.google.crypto.tink.shaded.protobuf.k_2(bytes);
            } catch (IOException e) {
                throw new RuntimeException(key.c("ByteString"), e);
            }
            builder.e();
            KeyData.setValue((KeyData) builder.b, value);
            KeyMaterialType materialType = ((KeyManager) manager).keyMaterialType();
            builder.e();
            KeyData.setKeyMaterialType((KeyData) builder.b, materialType);
            return (KeyData) builder.b();
        } catch (g0_2 e2) {
            throw new GeneralSecurityException("Unexpected proto", e2);
        }
    }

    @Override
    public final int getSizeOf(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final Object get() {
        // first must be a Context; the service is looked up under the "connectivity" name on every
        // call.
        return (ConnectivityManager) ((Context) this.first).getSystemService("connectivity");
    }

    public final void setState(State state) {
        b0_2 liveData = (b0_2) this.first;
        boolean wasUnset = false;
        // Replaces f under the lock on a_4. j is posted to the main thread only if f held b0_2.k
        // before this call, so a call made while f already holds a state posts nothing.
        synchronized (liveData.a_4) {
            if (liveData.f == b0_2.k) {
                wasUnset = true;
            }
            liveData.f = state;
        }
        if (wasUnset) {
            ArchTaskExecutor.getInstance().postToMainThread(liveData.j);
        }
        // An AnimationStyle completes the future with that state, and a FailureState fails it with
        // its cause; any other state leaves the future unchanged.
        if (state instanceof AnimationStyle) {
            ((ResultFuture) this.second).set((AnimationStyle) state);
        } else if (state instanceof FailureState) {
            ((ResultFuture) this.second).setException(((FailureState) state).cause);
        }
    }

    @Override
    public final Bitmap acquireBitmap(int width, int height, Bitmap.Config config) {
        KeyPool pool = (KeyPool) this.first;
        Poolable poolable = (Poolable) ((Queue) pool.queue).poll();
        // Builds the lookup key from the same three values that releaseBitmap stores under, so the
        // bitmap is found by width, height and config.
        BitmapKey key = (BitmapKey) (poolable == null ? pool.create() : poolable);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedMap) this.second).get(key);
    }

    public static String bitmapKey(int width, int height, Bitmap.Config config) {
        // Example: 100, 200 and ARGB_8888 give "[100x200], ARGB_8888".
        return "[" + width + "x" + height + "], " + config;
    }

    @Override
    public final String createKeyFor(Bitmap bitmap) {
        return bitmapKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final Bitmap acquireAny() {
        return (Bitmap) ((GroupedMap) this.second).removeLast();
    }

    @Override
    public final String createKey(int width, int height, Bitmap.Config config) {
        return bitmapKey(width, height, config);
    }

    public ResourceReader(Animation animation) {
        this.kind = 3;
        this.first = animation;
        this.second = null;
    }

    public ResourceReader(Animator animator) {
        this.kind = 3;
        this.first = null;
        this.second = animator;
    }

    public ResourceReader(KeyManager keyManager, Class primitiveClass) {
        this.kind = 13;
        // The class is accepted only if the manager lists it among its supported primitives or if
        // it is Void; otherwise the exception message names both.
        if (keyManager.supportedPrimitives().contains(primitiveClass) || Void.class.equals(primitiveClass)) {
            this.first = keyManager;
            this.second = primitiveClass;
        } else {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", keyManager.toString(), primitiveClass.getName()));
        }
    }

    public ResourceReader(int color1, int color2, int color3) {
        this.kind = 2;
        this.first = new int[]{color1, color2, color3};
        // Three colors get evenly spaced stops at the start, middle and end.
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public ResourceReader() {
        this.kind = 4;
        this.first = new b0_2();
        this.second = new ResultFuture();
        // Runs setState with TileLayout.INITIAL_STATE so the holder starts from that state.
        setState(TileLayout.INITIAL_STATE);
    }

    public ResourceReader(Endpoint start, Endpoint end) {
        this.kind = 12;
        // The getClass calls throw NullPointerException if either endpoint is null.
        start.getClass();
        end.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.first = start;
        this.second = end;
    }

    public final KeyListener filterKeyListener(KeyListener keyListener) {
        // Number key listeners are returned unchanged; every other listener is passed through the
        // helper's impl.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((EditTextHelper) this.second).impl.getKeyListener(keyListener);
    }

    public ResourceReader(int startColor, int endColor) {
        this.kind = 2;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    public final void readEnabledAttribute(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        Context context = ((EditText) this.first).getContext();
        int[] attrs = Styleable.EDIT_TEXT;
        TypedArray array = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0);
        try {
            // Reads index 14 of Styleable.EDIT_TEXT, defaulting to true when it is absent; the
            // array is recycled even if reading throws.
            if (array.hasValue(14)) {
                enabled = array.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            array.recycle();
        }
        ((EditTextHelper) this.second).impl.setEnabled(enabled);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) this.second;
        // A null connection stays null without reaching impl; getClass here only null-checks the
        // helper.
        if (inputConnection == null) {
            helper.getClass();
            return null;
        }
        return helper.impl.onCreateInputConnection(inputConnection, editorInfo);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 7:
                return "AttributeStrategy:\n  " + ((GroupedMap) this.second);
            case 15:
                // Kind 15 prints a fixed string that leaves the key field empty.
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }

    public final byte[] allocateBytes(int size) {
        ArrayPool arrayPool = (ArrayPool) this.second;
        // Without an ArrayPool in second, a new array of the requested size is allocated;
        // otherwise the pool supplies it.
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.get(size, byte[].class);
    }
}
