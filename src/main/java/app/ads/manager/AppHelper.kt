/*
 * Bundles Android helpers behind one shared instance: it schedules and cancels a daily repeating
 * broadcast alarm, shows and hides the soft keyboard, checks connectivity, opens web or store
 * pages, shares content, shows toasts and drives a permission prompt through confirm dialogs. The
 * alarm pair must build the same broadcast intent and request code, so the cancel matches what
 * scheduling created. scheduleDailyAlarm calls cancelDailyAlarm first, so at most one alarm stays
 * pending. It also keeps a list of state listeners that notifyListeners calls in the order they
 * were added.
 */
package app.ads.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.ads.callback.DialogCallback
import app.ads.listener.AdListener2
import app.listener.AdLoadCallback
import app.listener.FilterListener
import app.prefs.AppPreferences
import com.dalrilia.helper.AlarmReceiver
import java.util.Calendar

class AppHelper() {
    /**
     * Ignores its argument and builds the same empty helper as the no-argument constructor.
     */
    constructor(marker: Any?) : this()


    @JvmField var nativeAd: AdListener2? = null
    @JvmField var interstitialAd: AdListener2? = null
    @JvmField var callback: AdLoadCallback? = null
    /**
     * Duplicates are kept, so a listener added twice is notified twice. Nothing shown removes
     * entries.
     */
    val listeners = ArrayList<FilterListener>()
    @JvmField var dialogCallback: ui.DialogCallback? = null

    /**
     * Rebuilds the broadcast with the same receiver, action and request code 1215 that
     * scheduleDailyAlarm uses, because only a matching PendingIntent cancels the scheduled alarm.
     * Extras do not take part in that match.
     */
    @SuppressLint("UnspecifiedImmutableFlag") fun cancelDailyAlarm(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("alarm_id", 1215)
        intent.action = "all_document_reader_alarm"
        // From Android S a PendingIntent must declare its mutability, so that branch passes
        // FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context, 1215, intent, PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    context, 1215, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        // Besides removing the alarm, this also cancels the PendingIntent token itself.
        pendingIntent.cancel()
    }

