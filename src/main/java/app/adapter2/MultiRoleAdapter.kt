package app.adapter2

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.b_2
import androidx.datastore.preferences.protobuf.g1_2
import androidx.datastore.preferences.protobuf.k_2
import androidx.datastore.preferences.protobuf.r_2
import androidx.fragment.app.a0_2
import androidx.fragment.app.r0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.AudienceNetworkActivityApi
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import k.l2_2
import k.o1_2
import l5.u_2
import app.view.lifecycle.c0_2
import app.view.lifecycle.f0_2
import app.view.lifecycle.s_2
import p4.v_2
import p4.w_2
import t4.d0_2
import t4.i0_2
import t4.j0_2
import t4.x_2
import t4.y_2
import wd.g0_2
import y0.k1_2
import y0.v1_2
import y0.y1_2
import zd.i1_2
import zd.p1_2
import zd.z1_2

open class MultiRoleAdapter : o1_2, l2_2, j.m_2, x1.c_2, o0.r_2, h5.a_2, t4.c_2, y_2, n4.c_2, i0_2,
    AudienceNetworkActivityApi {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(target: la.v1_2) {
        kind = 7
        this.target = target
    }

    @Throws(u_2::class)
    constructor(file: File, mode: String) {
        kind = 28
        // Opening failures are rethrown as u_2, the same type seek reports.
        target = try {
            RandomAccessFile(file, mode)
        } catch (e: FileNotFoundException) {
            throw u_2(e)
        }
    }

    constructor(output: r_2?) {
        kind = 13
        val charset: Charset = androidx.datastore.preferences.protobuf.g0_2.a
        if (output == null) {
            // Rejects null before target is assigned, so a constructed adapter never holds a null
            // output.
            throw NullPointerException("output")
        }
        target = output
        // Links the output back to this adapter so nested schemas write through these methods. It
        // must be set before any write, including the body written in writeGroup.
        output.b = this
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    constructor(kind: Int) {
        this.kind = kind
        // The target type depends on kind, and any kind not listed here gets an empty ArrayDeque.
        target = when (kind) {
            8 -> ConcurrentHashMap<Any, Any>()
            12 -> p1_2.c(y1_2.b)
            19 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 a public factory creates the asynchronous handler, so reflection is
                // needed only below that.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = l.d_2.b(mainLooper)
                } else {
                    // Asynchronous handler through the hidden constructor on older releases.
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // If the hidden constructor can't be reached, this falls back to an
                        // ordinary handler that is not asynchronous.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // Unwraps the constructor's own failure so unchecked exceptions and errors
                        // surface unchanged. Only checked causes get wrapped.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                handler
            }
            24 -> jb.c_2(this, 20)
            else -> ArrayDeque<Any>()
        }
    }

    constructor(view: View) {
        kind = 10
        // From API 30 the controller-based implementation is used and keeps the view. Older
        // releases use c0_2.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = f0_2(view)
            controller.b = view
            target = controller
        } else {
            target = c0_2(view)
        }
    }

    constructor(controller: WindowInsetsController) {
        kind = 10
        val compat = f0_2(null)
        compat.c = controller
        target = compat
    }

    constructor() {
        kind = 14
        target = if (Build.VERSION.SDK_INT >= 28) e1.d_2() else e1.c_2()
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 11
        target = if (Build.VERSION.SDK_INT >= 25) {
            s0.e_2(contentUri, description, linkUri)
        } else {
            g.e_2(contentUri, description, linkUri, 6, 0)
        }
    }

    constructor(buffer: ByteBuffer) {
        kind = 15
        target = buffer
        // This changes the byte order of the caller's buffer itself. readUnsignedInt and other
        // reads through this adapter rely on big-endian order.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(data: ClipData, source: Int) {
        kind = 9
        target = if (Build.VERSION.SDK_INT >= 31) {
            n0.c_2(data, source)
        } else {
            n0.e_2(data, source)
        }
    }

    fun skip(count: Int) {
        // Buffer.position throws IllegalArgumentException if the new position is negative or past
        // the limit.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(buffer.position() + count)
    }

    fun tryUpdate(newState: v1_2) {
        val stateFlow = target as i1_2
        var current: Any?
        var updated: v1_2
        do {
            val flow = stateFlow as z1_2
            current = flow.j()
            updated = current as v1_2
            // Empty or initial states are replaced unconditionally. Any state type other than
            // these three throws.
            if (updated !is k1_2 && updated != y1_2.b) {
                if (updated !is y0.e_2) {
                    if (updated !is y0.i1_2) {
                        throw a0_2(0)
                    }
                    // Continue jumps to the while test with updated still equal to current, so the
                    // compare-and-set writes the same value back. The loop then ends with the
                    // state unchanged, or retries if another writer changed it in between.
                    continue
                }
                val version = updated.a
                // Only a strictly newer version replaces a stored one. With 5 stored, an incoming
                // 5 is dropped and an incoming 6 is written.
                if (newState.a <= version) {
                    continue
                }
            }
            updated = newState
        } while (!flow.i(current, updated))
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        (target as r_2).S(fieldNumber, value)
    }

    fun writeBytes(fieldNumber: Int, value: k_2) {
        (target as r_2).U(fieldNumber, value)
    }

    /**
     * Raw bits keep NaN payloads unchanged, so the value is written exactly as stored, as a fixed
     * 64-bit field.
     */
    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = target as r_2
        output.Y(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as r_2).a0(fieldNumber, value)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as r_2).W(fieldNumber, value)
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as r_2).Y(fieldNumber, value)
    }

    /**
     * Same as writeDouble, using the 32-bit raw bits.
     */
    fun writeFloat(fieldNumber: Int, value: Float) {
        val output = target as r_2
        output.W(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    fun writeGroup(fieldNumber: Int, schema: g1_2, value: Any) {
        val output = target as r_2
        val message = value as b_2
        // Start-group tag, message body, end-group tag.
        output.g0(fieldNumber, 3)
        schema.b(message, output.b)
        output.g0(fieldNumber, 4)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as r_2).a0(fieldNumber, value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as r_2).j0(fieldNumber, value)
    }

    fun writeMessage(fieldNumber: Int, schema: g1_2, value: Any) {
        (target as r_2).c0(fieldNumber, value as b_2, schema)
    }

    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as r_2).W(fieldNumber, value)
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as r_2).Y(fieldNumber, value)
    }

    // Zigzag-encoded.
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as r_2).h0(fieldNumber, (value shr 31) xor (value shl 1))
    }

    // Zigzag-encoded.
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as r_2).j0(fieldNumber, (value shr 63) xor (value shl 1))
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as r_2).h0(fieldNumber, value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as r_2).j0(fieldNumber, value)
    }

    override fun a(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun b(menu: j.o_2) {
        // Kind 5 holds an ActionMenuView. Every other kind is treated as a Toolbar.
        when (kind) {
            5 -> {
                val callback = (target as ActionMenuView).v
                callback?.b(menu)
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.t
                // Menu providers are notified only when there is no presenter or k() returns
                // false.
                if (presenter == null || !presenter.k()) {
                    for (provider in toolbar.G.b as CopyOnWriteArrayList<s_2>) {
                        (provider as r0_2).a.s(menu)
                    }
                }
            }
        }
    }

    override fun c(menu: j.o_2, item: MenuItem): Boolean {
        var handled = false
        when (kind) {
            5 -> {
                val listener = (target as ActionMenuView).A
                if (listener != null) {
                    val toolbarListener = listener as jb.c_2
                    if ((toolbarListener.b as Toolbar).G.a(item)) {
                        handled = true
                    }
                }
                return handled
            }
            else -> return false
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: f0.g_2,
        resources: Resources,
        style: Int
    ): Typeface? {
        val extractor = jb.c_2(this, 4)
        // No matching entry in the family gives null.
        val fontEntry = findBestMatch(entry.a, style, extractor) as f0.h_2? ?: return null
        val resourceId = fontEntry.f
        val fileName = fontEntry.a
        val typeface = g0.g_2.a.createFromResourcesFontFile(context, resources, resourceId, fileName, style)
        if (typeface != null) {
            val key = g0.g_2.b(resources, resourceId, fileName, 0, style)
            g0.g_2.b.put(key, typeface)
        }
        var nativeHandle: Long
        // The handle is read reflectively and falls back to 0 if the field is missing or
        // inaccessible.
        if (typeface != null) {
            try {
                val field = Typeface::class.java.getDeclaredField("native_instance")
                field.isAccessible = true
                nativeHandle = (field.get(typeface) as Number).toLong()
            } catch (e: NoSuchFieldException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                nativeHandle = 0L
            } catch (e: IllegalAccessException) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e)
                nativeHandle = 0L
            }
        } else {
            nativeHandle = 0L
        }
        // Only typefaces whose native handle could be read are recorded in the map.
        if (nativeHandle != 0L) {
            val entries = target as ConcurrentHashMap<Long, f0.g_2>
            entries[nativeHandle] = entry
        }
        return typeface
    }

    /**
     * These overrides forward to the target activity and require target to be one.
     */
    override fun dump(prefix: String?, fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        AudienceNetworkActivity.`access$1201`(target as AudienceNetworkActivity, prefix, fd, writer, args)
    }

    override fun e(): Any {
        when (kind) {
            21 -> {
                val factory = target as na.c_2
                return v_2(
                    factory.a as s4.d_2, factory.b as s4.d_2, factory.c as s4.d_2, factory.d as s4.d_2,
                    factory.e as w_2, factory.f as p4.y_2, factory.g_3 as m0.c_2
                )
            }
            else -> try {
                // Each call gets a fresh digest instance. A missing SHA-256 provider is rethrown
                // unchecked.
                return r4.i_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun finish(requestCode: Int) {
        AudienceNetworkActivity.`access$601`(target as AudienceNetworkActivity)
    }

    override fun g() {
        x1.d_2.b.g()
    }

    override fun h(code: Int, data: Any?) {
        // Forwards the result first, then sets the receiver's result code to the same value.
        x1.d_2.b.h(code, data)
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun i(data: Any, file: File, options: n4.n_2): Boolean {
        val input = data as InputStream
        // Borrows a 64 KiB array from the pool. The finally block returns it on every path.
        val buffer = (target as q4.h_2).c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // Closing inside the try makes a failed flush count as failure. The second close in
            // finally is then a no-op on the already closed stream.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            (target as q4.h_2).g(buffer)
        }
        return success
    }

    override fun j(menu: j.o_2, item: MenuItem) {
        (target as j.i_2).g.removeCallbacksAndMessages(menu)
    }

    override fun k(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.o_2(target as ContentResolver, uri, 1)
    }

    /**
     * ByteBuffer.wrap shares the array, so later changes to bytes show through the buffer.
     */
    override fun l(bytes: ByteArray): Any {
        return ByteBuffer.wrap(bytes)
    }

    override fun m(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = target as m2.m_2
        // Moves one page back and reports the action as handled even when viewPager.r blocks the
        // move.
        val item = pager.currentItem - 1
        val viewPager = provider.e
        if (viewPager.r) {
            viewPager.b(item)
        }
        return true
    }

    override fun n(menu: j.o_2, item: j.q_2) {
        val popup = target as j.i_2
        // Clears every pending call, not just those for this menu, before scheduling the next one.
        popup.g.removeCallbacksAndMessages(null)
        val size = popup.i.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (popup.i[index] as j.h_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // next is null when the menu is the last entry.
        index++
        val next = if (index < popup.i.size) popup.i[index] as j.h_2 else null
        val runnable = j.g_2(this, next, item, menu, 0)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is the message token, so j() can cancel this delayed call with
        // removeCallbacksAndMessages(menu).
        popup.g.postAtTime(runnable, menu, uptime)
    }

    open fun createFromFontInfo(context: Context, fonts: Array<k0.i_2>, style: Int): Typeface? {
        var stream: InputStream? = null
        // An empty array returns null. Otherwise findBestMatch always picks at least the first
        // entry, which the !! below relies on.
        if (fonts.size < 1) {
            return null
        }
        val font = findBestInfo(style, fonts)
        try {
            stream = context.contentResolver.openInputStream(font!!.a)
            return createFromInputStream(context, stream)
        } catch (e: IOException) {
            return null
        } finally {
            // Runs on every path, including a null stream when opening failed.
            g0_2.c(stream)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AudienceNetworkActivity.`access$1101`(target as AudienceNetworkActivity, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        AudienceNetworkActivity.`access$801`(target as AudienceNetworkActivity)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        AudienceNetworkActivity.`access$901`(target as AudienceNetworkActivity, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AudienceNetworkActivity.`access$001`(target as AudienceNetworkActivity, savedInstanceState)
    }

    override fun onDestroy() {
        AudienceNetworkActivity.`access$701`(target as AudienceNetworkActivity)
    }

    override fun onPause() {
        AudienceNetworkActivity.`access$201`(target as AudienceNetworkActivity)
    }

    override fun onResume() {
        AudienceNetworkActivity.`access$301`(target as AudienceNetworkActivity)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        AudienceNetworkActivity.`access$501`(target as AudienceNetworkActivity, outState)
    }

    override fun onStart() {
        AudienceNetworkActivity.`access$101`(target as AudienceNetworkActivity)
    }

    override fun onStop() {
        AudienceNetworkActivity.`access$401`(target as AudienceNetworkActivity)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return AudienceNetworkActivity.`access$1001`(target as AudienceNetworkActivity, event)
    }

    override fun p(factory: d0_2): x_2 {
        return when (kind) {
            // Kind 24 relies on the jb.c_2 created by the kind constructor.
            24 -> t4.e_2(target as jb.c_2, 1)
            else -> j0_2(this)
        }
    }

    // Copies the stream into a temporary file and loads the typeface from it.
    open fun createFromInputStream(context: Context, stream: InputStream?): Typeface? {
        // No temporary file means no typeface.
        val file = g0_2.n(context) ?: return null
        try {
            if (!g0_2.e(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temporary file is removed on every path, after the typeface has been created
            // from it or creation has failed.
            file.delete()
        }
    }

    // Copies the font resource into a temporary file and loads the typeface from it.
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        resourceId: Int,
        fileName: String?,
        style: Int
    ): Typeface? {
        val file = g0_2.n(context) ?: return null
        try {
            if (!g0_2.d(file, resources, resourceId)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun findBestInfo(style: Int, fonts: Array<k0.i_2>): k0.i_2? {
        return findBestMatch(fonts, style, ea.c_2(this, 5)) as k0.i_2?
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun generateFontRequestFrom(info: ProviderInfo, manager: PackageManager): k0.d_2 {
        val authority = info.authority
        val packageName = info.packageName
        val signatures = (target as e9.e_2).C(manager, packageName)
        val list = ArrayList<ByteArray>()
        for (signature in signatures) {
            list.add(signature.toByteArray())
        }
        // All signatures go into one list, which becomes the single certificate set of the
        // request.
        val certificates = Collections.singletonList(list)
        return k0.d_2(authority, certificates, packageName, "emojicompat-emoji-font")
    }

    fun currentState(): v1_2 {
        return (target as i1_2 as z1_2).j() as v1_2
    }

    // Returns the stored id for the key and stores the next one, wrapping to 0 after Int.MAX_VALUE.
    fun nextId(key: String): Int {
        val database = target as WorkDatabase
        // k() is reached only after both the read and the write succeed, and i() runs even when
        // either throws. Stored 41 returns 41 and stores 42, an absent key returns 0 and stores 1,
        // and Int.MAX_VALUE stores 0.
        database.c()
        var id = 0
        try {
            val stored = database.n().b(key)
            id = if (stored != null) stored.toInt() else 0
            val next = if (id != Int.MAX_VALUE) id + 1 else 0
            database.n().e(x2.d_2(key, next))
            database.k()
        } finally {
            database.i()
        }
        return id
    }

    @Throws(u_2::class)
    fun seek(position: Long) {
        try {
            (target as RandomAccessFile).seek(position)
        } catch (e: IOException) {
            throw u_2(e)
        }
    }

    fun syncAndClose() {
        val file = target as RandomAccessFile?
        val handler: Handler = j5.a_2.a
        if (file != null) {
            try {
                // Syncing before close pushes written data to storage. Every failure is swallowed,
                // and a null target does nothing.
                file.fd.sync()
                file.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    fun readUnsignedInt(): Long {
        // The mask turns a negative int into its unsigned value, so bytes FF FF FF FF read as
        // 4294967295, not -1.
        return (target as ByteBuffer).int.toLong() and 0xffffffffL
    }

    companion object {
        // Picks the entry whose weight is closest to the requested style, preferring a matching italic flag.
        @JvmStatic
        fun findBestMatch(candidates: Array<out Any?>, style: Int, extractor: g0.m_2): Any? {
            // Style bit 1 selects weight 700 and bit 2 selects italic. The weight distance is
            // doubled, so an italic mismatch (cost 1) only breaks ties between equally distant
            // weights. For style 3, a weight-700 upright entry scores 1 and a weight-600 italic
            // entry scores 200, so the upright one wins. On equal scores the earlier candidate is
            // kept, and an empty array returns null.
            val targetWeight = if ((style and 1) == 0) 400 else 700
            val italic = (style and 2) != 0
            var best: Any? = null
            var bestScore = Int.MAX_VALUE
            for (candidate in candidates) {
                val score = Math.abs(extractor.n(candidate) - targetWeight) * 2 +
                    (if (extractor.f(candidate) == italic) 0 else 1)
                if (best == null || bestScore > score) {
                    best = candidate
                    bestScore = score
                }
            }
            return best
        }
    }
}
