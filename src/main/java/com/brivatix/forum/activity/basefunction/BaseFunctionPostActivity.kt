/*
 * Shows a post's share poster page in a WebView. onCreate reads the "tid" extra and asks
 * ForumService.getWebString for that post. Once the success callback brings back data, it loads
 * the returned share_poster_url. The failure and other-return callbacks do nothing, so in those
 * cases the WebView stays blank.
 */
package com.brivatix.forum.activity.basefunction

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.http2.EntityCallback
import screen.ScreenUtil
import com.brivatix.forum.databinding.ActivityBaseFunctionPostBinding
import com.cyrofen.base.apiservice.ForumService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.forum.PostData
import app.http.ApiClient
import retrofit2.Call

class BaseFunctionPostActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBaseFunctionPostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.transparencyBar(this)
        ScreenUtil.initAttention(this)
        binding = ActivityBaseFunctionPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Zero start and end insets let the toolbar's custom content reach both edges.
        binding.mToolbar.setContentInsetsAbsolute(0, 0)
        binding.back.setOnClickListener(::onBackClick)
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to an external browser.
        binding.mWebView.webViewClient = WebViewClient()
        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so an HTTPS page may load HTTP
        // subresources.
        binding.mWebView.settings.mixedContentMode = 0
        // tid is null when the extra is absent and is passed to the request unchecked.
        val tid = intent.getStringExtra("tid")
        // The query map is sent empty.
        val map = HashMap<String, String>()
        ApiClient.getInstance().create(ForumService::class.java).getWebString(map, tid, 1, 0, 0, 2, 0, "0", 0).enqueue(object : EntityCallback<BaseEntity<PostData>>() {
            override fun onAfter() {

            }

            override fun onFail(call: Call<BaseEntity<PostData>?>?, t: Throwable?, httpCode: Int) {

            }

            override fun onOtherRet(response: BaseEntity<PostData>?, ret: Int) {

            }

            override fun onSuc(response: BaseEntity<PostData>?) {
                // A null response or null data ends here without loading anything.
                if (response == null) {
                    return
                }
                if (response.data == null) {
                    return
                }
                // Only the share poster URL from the response's params is used.
                binding.mWebView.loadUrl(response.data.params.share_poster_url)
            }
        })
    }


    private fun onBackClick(v: View) {
        this.finish()
    }

    private fun onCloseClick(v: View) {
        this.finish()
    }

}
