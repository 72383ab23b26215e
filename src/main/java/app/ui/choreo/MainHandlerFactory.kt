package app.ui.choreo

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Builds an asynchronous Handler on a given looper through reflection on hidden Handler APIs, so
 * its messages are not held back by synchronization barriers. mainHandlerWrapper is built once on
 * the main looper when the object initializes and is null if that throws.
 */
object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainHandlerWrapper: MainHandlerWrapper? = runCatching {
        MainHandlerWrapper(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     * From API 28 the static createAsync is invoked, and reflection errors propagate. Below that,
     * the hidden (Looper, Callback, boolean) constructor is used, and a plain synchronous Handler
     * is returned when that constructor is missing.
     */
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28+：通过反射创建异步 Handler
            @Suppress("DiscouragedPrivateApi")
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            method.invoke(null, looper) as Handler
        } else {
            try {
                // 低版本：使用反射调用隐藏构造函数 (Looper, Callback, boolean)
                @Suppress("DiscouragedPrivateApi")
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // 回退到普通 Handler
                Handler(looper)
            }
        }
    }
}
