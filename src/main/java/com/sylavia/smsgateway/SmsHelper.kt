/*
 * Sends a text message through a chosen SIM, falling back to the default SMS manager when no
 * active subscription matches the slot. Errors are logged rather than thrown.
 */
package com.sylavia.smsgateway

import android.content.Context
import android.telephony.SmsManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.util.Log

object SmsHelper {

    private const val TAG = "SmsHelper"

    fun sendSms(context: Context, phoneNumber: String, message: String, simSlot: Int = 1) {
        try {
            val subscriptionManager = SubscriptionManager.from(context)
            val activeSubscriptions: List<SubscriptionInfo>? =
                subscriptionManager.activeSubscriptionInfoList
            // simSlot is 1-based; pick the matching active subscription, if any
            var subId: Int? = null
            // Slot 2 matches list index 1; slot 0 or any slot past the list size leaves subId
            // null.
            activeSubscriptions?.forEachIndexed { index, info ->
                if (index == simSlot - 1) subId = info.subscriptionId
            }

            // Copied into a val so the null check can smart-cast the var captured by the lambda.
            val targetSubId = subId
            val smsManager = if (targetSubId != null) {
                SmsManager.getSmsManagerForSubscriptionId(targetSubId)
            } else {
                SmsManager.getDefault()
            }
            smsManager.sendMultipartTextMessage(phoneNumber, null, smsManager.divideMessage(message), null, null)
            Log.d(TAG, "短信已发送: $phoneNumber (SIM$simSlot)")
        } catch (e: Exception) {
            // Callers get no failure signal, because every exception stops here.
            Log.e(TAG, "发送失败: ${e.message}")
        }
    }
}