    /**
     * On O and later this hides the keyboard through the focused view's window and does nothing if
     * no view has focus, even when editText is given. Below O it uses editText's window.
     */
    fun hideKeyboard(activity: Activity?, editText: EditText?) {
        if (activity == null || editText == null) {
            return
        }
        val imm: InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val view: View? = activity.currentFocus
            if (null != view) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } else {
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Unlike hideKeyboard, this always also hides through editText's window, so on O and later it
     * can call hideSoftInputFromWindow twice.
     */
    fun hideKeyboardSafely(activity: Activity?, editText: EditText?) {
        if (activity == null || editText == null) {
            return
        }
        val imm: InputMethodManager? = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val view: View? = activity.currentFocus
            if (null != view) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Returns true only when the active network uses Wi-Fi or cellular transport, so an
     * Ethernet-only connection gives false. Any exception is logged and also gives false.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        var result = false
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (manager != null) {
                // activeNetwork and NetworkCapabilities need API 23, so older devices use the
                // NetworkInfo type check instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    val networkInfo = manager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected &&
                        (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)
                    ) {
                        result = true
                    }
                } else {
                    val network = manager.activeNetwork
                    if (network != null) {
                        val networkCapabilities = manager.getNetworkCapabilities(network)
                        if (networkCapabilities != null
                            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        ) {
                            result = true
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return result
    }

    fun addListener(listener: FilterListener?) {
        // A null argument throws NullPointerException here.
        listeners.add(listener!!)
    }

    fun notifyListeners(value: Boolean) {
        // Loops over the live list, so adding a listener from inside onStateChanged would throw
        // ConcurrentModificationException.
        for (listener in listeners) {
            listener.onStateChanged(value)
        }
    }

    /**
     * A null context or a null or empty url returns silently. If no app can handle the view
     * intent, the error is only logged.
     */
    fun openUrl(context: Context?, url: String?) {
        if (context == null || TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun openPlayStoreSubscriptionSettings(context: Context?, sku: String) {
        // With a null context the package part becomes the text "null", but openUrl then returns
        // without starting anything.
        openUrl(context, "https://play.google.com/store/account/subscriptions?sku=$sku&package=${context?.packageName}")
    }

    /**
     * link is used as an app id. The market scheme is tried first, and only
     * ActivityNotFoundException falls back to the web store page through openUrl.
     */
    fun openPlayStore(context: Context?, link: String) {
        if (context == null || TextUtils.isEmpty(link)) {
            return
        }
        val urlGooglePlay = "market://details?id=$link"
        val urlGooglePlayMobile = "http://play.google.com/store/apps/details?id=$link"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlGooglePlay)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            openUrl(context, urlGooglePlayMobile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Schedules the daily reminder for 8 PM, moved to the next day if that time has passed
    @SuppressLint("UnspecifiedImmutableFlag") fun scheduleDailyAlarm(context: Context?) {
        if (context == null) {
            return
        }
        // Creates the shared preferences object lazily if nothing has set it yet.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(null)
        }
        // The default is true, so a missing key still schedules the alarm.
        val isDailyAlarm = AppPreferences.instance!!.preferences.getBoolean("is_daily", true)
        if (isDailyAlarm) {
            // Cancelling first replaces any earlier alarm instead of adding a second one.
            cancelDailyAlarm(context)
            val calendar = Calendar.getInstance()
            // HOUR is the 12-hour field, so 8 together with AM_PM = PM gives 20:00.
            calendar[Calendar.HOUR] = 8
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.AM_PM] = Calendar.PM
            // Example: at 21:30 today's 20:00 is past, so a day is added and the alarm first fires
            // tomorrow at 20:00. At 19:00 it stays today.
            if (System.currentTimeMillis() > calendar.timeInMillis) {
                calendar.timeInMillis = calendar.timeInMillis + AlarmManager.INTERVAL_DAY
            }
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra("alarm_id", 1215)
            intent.action = "all_document_reader_alarm"
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context, 1215, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(
                        context, 1215, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Uses wall-clock time and wakes the device, then repeats every INTERVAL_DAY from the
            // first trigger.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }

    /**
     * Returns when info is empty even if a uri is given. A null context throws at the !! inside
     * the try, and the generic catch only logs it.
     */
    fun shareContent(context: Context?, title: String?, info: String?, uri: Uri?) {
        if (TextUtils.isEmpty(info)) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        // The wildcard type lets any app that accepts ACTION_SEND appear in the chooser.
        // EXTRA_STREAM is set even when uri is null.
        intent.type = "*/*"
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
        }
        intent.putExtra(Intent.EXTRA_TEXT, info)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            context!!.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun showToast(context: Context?, message: String?) {
        if (context == null || TextUtils.isEmpty(message)) {
            return
        }
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        // Centres the long toast on screen instead of using its default position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Does the same as assigning dialogCallback directly.
     */
    fun setCallback(callback: ui.DialogCallback?) {
        dialogCallback = callback
    }

    fun showKeyboard(activity: Activity?, editText: EditText?) {
        if (activity == null || editText == null) {
            return
        }
        // Focus is requested first so the input method has a target view to attach to.
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it returns false and
     * either shows the rationale dialog, leaving the next step to callback, or starts the system
     * request, whose result arrives through launcher. The dialog text mentions the camera whatever
     * permission is passed.
     */
    fun ensurePermission(activity: Activity, permission: String, launcher: ActivityResultLauncher<String>, callback: DialogCallback): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            val info = DialogManager.getInstance().buildDialogInfo("Allow", "Cancel", "Permission required",
                "Camera permission is needed to scan documents")
            DialogManager.getInstance().showConfirmDialog(activity, false, info, callback)
        } else {
            launcher.launch(permission)
        }
        return false
    }

    /**
     * The permission argument is not used. The dialog only offers Settings or Cancel, and acting
     * on the choice is up to callback.
     */
    fun requestPermission(activity: Activity, callback: DialogCallback, permission: String) {
        val info = DialogManager.getInstance().buildDialogInfo("Settings", "Cancel", "Permission denied",
            "Camera permission was denied. Open Settings to allow it?")
        DialogManager.getInstance().showConfirmDialog(activity, false, info, callback)
    }

    companion object {
        /**
         * Public and writable, so callers can replace it. If it is set to null, the next
         * getInstance call creates a fresh helper.
         */
        @JvmField var instance: AppHelper? = null

        @JvmStatic
        fun getInstance(): AppHelper {
            if (instance == null) {
                instance = AppHelper()
            }
            return instance!!
        }
    }
}
