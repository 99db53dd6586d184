/*
 * Runs the login screen, which has two paths that both end by storing credentials with
 * SPStaticUtils and opening another screen. When started with skipType 2, loadData clears the
 * login and signs in with a visitor id. It reads or fetches that id under "visitor_Id", saves the
 * token, and then picks the trial introduction or the main screen from the user's last rights. The
 * WeChat path is a chain of OkHttp callbacks. It goes from an access token to an SDK ticket, then
 * a signature, then a QR code from DiffDevOAuth, then an auth code, then openid and user info. The
 * result is posted to Event.wxLoginEnum, and the observer registered in initEvent turns it into a
 * server login through wxLoginObserve.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth
import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.ktx.coilLoadFade
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.onSingleClick
import com.telvoro.base.mvvm.BaseActivity
import com.mitario.logiccard.R
import com.mitario.logiccard.config.LoginConfig
import com.mitario.logiccard.databinding.ActivityLoginBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.wxapi.EncryptUtils
import com.mitario.logiccard.wxapi.WxUserInfoResp
import com.telvoro.base.bean.LoginBean
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.IOException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.async
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.koin.android.ext.android.inject

class LoginActivity : BaseActivity() {
    private val binding by ActivityViewBinding(ActivityLoginBinding::class.java, this)
    private val repository: Repository by inject()
    /**
     * Defaults to 1 when the extra is missing, and only the value 2 triggers the visitor login in
     * loadData; lazy delays reading the intent until first use.
     */
    private val skipType: Int by lazy {
        intent.getIntExtra("skipType", 1)
    }

    companion object {
        fun startPage(context: Context, skipType: Int = 1) {
            val i = Intent(context, LoginActivity::class.java)
            i.putExtra("skipType", skipType)
            context.startActivity(i)
        }
    }

    override fun initView() {
        binding.headImg.coilLoad(R.mipmap.ic_app)

    }

    override fun initEvent() {
        binding.ivBack.onSingleClick {
            finish()
        }
        // The selected state of tvAgree is the only gate on the WeChat login below.
        binding.tvAgree.onSingleClick {
            binding.tvAgree.isSelected = !binding.tvAgree.isSelected
        }
        binding.imgLogin.onSingleClick {
            if (binding.tvAgree.isSelected) {
                weChatLogin()
            } else {
                ToastUtils.showLong("请先同意《隐私政策》和《用户协议》")
            }
        }
        binding.imgScanLogin.onSingleClick {

        }
        // Tapping the overlay hides it and also deselects child, so the two stay in step with the
        // child toggle further down.
        binding.viewBg.onSingleClick {
            binding.viewBg.visibility = View.GONE
            binding.child.isSelected = false
        }
        binding.userAgreement.onSingleClick {

        }
        binding.agreement.onSingleClick {

        }
        // child's selected state decides whether viewBg is shown: selected shows it, deselected
        // hides it.
        binding.child.onSingleClick {
            binding.child.isSelected = !binding.child.isSelected
            if (binding.child.isSelected) {
                binding.viewBg.visibility = View.VISIBLE
            } else {
                binding.viewBg.visibility = View.GONE
            }
        }
        // The observer is bound to this activity's lifecycle and receives the user info that
        // getWxUserInfo posts from a background thread, which starts the server login.
        Event.wxLoginEnum.observe(this) { resp ->
            resp!!.wxLoginObserve()
        }
    }

    override fun loadData(isLoadMore: Boolean) {
        // loadData acts only for skipType 2, and loginOut runs before a visitor id is read or
        // fetched.
        if (skipType == 2) {
            LoginConfig.loginOut()
            getVisitorId()
        }
    }

    private fun getVisitorId() {
        // An empty stored value counts as no visitor id; otherwise the stored id is reused without
        // a network call, and login runs once for each id the repository flow emits.
        if (StringUtils.isEmpty(SPStaticUtils.getString("visitor_Id",""))){
            lifecycleScope.launchIO {
                async {
                    repository.getVisitorId()
                }.await().collect { visitorId ->
                    SPStaticUtils.put("visitor_Id", visitorId)
                    login()
                }
            }
        }else{
            login()
        }
    }

    private fun login() {
        // The login flow is collected to completion first, so the token is stored before the
        // rights request is built; collectIn then starts its own job on the main thread, so await
        // returns without waiting for the rights result.
        lifecycleScope.launchIO {
            async {
                // 以访客id登录，再按权益判断：从未开通过权益的进入试用介绍
                repository.login(LoginConfig.loginRequestBody()).collect { SPStaticUtils.put("token", it?.token) }
                repository.getUserLastRights()
                    .collectIn(this@LoginActivity, true) { t ->
                        if (t == null || StringUtils.isTrimEmpty(t.endTime)) {
                            toTrialIntroductionActivity(this@LoginActivity)
                        } else {
                            toMainActivity(this@LoginActivity)
                        }
                        finish()
                        // isAgree is only written after a rights result arrives, never when the
                        // visitor login fails.
                        SPStaticUtils.put("isAgree", true)
                    }
            }.await()
        }
    }

    /**
     * First link of the WeChat chain: it fetches an app access token asynchronously and hands it
     * to getSdkTicket from OkHttp's callback thread; on failure it only logs, so no QR code ever
     * appears.
     */
    private fun weChatLogin() {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET")
            .get()
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("微信鉴权失败---->", "-->" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val respStr = response.body!!.string()
                val accessToken = JSONObject(respStr).getString("access_token")
                Log.d("微信鉴权成功---->", "-->")
                getSdkTicket(accessToken)
            }
        })
    }

    /**
     * Runs the server login with the WeChat nickname and avatar. With a stored visitor id it calls
     * afterLogin with no name, so the nickname falls back to the server's userInfo.nickname.
     * Without one, it first fetches and stores an id and then passes the WeChat nickname
     * explicitly.
     */
    private fun WxUserInfoResp.wxLoginObserve() {
        lifecycleScope.launchIO {
            val visitorId = SPStaticUtils.getString("visitor_Id", "")
            if (!StringUtils.isTrimEmpty(visitorId)) {
                async {
                    repository.getWXLogin(visitorId, this@wxLoginObserve.nickname, this@wxLoginObserve.headimgurl)
                        .collectIn(this@LoginActivity, true) {
                            afterLogin()
                        }
                }
            } else {
                async {
                    repository.getVisitorId().collect { visitorId ->
                        SPStaticUtils.put("visitor_Id", visitorId)
                        repository.getWXLogin(visitorId, this@wxLoginObserve.nickname, this@wxLoginObserve.headimgurl)
                            .collectIn(this@LoginActivity, true) {
                                afterLogin(this@wxLoginObserve.nickname!!)
                            }
                    }
                }
            }
        }
    }

    /**
     * Fetches the SDK ticket (type=2) that the DiffDevOAuth signature needs, then builds and signs
     * the auth parameters.
     */
    private fun getSdkTicket(accessToken: String) {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url("https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=$accessToken&type=2")
            .get()
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("微信获取ticket失败---->", "-->" + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val respStr = response.body!!.string()
                Log.d("微信获取ticket成功---->", "-->")
                val ticket = JSONObject(respStr).getString("ticket")
                val appId = "YOUR_WECHAT_APP_ID"
                val builder = StringBuilder()
                val r = SecureRandom()
                // The range 0..7 is inclusive, so the nonce is exactly eight decimal digits, such
                // as "40917326".
                for (i in 0..7) {
                    builder.append(r.nextInt(10))
                }

                val noncestr = builder.toString()
                // The timestamp is the current date formatted as yyyy-MM-dd, such as "2020-01-31",
                // and is signed as that string.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val timestamp = simpleDateFormat.format(Date())
                // The same noncestr and timestamp values signed here are passed to auth in sign,
                // so both must stay unchanged between hashing and use.
                val signStr =
                    String.format("appid=%s&noncestr=%s&sdk_ticket=%s&timestamp=%s", appId, noncestr, ticket, timestamp)
                val sign = EncryptUtils.getSHA(signStr)
                sign(noncestr, timestamp, sign)
            }
        })
    }

    /**
     * The DiffDevOAuth instance comes from a factory, so it is cleared first: listeners removed,
     * any running auth stopped and detached, so an earlier session cannot call back into this one.
     */
    private fun sign(noncestr: String, timestamp: String, sign: String) {
        val diffDevOAuth: IDiffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
        diffDevOAuth.removeAllListeners()
        diffDevOAuth.stopAuth()
        diffDevOAuth.detach()
        diffDevOAuth.auth("YOUR_WECHAT_APP_ID", "snsapi_userinfo", noncestr, timestamp, sign, object :
            OAuthListener {
            override fun onAuthGotQrcode(s: String?, bytes: ByteArray?) {
                Log.e("微信登录二维码生成----->", "--->" + s)
                // The SDK delivers the QR code as image bytes, which are decoded to a bitmap and
                // shown in imgQrCode for the user to scan.
                val bitmap = ConvertUtils.bytes2Bitmap(bytes)
                val imgQrCode: ImageView = binding.imgQrCode
                imgQrCode.coilLoadFade(bitmap, 13f)

            }

            override fun onQrcodeScanned() {
                Log.d("微信登录用户扫码----->", "---")

            }

            override fun onAuthFinish(oAuthErrCode: OAuthErrCode?, authCode: String) {
                Log.d("微信登录授权----->", "--->")
                // Any result other than WechatAuth_Err_OK, such as a cancel or timeout, ends the
                // flow silently with the QR code left on screen.
                if (oAuthErrCode != OAuthErrCode.WechatAuth_Err_OK) {
                    return
                }
                val client = OkHttpClient()
                val request: Request = Request.Builder()
                    .url(
                        "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" +
                                "${authCode}&grant_type=authorization_code"
                    )
                    .get().build()

                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {

                    }

                    // Exchanges the one-time auth code for the user's openid and an access token,
                    // which together are needed to read the user's profile.
                    override fun onResponse(call: Call, response: Response) {
                        val body = response.body
                        val respStr = body!!.string()
                        val obj = JSONObject(respStr)
                        val openid = obj.getString("openid")
                        val accessToken = obj.getString("access_token")
                        getWxUserInfo(openid, accessToken)
                    }
                })
            }

        })

    }

    /**
     * 微信用户登录完成：保存 token、会员id 及微信昵称，进入首页
     */
    private fun LoginBean?.afterLogin(name: String? = null) {
        SPStaticUtils.put("token", this?.token)
        SPStaticUtils.put("member_Id", this?.userInfo?.memberId)
        // An explicit name wins over the server nickname; because the receiver is nullable, a null
        // LoginBean stores null token and member id but still opens the main screen.
        SPStaticUtils.put("nickName", name ?: this?.userInfo?.nickname)
        toMainActivity(this@LoginActivity)
        finish()
    }

    private fun getWxUserInfo(openid: String, accessToken: String) {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url("https://api.weixin.qq.com/sns/userinfo?access_token=$accessToken&openid=$openid")
            .get().build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            // optString returns an empty string for missing fields instead of throwing, and
            // postValue is used because this runs on OkHttp's thread rather than the main thread.
            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                val respStr = body!!.string()
                val obj = JSONObject(respStr)
                Log.e("用户登录信息--->", "-->${obj}")
                Event.wxLoginEnum.postValue(
                    WxUserInfoResp(obj.optString("openid"), obj.optString("nickname"), obj.optString("headimgurl"))
                )
            }
        })
    }

}

/**
 * 在 owner 的生命周期内收集，isMain 为 true 时在主线程处理每个结果（结果既是参数也是接收者）
 */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, isMain: Boolean, action: T.(T) -> Unit): Job =
    owner.lifecycleScope.launch(if (isMain) Dispatchers.Main else Dispatchers.IO) {
        // Each item is passed as both receiver and argument, so extension lambdas such as
        // afterLogin can use it as this. The job runs in the owner's lifecycleScope and is
        // cancelled when the owner is destroyed.
        collect { action(it, it) }
    }

/**
 * Shared top-level entry to the main screen, used by both login paths.
 */
fun toMainActivity(context: Context) {
    MainActivity.startAct(context)
}
