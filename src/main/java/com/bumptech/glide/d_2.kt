package com.bumptech.glide

import reward.RewardAdAdapter
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.os.Build
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import com.google.android.material.resources.MaterialAttributes
import kotlinx.coroutines.channels.ReceiveChannel
import com.braronor.deviceinfo.DeviceInfoApp
import com.braronor.deviceinfp.R
import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.`$Gson$Types`
import okhttp3.internal.closeQuietly
import kotlinx.coroutines.flow.FlowCollector
import app.flow.ThrowingFlowCollector
import app.listener.ResultCallback
import helpers.Permissions
import ads.NativeAdHolder
import ads.tencent.AdTaskManager
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.math.BigInteger
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.Socket
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.CancellationException
import coroutine.EmptyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.FunctionBase
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import app.file.FileItem
import app.file.FileSystemProvider
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import shape.render.CornerTreatment

abstract class d_2 {
    abstract fun h0()

    abstract fun i0()

    abstract fun j0()

    abstract fun k0(title: String)

    abstract fun l0(item: AdTaskManager)

    abstract fun m0(holder: NativeAdHolder)

    abstract fun n0(adapter: RewardAdAdapter)

    abstract fun o0()

    companion object {

        @JvmField
        val m = EmptyState(false)

        @JvmField
        val n = EmptyState(true)

        // kotlinx's Symbol class is not public API; these fields are plain named markers compared
        // by identity.
        @JvmField
        val CLOSED = symbol("CLOSED")

        // Each call builds a new anonymous object, so two markers made from the same name are
        // still different under ===. The name only shows in toString; for example,
        // symbol("SEALED") prints "<SEALED>".
        @JvmStatic
        private fun symbol(name: String): Any = object {
            override fun toString() = "<$name>"
        }

        // Like CLOSED, this marker and h, i, j, k and l below carry meaning only through identity,
        // so they must be compared with === and never recreated.
        @JvmField
        val a = symbol("NO_DECISION")

        // A shared zero-length Type array, so a caller needing an empty result does not have to
        // allocate one.
        @JvmField
        val b_3: Array<Type> = arrayOf()

        // Unit labels indexed by the step count w computes, from 0 for bytes up to 4. Because w
        // stops scaling at step 4, this array needs exactly five entries.
        @JvmField
        val c = arrayOf("B", "KB", "MB", "GB", "TB")

        // C0 reads index 0 as the view's android:theme and index 1 as the app-namespace theme, and
        // uses the second only when the first is absent, so this order fixes their priority.
        @JvmField
        val d = intArrayOf(android.R.attr.theme, R.attr.theme)

        // Single-attribute array passed to obtainStyledAttributes in C0, which reads the overlay
        // from index 0.
        @JvmField
        val e_3 = intArrayOf(R.attr.materialThemeOverlay)

        @JvmField
        val f = intArrayOf(android.R.attr.stateListAnimator)

        // Lowercase hexadecimal digits in value order, so index n holds the digit for n.
        @JvmField
        val g_3 = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val h = symbol("COMPLETING_ALREADY")

        @JvmField
        val i = symbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val j = symbol("COMPLETING_RETRY")

        @JvmField
        val k = symbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val l = symbol("SEALED")

        // The CLOSED marker means there is no segment. Any other object is the segment itself
        // (kotlinx's Segment class is internal, so the result is typed Any).
        @JvmStatic
        fun P(obj: Any?): Any {
            if (obj === CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            // The !! turns a null obj into a NullPointerException, so only a value that is neither
            // null nor CLOSED comes back.
            return obj!!
        }

        // coroutineScope returns only after block and every coroutine it launched have finished. A
        // failure in any child cancels the others and is rethrown here.
        @JvmStatic
        suspend fun m(block: suspend CoroutineScope.() -> Any?): Any? {
            return coroutineScope(block)
        }

        // Runs block with receiver in this thread. Any throwable it raises, including a failed
        // arity check, is thrown to the caller; a suspended block returns COROUTINE_SUSPENDED and
        // resumes coroutine later.
        @JvmStatic
        fun y0(coroutine: Continuation<Any?>, receiver: Any?, block: Function2<Any?, Any?, Any?>): Any? {
            // A suspend lambda with a receiver compiles to a two-argument function taking the
            // receiver and then the continuation. That is why the arity must be exactly 2 and why
            // coroutine is passed second.
            c(2, block)
            return block.invoke(receiver, coroutine)
        }

        // Lambdas that can create their own continuation do so; others are wrapped by the
        // standard library.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun o(receiver: Any?, completion: Continuation<Any?>, block: Function2<Any?, Any?, Any?>): Continuation<Any?> {
            // The returned continuation has not run yet: block starts only when the caller resumes
            // it, and its result or exception then goes to completion. Because it is not
            // intercepted, resuming it does not dispatch; X can wrap it for that.
            return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>
        }

        // Returns 0 for a missing item, or for a directory whose listing is empty, without reading
        // its own length. A directory whose listing is null still goes to e, which then counts
        // only its own length. Everything else is summed by e.
        @JvmStatic
        fun d(i: FileItem): Long {
            if (!i.exists())
                return 0
            if (i.isDirectory2()) {
                val files = i.listChildren()
                if (files != null && files.isEmpty())
                    return 0
            }
            return e(i)
        }

        // Recursive sum: a file contributes its length, and a directory its own length plus the
        // totals of all its descendants. Children are cast to FileItem, so a listing holding other
        // objects throws ClassCastException. The recursion is as deep as the directory nesting.
        @JvmStatic
        fun e(file: FileItem): Long {
            if (file.isFile()) {
                return file.length()
            }
            var total = file.length()
            val children = file.listChildren()
            if (children != null) {
                for (child in children) {
                    total += e(child as FileItem)
                }
            }
            return total
        }

        // Classifies the active network as a small code. It returns 0 when there is no
        // ConnectivityManager or no available active network, and 5 for Wi-Fi. Mobile subtypes
        // give 1 for the GPRS-to-GSM group, 2 for the UMTS, HSPA and EVDO group, 3 for LTE and
        // IWLAN, and 4 for NR. Any other transport gives -1. f0 and b0 build their answers on
        // these codes.
        @JvmStatic
        fun M(): Int {
            val cm = com.braronor.deviceinfo.DeviceInfoApp.instance
                .getSystemService("connectivity") as android.net.ConnectivityManager? ?: return 0
            val ni = cm.activeNetworkInfo
            if (ni != null && ni.isAvailable) {
                return when (ni.type) {
                    android.net.ConnectivityManager.TYPE_WIFI -> 5
                    android.net.ConnectivityManager.TYPE_MOBILE -> when (ni.subtype) {
                        android.telephony.TelephonyManager.NETWORK_TYPE_GPRS -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_EDGE -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_CDMA -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_IDEN -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_GSM -> 1
                        android.telephony.TelephonyManager.NETWORK_TYPE_UMTS -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_HSPA -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0 -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 2
                        android.telephony.TelephonyManager.NETWORK_TYPE_LTE -> 3
                        android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN -> 3
                        android.telephony.TelephonyManager.NETWORK_TYPE_NR -> 4
                        else -> {
                            // Subtypes not listed above are matched by name: the three names here
                            // count as 2, any other non-empty name gives -1, and an empty or null
                            // name gives 0.
                            val nt = ni.subtypeName
                            if (!TextUtils.isEmpty(nt)) {
                                when {
                                    nt.equals("TD-SCDMA", ignoreCase = true) ||
                                            nt.equals("WCDMA", ignoreCase = true) ||
                                            nt.equals("CDMA2000", ignoreCase = true) -> 2
                                    else -> -1
                                }
                            } else 0
                        }
                    }
                    else -> -1
                }
            }
            return 0
        }

        @JvmStatic
        fun v(l: Long): String {
            // Joins w's number and unit with a space; for example, 1536 gives "1.50 KB", 2048
            // gives "2 KB" and 0 gives "0 B".
            return w(l, 1024L).joinToString(" ")
        }

        @JvmStatic
        fun v0(l: Long): String {
            return v(l)
        }

        @JvmStatic
        fun f0(): Boolean {
            // True only when M reports Wi-Fi and the WifiManager supplies connection info.
            return M() == 5 && T() != null
        }

        @JvmStatic
        fun b0(): Boolean {
            val networkType = M()
            // Any mobile code from 1 to 4 counts. The codes 0 (no network), 5 (Wi-Fi) and -1
            // (other transport or an unknown subtype name) do not.
            return networkType == 1 || networkType == 2 || networkType == 3 || networkType == 4
        }

        @JvmStatic
        fun c0(app: Context): Boolean {
            val tm = app.getSystemService("phone") as android.telephony.TelephonyManager? ?: return false
            // On API 26 and later this reads the public isDataEnabled property; older releases
            // call getDataEnabled by reflection. Any exception on either path, such as a missing
            // method or a SecurityException, yields false, as does a null TelephonyManager.
            return try {
                if (Build.VERSION.SDK_INT >= 26) {
                    tm.isDataEnabled
                } else {
                    tm.javaClass.getDeclaredMethod("getDataEnabled").invoke(tm) as Boolean
                }
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun d0(): Boolean {
            val tm = com.braronor.deviceinfo.DeviceInfoApp.instance
                .getSystemService("phone") as android.telephony.TelephonyManager? ?: return false
            // On API 23 and later the answer comes from phoneCount. Earlier releases try
            // getSimCount and then isMultiSimEnabled by reflection, each failure falling through
            // to the next and the last failure to false. A getSimCount result of exactly 1 returns
            // false without trying the second method.
            if (Build.VERSION.SDK_INT >= 23) {
                return tm.phoneCount > 1
            }
            try {
                val m = android.telephony.TelephonyManager::class.java.getMethod("getSimCount")
                m.isAccessible = true
                return m.invoke(tm) as Int > 1
            } catch (ignored: Exception) {
            }
            return try {
                val m = android.telephony.TelephonyManager::class.java.getMethod("isMultiSimEnabled")
                m.isAccessible = true
                m.invoke(tm) as Boolean
            } catch (ignored: Exception) {
                false
            }
        }

        @JvmStatic
        fun W(i: Int): String =
            "${i and 0xff}.${(i shr 8) and 0xff}.${(i shr 16) and 0xff}.${(i shr 24) and 0xff}"

        @JvmStatic
        fun T(): WifiInfo? {
            // Returns null only when no WifiManager is found; otherwise it returns whatever
            // connectionInfo gives.
            val wm = DeviceInfoApp.instance
                .getSystemService("wifi") as android.net.wifi.WifiManager? ?: return null
            return wm.connectionInfo
        }

        @JvmStatic
        fun J(): String {
            try {
                // Walks every interface and address, keeps non-loopback IPv6 addresses in
                // first-seen order without duplicates, and joins them with newlines. Link-local
                // addresses are not filtered out. No interfaces, no matching addresses, or any
                // exception during the walk all give the localized unknown string.
                val enumeration = NetworkInterface.getNetworkInterfaces() ?: return DeviceInfoApp.instance.getString(R.string.unknown)
                val ips = mutableListOf<String>()
                while (enumeration.hasMoreElements()) {
                    val networkInterface = enumeration.nextElement() ?: continue

                    val inetAddresses = networkInterface.getInetAddresses() ?: continue
                    while (inetAddresses.hasMoreElements()) {
                        val inetAddress = inetAddresses.nextElement()
                        if (inetAddress is Inet6Address && !inetAddress.isLoopbackAddress) {
                            val hostAddress = inetAddress.hostAddress
                            if (!TextUtils.isEmpty(hostAddress) && !ips.contains(hostAddress))
                                ips.add(hostAddress!!)
                        }
                    }
                }
                if (ips.isNotEmpty())
                    return TextUtils.join("\n", ips)
            } catch (ignored: Exception) {
            }

            return DeviceInfoApp.instance.getString(R.string.unknown)
        }

        @JvmStatic
        fun F(): DhcpInfo? {
            val wm = DeviceInfoApp.instance
                .getSystemService("wifi") as android.net.wifi.WifiManager?
            if (wm != null) {
                return wm.dhcpInfo
            }
            return null
        }

        @JvmStatic
        fun D0(stream: OutputStream?, content: String): Boolean {
            // Both the writer and the stream are closed in finally whatever happens, so the caller
            // gives up ownership of stream. Closing the writer already closes the stream, and the
            // second close is quiet.
            var printWriter: PrintWriter? = null
            return try {
                printWriter = PrintWriter(stream)
                printWriter.print(content)
                // PrintWriter keeps write errors to itself (checkError) instead of throwing them.
                !printWriter.checkError()
            } catch (e: IOException) {
                false
            } finally {
                printWriter?.closeQuietly()
                stream?.closeQuietly()
            }
        }

        @JvmStatic
        fun H(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun a0(obj: Any?): Boolean {
            // Pairs with P: a true result means P would throw for the same value.
            return obj === CLOSED
        }

        @JvmStatic
        fun h(type: Type?) {
            // Only primitive classes, such as Int::class.javaPrimitiveType, fail, with the
            // IllegalArgumentException that checkArgument throws. Every other Type, including
            // null, passes.
            `$Gson$Preconditions`.checkArgument(!(type is Class<*>) || !type.isPrimitive)
        }

        @JvmStatic
        fun u(a: Type?, b: Type?): Boolean {
            // Compares Types by structure, so two different implementations of List<String> are
            // equal. Null equals only null: a null a with a non-null b reaches the TypeVariable
            // branch and returns false.
            if (a === b) {
                return true
            } else if (a is Class<*>) {
                return a == b
            } else if (a is ParameterizedType) {
                if (b !is ParameterizedType) {
                    return false
                }
                // Type arguments are compared with Arrays.equals, so nested arguments rely on
                // their own equals rather than on this method.
                return Objects.equals(a.ownerType, b.ownerType) &&
                        a.rawType == b.rawType &&
                        Arrays.equals(a.actualTypeArguments, b.actualTypeArguments)
            } else if (a is GenericArrayType) {
                if (b !is GenericArrayType) {
                    return false
                }
                return u(a.genericComponentType, b.genericComponentType)
            } else if (a is WildcardType) {
                if (b !is WildcardType) {
                    return false
                }
                return Arrays.equals(a.upperBounds, b.upperBounds) &&
                        Arrays.equals(a.lowerBounds, b.lowerBounds)
            } else if (a !is TypeVariable<*>) {
                return false
            } else if (b !is TypeVariable<*>) {
                return false
            } else {
                // Type variables match when they are declared by the same class, method or
                // constructor and have the same name; T of two different classes therefore
                // differs.
                return a.genericDeclaration === b.genericDeclaration && a.name == b.name
            }
        }

        @JvmStatic
        fun t(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            // Case-insensitive matching compares the uppercase forms and then the lowercase forms
            // of those, which catches letters whose uppercase mappings differ but whose lowercase
            // forms agree. For example, 'a' and 'A' match. With ignoreCase false, only exact
            // equality counts.
            if (char1 == char2) {
                return true
            } else if (!ignoreCase) {
                return false
            } else {
                val upper1 = Character.toUpperCase(char1)
                val upper2 = Character.toUpperCase(char2)
                return !(upper1 != upper2 && Character.toLowerCase(upper1) != Character.toLowerCase(upper2))
            }
        }

        @JvmStatic
        fun c(i: Int, obj: Any?) {
            // Kotlin lambdas report their declared arity through FunctionBase. Other
            // implementations from Function0 to Function4 are mapped by interface, and anything
            // else gets -1. A null obj passes, while a non-function or a wrong arity ends in A0:
            // c(2, a one-parameter lambda) throws ClassCastException "... cannot be cast to
            // kotlin.jvm.functions.Function2".
            val arity: Int
            if (obj is FunctionBase<*>) {
                arity = obj.arity
            } else if (obj is Function0<*>) {
                arity = 0
            } else if (obj is Function1<*, *>) {
                arity = 1
            } else if (obj is Function2<*, *, *>) {
                arity = 2
            } else if (obj is Function3<*, *, *, *>) {
                arity = 3
            } else {
                arity = if (obj is Function4<*, *, *, *, *>) 4 else -1
            }

            if (obj === null || (obj is Function<*> && arity == i)) {
                return
            }
            A0(obj, "kotlin.jvm.functions.Function$i")
        }

        @JvmStatic
        fun A0(obj: Any?, to: String): Nothing {
            // The message uses the object's class name, or "null". The exception is passed to
            // c_2.P before it is thrown, and the Nothing return type tells callers this call never
            // returns normally.
            val txt = (obj?.javaClass?.name ?: "null") + " cannot be cast to " + to
            val exception = ClassCastException(txt)
            c_2.P(d_2::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        suspend fun z0(e: Exception) {
            // Always suspends. The continuation is handed to Dispatchers.Default, which later
            // resumes it with e through its own interceptor, so e reaches the caller only after a
            // dispatch rather than being thrown synchronously.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable {
                    continuation.intercepted().resumeWithException(e)
                })
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun X(continuation: Continuation<Any?>): Continuation<Any?> {
            // The intercepted wrapper dispatches resumptions through the context's
            // ContinuationInterceptor instead of running them in the resuming thread.
            return continuation.intercepted()
        }

        @JvmStatic
        fun i(i: Int) {
            // Accepts radixes 2 through 36 inclusive. For example, 37 throws "radix 37 was not in
            // valid range 2..36", where the range text comes from IntRange's toString.
            if (i !in 2..36)
                throw IllegalArgumentException("radix $i was not in valid range ${2..36}")
        }

        @JvmStatic
        fun C(): Int {
            // Reads cellLocation: a GSM location yields its cell id and a CDMA location its base
            // station id. A missing TelephonyManager, a null or other location type, or any
            // exception such as a SecurityException without location permission gives -1.
            val tm = com.braronor.deviceinfo.DeviceInfoApp.instance
                .getSystemService("phone") as android.telephony.TelephonyManager? ?: return -1
            return try {
                when (val loc = tm.cellLocation) {
                    is android.telephony.gsm.GsmCellLocation -> loc.cid
                    is android.telephony.cdma.CdmaCellLocation -> loc.baseStationId
                    else -> -1
                }
            } catch (e: Exception) {
                -1
            }
        }

        @JvmStatic
        fun K(): Int {
            // Same lookup as C, but for the area: the location area code on GSM and the network id
            // on CDMA, with -1 in every fallback case.
            val tm = com.braronor.deviceinfo.DeviceInfoApp.instance
                .getSystemService("phone") as android.telephony.TelephonyManager? ?: return -1
            return try {
                when (val loc = tm.cellLocation) {
                    is android.telephony.gsm.GsmCellLocation -> loc.lac
                    is android.telephony.cdma.CdmaCellLocation -> loc.networkId
                    else -> -1
                }
            } catch (e: Exception) {
                -1
            }
        }

        @JvmStatic
        fun w(l: Long, l1: Long): Array<String> {
            // Divides by l1 while the value exceeds 1, stopping before the quotient would drop
            // below 1 or after four steps. With l1 = 1024, 1536 becomes 1.5 at step 1 and stops
            // because 1.5/1024 < 1; 1023 stays at step 0; and 1024^5 stops at step 4 as 1024 TB.
            // The step count indexes c.
            var f1 = l.toFloat()
            var i = 0
            while (f1 > 1 && i < 4) {
                val f2 = f1 / l1
                if (f2 < 1) break
                f1 = f2
                i++
            }

            // Locale.US fixes the decimal point as '.', so stripping ".00" turns "2.00" into "2";
            // under a comma locale the text would be "2,00" and never match. Only an exact .00 is
            // removed, so "1.50" keeps its zero.
            val formatted = String.format(Locale.US, "%.2f", f1)
            return arrayOf(formatted.replace(".00", ""), c[i])
        }

        @JvmStatic
        fun f(file: File): Long {
            // Same recursive sum as e, but over java.io.File. listFiles returns null for a
            // directory it cannot read, and that directory's own length is then the whole result.
            if (file.isFile)
                return file.length()
            var result = file.length()
            val content = file.listFiles()

            if (content != null && content.isNotEmpty())
                for (child in content)
                    result += f(child)
            return result
        }

        @JvmStatic
        fun N(type: Type?): Class<*> {
            // Maps a Type to its raw class: List<String> becomes List, and a generic array such as
            // List<String>[] becomes List[] by creating a zero-length array of the raw component
            // and taking its class. A type variable becomes Object, and a wildcard becomes the raw
            // class of its first upper bound, so ? super Foo gives Object. Anything else,
            // including null, throws IllegalArgumentException.
            if (type is Class<*>) {
                return type
            } else if (type is ParameterizedType) {
                val rawType = type.rawType
                `$Gson$Preconditions`.checkArgument(rawType is Class<*>)
                return rawType as Class<*>
            } else if (type is GenericArrayType) {
                return java.lang.reflect.Array.newInstance(
                    N(type.genericComponentType), 0
                ).javaClass
            } else if (type is TypeVariable<*>) {
                return Any::class.java
            } else if (type is WildcardType) {
                return N(type.upperBounds[0])
            } else {
                val className = if (type == null) "null" else type.javaClass.name
                throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $className")
            }
        }

        @JvmStatic
        fun I(context: Type?, rawType: Class<*>, supertype: Class<*>): Type? {
            // Finds how rawType declares supertype, relative to context. When supertype is an
            // interface, direct interfaces are tried first in declaration order, and the first one
            // that only extends supertype is followed recursively. For class Foo :
            // ArrayList<String>() and List, the superclass step finds ArrayList<String>, recurses
            // into ArrayList, and returns its List<E>, still in terms of E.
            var raw: Class<*> = rawType
            if (supertype === raw) {
                return context
            }
            if (supertype.isInterface) {
                val interfaces = raw.interfaces
                for (index in interfaces.indices) {
                    val candidate = interfaces[index]
                    if (candidate === supertype) {
                        return raw.genericInterfaces[index]
                    }
                    if (supertype.isAssignableFrom(candidate)) {
                        return I(raw.genericInterfaces[index], interfaces[index], supertype)
                    }
                }
            }
            // Interfaces have no superclass chain, so an interface rawType that does not reach
            // supertype through its interfaces skips this loop and returns supertype itself.
            if (!raw.isInterface) {
                while (raw !== Any::class.java) {
                    val superclass: Class<*> = raw.superclass
                    if (superclass === supertype) {
                        return raw.genericSuperclass
                    }
                    if (supertype.isAssignableFrom(superclass)) {
                        return I(raw.genericSuperclass, superclass, supertype)
                    }
                    raw = superclass
                }
            }
            return supertype
        }

        @JvmStatic
        fun R(context: Type?, contextRawType: Class<*>, supertype: Class<*>): Type? {
            var type = context
            if (type is WildcardType) {
                type = type.upperBounds[0]
            }
            `$Gson$Preconditions`.checkArgument(supertype.isAssignableFrom(contextRawType))
            return q0(type, contextRawType, I(type, contextRawType, supertype), HashMap())
        }

        @JvmStatic
        fun q0(
            context: Type?,
            contextRawType: Class<*>,
            toResolve: Type?,
            visitedTypeVariables: HashMap<TypeVariable<*>, Type?>
        ): Type? {
            // Rewrites toResolve with type variables substituted wherever the context's supertypes
            // bind them, recursing into arrays, parameterized types and wildcards. The loop
            // repeats only when a variable resolves to another type that must itself be resolved,
            // such as a variable bound to a second variable. visitedTypeVariables is shared across
            // the recursion.
            var current = toResolve
            var resolving: TypeVariable<*>? = null
            while (true) {
                if (current is TypeVariable<*>) {
                    val typeVariable: TypeVariable<*> = current
                    val previouslyResolved = visitedTypeVariables[typeVariable]
                    if (previouslyResolved != null) {
                        // Void.TYPE here means the variable is already being resolved further up,
                        // as with T extends Comparable<T>, so it is returned unresolved instead of
                        // looping.
                        return if (previouslyResolved !== Void.TYPE) previouslyResolved else current
                    }
                    // Marks the variable as in progress so that recursive bounds end
                    visitedTypeVariables[typeVariable] = Void.TYPE
                    // Only the first variable of a chain is recorded, so for T bound to U bound to
                    // String, the map ends with T mapped to String.
                    if (resolving == null) {
                        resolving = typeVariable
                    }
                    val declaredByRaw = typeVariable.genericDeclaration as? Class<*>
                    current = typeVariable
                    if (declaredByRaw != null) {
                        val declaredBy = I(context, contextRawType, declaredByRaw)
                        if (declaredBy is ParameterizedType) {
                            val typeParameters = declaredByRaw.typeParameters
                            var index = 0
                            while (index < typeParameters.size && typeVariable != typeParameters[index]) {
                                index++
                            }
                            if (index == typeParameters.size) {
                                throw NoSuchElementException()
                            }
                            current = declaredBy.actualTypeArguments[index]
                        }
                    }
                    // A changed result is resolved again from the top of the loop. An unchanged
                    // one leaves the variable unresolved and falls through to the caching step.
                    if (current !== typeVariable) {
                        continue
                    }
                } else if (current is Class<*> && current.isArray) {
                    // Array classes such as String[] carry no variables, so the component normally
                    // resolves to itself and current stays the same object.
                    val componentType = current.componentType
                    val newComponentType = q0(context, contextRawType, componentType, visitedTypeVariables)
                    current = if (Objects.equals(componentType, newComponentType)) current
                    else `$Gson$Types`.arrayOf(newComponentType)
                } else if (current is GenericArrayType) {
                    val componentType = current.genericComponentType
                    val newComponentType = q0(context, contextRawType, componentType, visitedTypeVariables)
                    if (!Objects.equals(componentType, newComponentType)) {
                        current = `$Gson$Types`.arrayOf(newComponentType)
                    }
                } else if (current is ParameterizedType) {
                    val original: ParameterizedType = current
                    val ownerType = original.ownerType
                    val newOwnerType = q0(context, contextRawType, ownerType, visitedTypeVariables)
                    // Arguments are cloned only on the first change, so a type with nothing to
                    // resolve comes back as the identical object.
                    var changed = !Objects.equals(newOwnerType, ownerType)
                    var args: Array<Type?> = original.actualTypeArguments
                    for (index in args.indices) {
                        val resolvedTypeArgument = q0(context, contextRawType, args[index], visitedTypeVariables)
                        if (!Objects.equals(resolvedTypeArgument, args[index])) {
                            if (!changed) {
                                args = args.clone()
                                changed = true
                            }
                            args[index] = resolvedTypeArgument
                        }
                    }
                    if (changed) {
                        current = `$Gson$Types`.newParameterizedTypeWithOwner(newOwnerType, original.rawType, *args)
                    }
                } else if (current is WildcardType) {
                    val original: WildcardType = current
                    val lowerBounds = original.lowerBounds
                    val upperBounds = original.upperBounds
                    // Only single-bound wildcards are rewritten, and a lower bound takes
                    // precedence because ? super X has Object as its upper bound. Changes here are
                    // detected by identity, not by equals.
                    if (lowerBounds.size == 1) {
                        val newLowerBound = q0(context, contextRawType, lowerBounds[0], visitedTypeVariables)
                        if (newLowerBound !== lowerBounds[0]) {
                            // supertypeOf takes over the bounds of a wildcard itself.
                            current = `$Gson$Types`.supertypeOf(newLowerBound)
                        }
                    } else if (upperBounds.size == 1) {
                        val newUpperBound = q0(context, contextRawType, upperBounds[0], visitedTypeVariables)
                        if (newUpperBound !== upperBounds[0]) {
                            // subtypeOf takes over the bounds of a wildcard itself and sets no
                            // lower bound.
                            current = `$Gson$Types`.subtypeOf(newUpperBound)
                        }
                    }
                }
                if (resolving != null) {
                    // Replaces the Void.TYPE marker with the final result, so later lookups of the
                    // same variable in this map return it directly.
                    visitedTypeVariables[resolving] = current
                }
                return current
            }
        }

        @JvmStatic
        fun S(name: String): String {
            // Takes the text after the last dot and lowercases it, so "Photo.JPG" asks for "jpg"
            // and "a.tar.gz" asks for "gz". A name without a dot, one whose only dot is its first
            // character such as ".nomedia", or an extension MimeTypeMap does not know gives
            // "application/octet-stream".
            val ext = name.lastIndexOf('.');
            if (ext > 0) {
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(ext + 1).lowercase(Locale.ROOT));
                if (mime != null) {
                    return mime
                }
            }
            return "application/octet-stream"
        }

        @JvmStatic
        fun e0(c: Char): Boolean {
            // Character.isWhitespace excludes no-break spaces, while isSpaceChar excludes tabs and
            // line breaks, so together the two cover both sets.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun Z(context: Context, packageName: String?): Boolean {
            // Null or empty names return false without asking PackageManager. An unknown package
            // throws NameNotFoundException, which also gives false.
            if (packageName.isNullOrEmpty()) return false
            return try {
                context.packageManager.getPackageInfo(packageName, 0) != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun a(c: Char): Int {
            // Value of a single hex digit in either case: '7' gives 7, 'b' gives 11 and 'F' gives
            // 15. Any other char throws IllegalArgumentException.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun b(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects adding a throwable to itself with
            // IllegalArgumentException, so the identity check skips that case.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun j(closeable: Closeable?, cause: Throwable?) {
            // Closes closeable the way Kotlin's use does. With no cause, a close failure
            // propagates; with a cause, it is attached to cause as suppressed and swallowed, so
            // the original failure stays the primary one. A null closeable does nothing.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        b(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun k(
            context: Context,
            label: String,
            copyString: String,
            showMessage: Boolean
        ) {
            // Copies copyString as plain text under label. A missing ClipboardManager does nothing
            // and shows no message. A SecurityException from the clipboard shows the failure
            // message only when showMessage is true.
            val cm = context.getSystemService("clipboard") as android.content.ClipboardManager?
            if (cm != null) {
                try {
                    val clip = android.content.ClipData.newPlainText(label, copyString)
                    cm.setPrimaryClip(clip)
                    if (showMessage) {
                        Toast.makeText(
                            context,
                            R.string.bu_copied_to_clipboard,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: SecurityException) {
                    if (showMessage) {
                        Toast.makeText(
                            context,
                            R.string.bu_copy_toclipboard_failed_no_permission,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        @JvmStatic
        fun l(context: Context, text: String) {
            // Copies with an empty label and always shows the result message.
            k(context, "", text, true)
        }

        @JvmStatic
        fun g(type: Type?): Type? {
            // Rebuilds a Type with Gson's own implementations, so equals and hashCode agree across
            // sources. An array class becomes a GenericArrayType (String[] becomes an array of
            // String), while a plain class is returned as is. A wildcard with a lower bound keeps
            // only that bound, and otherwise keeps its first upper bound. Type variables and null
            // pass through unchanged.
            if (type is Class<*>) {
                val classType = type
                return if (classType.isArray) `$Gson$Types`.arrayOf(
                    g(classType.componentType)
                ) else type
            } else if (type is ParameterizedType) {
                val parameterizedType = type
                return `$Gson$Types`.newParameterizedTypeWithOwner(
                    parameterizedType.ownerType,
                    parameterizedType.rawType,
                    *parameterizedType.actualTypeArguments
                )
            } else if (type is GenericArrayType) {
                return `$Gson$Types`.arrayOf(type.genericComponentType)
            } else {
                return if (type is WildcardType) {
                    val wildcardType = type
                    if (wildcardType.lowerBounds.size == 1) `$Gson$Types`.supertypeOf(wildcardType.lowerBounds[0])
                    else `$Gson$Types`.subtypeOf(wildcardType.upperBounds[0])
                } else {
                    type
                }
            }
        }

        @JvmStatic
        fun w0(stream: InputStream): Source {
            // okio's source reads the stream without buffering, and closing it closes the stream,
            // so the caller hands ownership over.
            return stream.source()
        }

        @JvmStatic
        fun E(context: Context, attr: Int, defaultValue: Int): Int {
            // Reads attr from the theme. A resource reference is loaded as a colour (a colour
            // state list gives its default colour), while an inline colour uses the raw data. An
            // attribute the theme does not define returns defaultValue.
            val value = MaterialAttributes.resolve(context, attr)
            return if (value != null) {
                if (value.resourceId != 0) {
                    ContextCompat.getColor(context, value.resourceId)
                } else {
                    value.data
                }
            } else {
                defaultValue
            }
        }

        @JvmStatic
        fun D(attr: Int, view: View): Int {
            val context = view.context
            // Unlike E, there is no fallback: an attribute missing from the view's theme throws,
            // with the view's class name in the message.
            val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
        }

        @JvmStatic
        fun C0(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            // Reads materialThemeOverlay from set, the default style attribute and the default
            // style resource. When it is set and context is not already a ContextThemeWrapper with
            // that theme, the overlay is wrapped around context. Then the android:theme from set,
            // or failing that the app theme, is applied on top with force true, so a theme given
            // on the view itself outranks the overlay. Otherwise context comes back unchanged.
            val overlayArray = context.obtainStyledAttributes(set, e_3, defStyleAttr, defStyleRes)
            val overlayId = overlayArray.getResourceId(0, 0)
            overlayArray.recycle()
            val alreadyThemed = context is ContextThemeWrapper && context.themeResId == overlayId
            if (overlayId != 0 && !alreadyThemed) {
                val wrapper = ContextThemeWrapper(context, overlayId)
                val themeArray = context.obtainStyledAttributes(set, d)
                var themeId = themeArray.getResourceId(0, 0)
                val appThemeId = themeArray.getResourceId(1, 0)
                themeArray.recycle()
                if (themeId == 0) {
                    themeId = appThemeId
                }
                if (themeId != 0) {
                    wrapper.theme.applyStyle(themeId, true)
                }
                return wrapper
            }
            return context
        }

        @JvmStatic
        fun A(context: Context): Drawable {
            // The array is recycled before the !! check, which throws NullPointerException when
            // the theme defines no selectableItemBackground.
            val attrs = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.selectableItemBackground)
            )
            val d = attrs.getDrawable(0)
            attrs.recycle()
            return d!!
        }

        @JvmStatic
        fun B(name: String, value: String, resources: Resources): String {
            // Values made of "@" followed by a decimal resource id are resolved and the text is
            // HTML-escaped. A non-numeric reference such as "@string/x", a missing resource, or
            // any other exception returns value as given and unescaped, as does a value without
            // "@".
            if (value.startsWith("@")) {
                try {
                    val id = Integer.parseInt(value.substring(1))
                    // Theme and resource attributes show the entry name, others the string value
                    val text = if (name == "theme" || name == "resource") {
                        resources.getResourceEntryName(id)
                    } else {
                        resources.getString(id)
                    }
                    return TextUtils.htmlEncode(text)
                } catch (e: Exception) {
                    return value
                }
            }
            return value
        }

        @JvmStatic
        fun B0(type: Type): String {
            // Class.getName gives binary names, such as "java.util.Map$Entry" for a nested class
            // and "[Ljava.lang.String;" for String[]; other types use their own toString.
            return if (type is Class<*>) type.name else type.toString()
        }

        @JvmStatic
        fun y(context: Context, attributeResId: Int): Int {
            // Reads a colour attribute from the theme, giving 0 when the attribute is undefined. z
            // below reads a dimension the same way, rounded to pixels and also 0 when undefined.
            val attributeArray = context.obtainStyledAttributes(intArrayOf(attributeResId))
            val color = attributeArray.getColor(0, 0)
            attributeArray.recycle()
            return color
        }

        @JvmStatic
        fun z(context: Context, attributeResId: Int): Int {
            val attributeArray = context.obtainStyledAttributes(intArrayOf(attributeResId))
            val size = attributeArray.getDimensionPixelSize(0, 0)
            attributeArray.recycle()
            return size
        }

        // Hashes the stream with MD5 in chunks of buffer.size bytes and returns the hash as
        // lowercase hex from BigInteger. Reading stops at the end of the stream or when the signal
        // reports cancellation, and either way the digest of the chunks hashed so far is returned.
        // Any exception, including an I/O error, is printed and gives null. The stream is not
        // closed here.
        @JvmStatic
        fun G(`is`: InputStream, buffer: ByteArray, cancellationSignal: CancellationSignal?): String? {
            try {
                val digest = MessageDigest.getInstance("MD5")
                val isCanceled = { cancellationSignal?.isCanceled == true }

                while (true) {
                    val read = `is`.read(buffer, 0, buffer.size)
                    if (read != -1 && !isCanceled()) {
                        digest.update(buffer, 0, read)
                        continue
                    }

                    val checksum = digest.digest()
                    return if (checksum != null && checksum.isNotEmpty()) {
                        BigInteger(1, checksum).toString(16)
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun L(time: Long, showDate: Boolean, hasYear: Boolean): String {
            // Picks one of eight patterns. When CornerTreatment.isYearFirst() is true, dates are
            // year first with 24-hour time; otherwise they are day first with a two-digit year and
            // 12-hour time with an AM/PM marker. showDate true means date only, false adds the
            // time, and hasYear false drops the year; for example, year-first with showDate false
            // and hasYear true uses "yyyy/MM/dd HH:mm".
            val format = SimpleDateFormat(
                if (CornerTreatment.isYearFirst()) {
                    if (showDate) {
                        if (hasYear) "yyyy/MM/dd"
                        else "MM/dd"
                    } else {
                        if (hasYear) "yyyy/MM/dd HH:mm"
                        else "MM/dd HH:mm"
                    }
                } else {
                    if (showDate) {
                        if (hasYear) "dd/MM/yy"
                        else "dd/MM"
                    } else {
                        if (hasYear) "dd/MM/yy hh:mm a"
                        else "dd/MM hh:mm a"
                    }
                },
                Locale.getDefault()
            )
            // DateFormat.format accepts a Number and reads it as milliseconds since the epoch, so
            // time is passed boxed as a Long.
            return format.format(time)
        }

        @JvmStatic
        fun O(i: Int): Int {
            // Maps 0..31 linearly: 0 gives -113, 15 gives -83 and 31 gives -51. Any value outside
            // 0..31 gives Int.MAX_VALUE.
            if (i <= 31 && i >= 0) {
                return i * 2 - 113
            }
            return Int.MAX_VALUE
        }

        @JvmStatic
        fun x(i: Int): Int {
            // Inverse of O: -83 gives 15 and -51 gives 31. Integer division truncates toward zero,
            // so -120 gives -3 and -84 gives 14. Int.MAX_VALUE is mapped to 99 before the addition
            // could overflow.
            if (i == Int.MAX_VALUE) {
                return 99
            }
            return (i + 113) / 2
        }

        @JvmStatic
        fun Q(strength: SignalStrength): String {
            // Formats a signal as "n dBm, m asu". Without READ_PHONE_STATE it returns "- dBm"
            // without reading anything. Phone type 2 uses the CDMA reading and phone type 1 the
            // GSM reading. Any other phone type, or a missing TelephonyManager, falls back to the
            // active network's subtype.
            if (!Permissions.isGranted(DeviceInfoApp.instance, "android.permission.READ_PHONE_STATE")) {
                return "- dBm"
            }
            val tm = DeviceInfoApp.instance.getSystemService("phone") as TelephonyManager?
            if (tm != null) {
                val phoneType = tm.phoneType
                if (phoneType == 2) {
                    val cdmaDbm = strength.cdmaDbm
                    return "$cdmaDbm dBm, ${x(cdmaDbm)} asu"
                }
                if (phoneType == 1) {
                    val gsmSignalStrength = strength.gsmSignalStrength
                    return "${O(gsmSignalStrength)} dBm, $gsmSignalStrength asu"
                }
            }
            val cm = DeviceInfoApp.instance.getSystemService("connectivity") as ConnectivityManager?
            val ni = cm?.activeNetworkInfo
            // From here, any case without a usable reading returns "-": no available network, or
            // any network type other than 0.
            if (ni == null || !ni.isAvailable) {
                return "-"
            }
            if (ni.type == 1) {
                return "-"
            }
            if (ni.type != 0) {
                return "-"
            }
            val dbm: Int
            // Subtype codes are grouped by which reading they use. The first group shows the GSM
            // value through O, and the next two report a dBm reading passed through x. The fourth
            // asks by reflection for getLteSignalStrength and gives "-" when that method is
            // missing, inaccessible or throws.
            when (ni.subtype) {
                1, 2, 3, 8, 9, 10, 14, 15, 16, 20 -> {
                    val gsmSignalStrength = strength.gsmSignalStrength
                    return "${O(gsmSignalStrength)} dBm, $gsmSignalStrength asu"
                }
                4, 7, 11, 17 -> dbm = strength.cdmaDbm
                5, 6, 12 -> dbm = strength.evdoDbm
                13, 18 -> return try {
                    val lteDbm = strength.javaClass.getDeclaredMethod("getLteSignalStrength")
                        .invoke(strength) as Int
                    "$lteDbm dBm, ${x(lteDbm)} asu"
                } catch (e: NoSuchMethodException) {
                    "-"
                } catch (e: IllegalAccessException) {
                    "-"
                } catch (e: InvocationTargetException) {
                    "-"
                }
                else -> {
                    // Unlisted subtypes fall back on the name, as in M: an empty name gives "-",
                    // the three names checked here use the CDMA dBm reading, and any other name
                    // uses the GSM reading.
                    val subtypeName = ni.subtypeName
                    if (TextUtils.isEmpty(subtypeName)) {
                        return "-"
                    }
                    if (!subtypeName.equals("TD-SCDMA", ignoreCase = true) &&
                        !subtypeName.equals("WCDMA", ignoreCase = true) &&
                        !subtypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        val gsmSignalStrength = strength.gsmSignalStrength
                        return "${O(gsmSignalStrength)} dBm, $gsmSignalStrength asu"
                    }
                    dbm = strength.cdmaDbm
                }
            }
            return "$dbm dBm, ${x(dbm)} asu"
        }

        @JvmStatic
        fun U(context: Context, pkgName: String) {
            V(context, pkgName, true)
        }

        @JvmStatic
        fun V(context: Context, pkgName: String, showToast: Boolean) {
            // Opens the system app-details screen for pkgName, and a successful start returns at
            // once. SecurityException and ActivityNotFoundException produce a message only when
            // showToast is true, and any other RuntimeException returns silently. Both specific
            // exceptions extend RuntimeException, so their catch clauses must stay before the
            // general one to be reached.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse("package:$pkgName")
            intent.addFlags(335577088)
            val message = try {
                context.startActivity(intent)
                return
            } catch (e: SecurityException) {
                if (!showToast) return
                R.string.bu_permission_denied
            } catch (e: ActivityNotFoundException) {
                if (!showToast) return
                R.string.bu_activity_not_found
            } catch (e: RuntimeException) {
                return
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun g0(backgroundColor: Int, overlayAlpha: Float, overlayColor: Int): Int {
            // Scales the overlay's own alpha by overlayAlpha and composites the result over
            // backgroundColor. An opaque overlay at 0.5 gets alpha round(127.5) = 128, and 0
            // leaves an opaque background unchanged.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )
        }

        @JvmStatic
        fun n(i: Int): com.google.android.material.shape.CornerTreatment {
            // Only 1 selects a cut corner; 0 and every other value give a rounded one. The return
            // type is Material's CornerTreatment, written in full because the imported
            // CornerTreatment is a different class.
            if (i != 0) {
                if (i != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        @JvmStatic
        fun p(): EdgeTreatment {
            return EdgeTreatment()
        }

        @JvmStatic
        fun p0(list: Any?, element: Any?): Any? {
            // Accumulates one or many values without allocating in the single case. null plus a
            // gives a, a plus b gives a new ArrayList [a, b], and that list plus c gives the same
            // list with c appended in place. An ArrayList passed as the first element becomes the
            // accumulator itself, and later elements are appended to it.
            var result = list
            if (result == null) {
                result = element
            } else if (result is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (result as ArrayList<Any?>).add(element)
            } else {
                val newList = ArrayList<Any?>(4)
                newList.add(result)
                newList.add(element)
                result = newList
            }
            return result
        }

        @JvmStatic
        fun r0(alpha: Float, color: Int): Int {
            // Replaces the alpha byte with alpha scaled to 0..255 and rounded by adding 0.5: 0.5
            // gives 128 and 1 gives 255, so 0.5 with 0x123456 gives 0x80123456. Only alpha in 0..1
            // fits the byte.
            return ((alpha * 255.0f + 0.5f).toInt() shl 24) or (color and 0xffffff)
        }

        @JvmStatic
        suspend fun s(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
            // A collector that has already failed rethrows its error
            if (collector is ThrowingFlowCollector) {
                throw collector.cause
            }
            // The finally block cancels the channel only when consume is true. It cancels with a
            // null cause after normal completion, with the failure itself when that is a
            // CancellationException, and otherwise with a new CancellationException wrapping it.
            // With consume false the channel stays open for other receivers.
            var failure: Throwable? = null
            try {
                val iterator = channel.iterator()
                // hasNext() returns false once the channel is closed without a cause and throws
                // the close cause otherwise; every element needs its own hasNext() call.
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                failure = e
                throw e
            } finally {
                if (consume) {
                    var cancellation: CancellationException? = null
                    if (failure != null) {
                        cancellation = failure as? CancellationException
                        if (cancellation == null) {
                            cancellation = CancellationException("Channel was consumed, consumer had failed")
                            cancellation.initCause(failure)
                        }
                    }
                    channel.cancel(cancellation)
                }
            }
        }

        @JvmStatic
        fun s0(elevation: Float, view: View) {
            // Builds an elevation animator for a liftable view, with states matched in the order
            // they are added. Enabled, liftable and not lifted (a negative id requires the state
            // to be absent) animates to 0; any other enabled state animates to elevation;
            // everything else jumps to 0 with no duration. Adding the enabled-only state first
            // would hide the liftable one.
            val durationMs = view.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
            val animator = StateListAnimator()
            val liftableState = intArrayOf(android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted)
            val liftableAnimator = ObjectAnimator.ofFloat(view, "elevation", 0.0f)
            val duration = durationMs.toLong()
            animator.addState(liftableState, liftableAnimator.setDuration(duration))
            animator.addState(
                intArrayOf(android.R.attr.state_enabled),
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration)
            )
            animator.addState(IntArray(0), ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(0L))
            view.stateListAnimator = animator
        }

        @JvmStatic
        fun t0(view: View, drawable: MaterialShapeDrawable) {
            // Sums the elevation of every ancestor that is a View, stopping at the first parent
            // that is not a View, such as the view root. Nothing happens when the drawable's
            // elevation overlay is disabled.
            if (drawable.isElevationOverlayEnabled) {
                var parent: ViewParent? = view.parent
                var absoluteElevation = 0.0f
                while (parent is View) {
                    absoluteElevation += ViewCompat.getElevation(parent)
                    parent = (parent as View).parent
                }
                // The setter updates the drawable's z when the value changes.
                if (drawable.parentAbsoluteElevation != absoluteElevation) {
                    drawable.parentAbsoluteElevation = absoluteElevation
                }
            }
        }

        @JvmStatic
        fun Y(e: AssertionError): Boolean {
            // True only for an AssertionError that has a cause and a message containing
            // "getsockname failed"; a missing cause or message gives false.
            return e.cause != null && e.message != null && e.message!!.contains("getsockname failed")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun u0(socket: Socket): Sink {
            // okio wraps the socket's stream in a sink whose timeout closes the socket.
            return socket.sink()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun x0(socket: Socket): Source {
            // okio wraps the socket's stream in a source whose timeout closes the socket.
            return socket.source()
        }

        // onStatus runs for each path before its deletion. Paths that still exist after a failed
        // delete go to allowPaths. Missing or deleted paths go to removePaths.
        @JvmStatic
        fun r(paths: Collection<String>, filterPaths: ResultCallback) {
            val allowPaths = LinkedList<String>()
            val removePaths = LinkedList<String>()
            // q runs with z false, so each path is deleted completely, .nomedia files included. A
            // repeated path no longer exists after its first deletion and goes to removePaths
            // again. Both lists keep input order and reach onItemsChanged with removePaths first.
            for (realPath in paths) {
                val file = FileSystemProvider.fileSystem.resolve(realPath)
                filterPaths.onStatus(realPath)
                if (file.exists() && !q(file, false)) {
                    allowPaths.add(realPath)
                    continue
                }
                removePaths.add(realPath)
            }

            filterPaths.onItemsChanged(removePaths, allowPaths)
        }

        @JvmStatic
        fun q(i: FileItem, z: Boolean): Boolean {
            // Deletes recursively and reports success. A missing item counts as success, and a
            // file returns its own delete result. For a directory, every child is tried even after
            // a failure, and the directory is deleted only when all children succeeded and a fresh
            // listing is empty.
            if (!i.exists())
                return true
            if (i.isFile())
                return i.delete()
            var failed = false
            val files = i.listChildren()
            if (files != null) {
                for (child in files) {
                    val file = child as FileItem
                    // z applies only at this level: .nomedia children are kept whatever their
                    // case, and the recursion passes false below.
                    if (z) {
                        val name = file.getName()
                        val lowercaseName = name?.lowercase(Locale.ROOT)
                        if (".nomedia" == lowercaseName)
                            continue
                    }
                    if (!q(file, false))
                        failed = true
                }
            }

            return if (failed) {
                false
            } else {
                // With z true the directory itself is never deleted, so this returns false even
                // when every child was removed. A null listing also gives false.
                val children = i.listChildren()
                children != null && children.isEmpty() && !z && i.delete()
            }
        }
    }
}
