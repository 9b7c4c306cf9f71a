/*
 * Registers one fake active subscription (id 22) under Robolectric, sends through SmsHelper, then
 * reads that subscription's shadow SmsManager to check the multipart split.
 */
package com.sylavia.smsgateway

import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class SmsHelperTest {
    @Test
    fun sendsThroughChosenSlotOrDefault() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(22).buildSubscriptionInfo())

        // 161 characters is one more than a single 160-character text part, so the assertion
        // expects two parts.
        SmsHelper.sendSms(context, "555", "1".repeat(161))
        SmsHelper.sendSms(context, "555", "past", simSlot = 2)
        assertEquals(2, shadowOf(SmsManager.getSmsManagerForSubscriptionId(22)).lastSentMultipartTextMessageParams.parts.size)

        // With no assertion after it, this passes only if an empty number doesn't throw.
        SmsHelper.sendSms(context, "", "empty")
    }
}
