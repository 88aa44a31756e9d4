/*
 * Checks off the main thread whether a URL serves a PDF, and if so hands it to an external app.
 * checkPdfAndLoadUrl runs isPdfUrl on the IO dispatcher, which sends an HTTP HEAD request. It
 * switches to Main only when the answer is true, so that openIntentPdfUrl can start an activity. A
 * non-PDF or failing URL leads to no action at all.
 */
package com.elroren.webview.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.elroren.common.base.BaseViewModel
import com.elroren.common.utils.CommonSharedPreference
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgentWebViewViewModel @Inject constructor(
    val commonSharedPreference: CommonSharedPreference
) : BaseViewModel() {

    fun checkPdfAndLoadUrl(context: Context, url: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (isPdfUrl(url)) {
                    withContext(Dispatchers.Main) {
                        openIntentPdfUrl(context, url)
                    }
                }
            }
        }
    }

    private fun isPdfUrl(url: String): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // HEAD returns only headers, so the Content-Type is read without downloading the body.
            connection.requestMethod = "HEAD"
            connection.connect()

            val contentType = connection.contentType
            connection.disconnect()

            // This is an exact string match, so a value such as "application/pdf; charset=binary"
            // or a null content type gives false.
            contentType == "application/pdf"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun openIntentPdfUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse(url), "application/pdf")
            }
            // If no installed app handles PDFs, the exception is printed and nothing opens.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
