// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk): the banner. The second layer is
// a plain dialog listing the services with a switch each; saving stores the decisions.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.Switch

class UsercentricsBanner(private val context: Context, private val settings: BannerSettings? = null) {

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val sdk = Usercentrics.instance
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val switches = sdk.getConsents().map { consent ->
            Switch(context).apply {
                text = consent.dataProcessor
                isChecked = consent.status
                tag = consent.templateId
                list.addView(this)
            }
        }
        AlertDialog.Builder(context)
            .setTitle("Privacy Settings")
            .setView(list)
            .setPositiveButton("Save") { _, _ ->
                callback(UsercentricsConsentUserResponse(sdk.saveDecisions(switches.associate { it.tag as String to it.isChecked })))
            }
            .setOnCancelListener { callback(null) }
            .show()
    }
}

data class BannerSettings(val secondLayerStyleSettings: SecondLayerStyleSettings? = null)

class SecondLayerStyleSettings
