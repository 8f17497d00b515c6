/*
 * Lets the user type an invite code, shows the member who owns it, and binds the code to the
 * current account. Each edit resets queryUserInfo and refreshes the clear icon. At six characters
 * the edit starts a RequestInvite lookup, and its result fills queryUserInfo and the inviter card.
 * The bind button goes ahead only when queryUserInfo is set. A successful bind marks both the
 * in-memory and the stored user as bound, then navigates to the main fragment.
 */
package cn.elsazo.mall.dev.ui.fragment.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels

import cn.elsazo.mall.R
import cn.elsazo.mall.dev.app.base.BaseNewFragment
import cn.elsazo.mall.dev.data.model.bean.UserInfoEntity
import cn.elsazo.mall.dev.util.AppInfoUtil
import cn.elsazo.mall.dev.util.ToastWXUtils
import cn.elsazo.mall.dev.viewmodel.request.RequestInvite

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class InviteFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    /**
     * Holds the inviter found for the current text. Every edit clears it, so binding needs a
     * lookup that finished after the last change.
     */
    var queryUserInfo:UserInfoEntity? = null
    /**
     * These getters call findViewById on each access through requireView, so they work only while
     * the fragment's view exists.
     */
    private val tvByInvite get() = requireView().findViewById<TextView>(R.id.tvByInvite)
    private val imgEdtClean get() = requireView().findViewById<ImageView>(R.id.imgEdtClean)
    private val tvNoInviteCode get() = requireView().findViewById<TextView>(R.id.tvNoInviteCode)
    private val edtInviteCode get() = requireView().findViewById<EditText>(R.id.edtInviteCode)
    private val viewInviteUserInfo get() = requireView().findViewById<View>(R.id.viewInviteUserInfo)
    private val imgAvatar get() = requireView().findViewById<ImageView>(R.id.imgAvatar)
    private val tvInviteName get() = requireView().findViewById<TextView>(R.id.tvInviteName)
    override fun layoutId(): Int {
        return R.layout.fragment_invite
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("填写邀请码") {
            nav().popBackStack()
        }
        initListener()
    }

    private fun initListener() {
        tvByInvite.setOnClickListener(this)
        imgEdtClean.setOnClickListener(this)
        tvNoInviteCode.setOnClickListener(this)
        edtInviteCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence , i: Int , i1: Int , i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence , i: Int , i1: Int , i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                queryUserInfo=null
                // For example, "12345" has length 5, so the card is hidden and the button
                // disabled. Typing a sixth character enables the button and sends the lookup
                // before any answer arrives.
                val len = edtInviteCode.text.toString().length
                if (len == 6) {
                    tvByInvite.isEnabled = true
                    requestInviteViewModel.getUserByInvite(edtInviteCode.text.toString())
                } else {
                    viewInviteUserInfo.visibility = View.INVISIBLE
                    tvByInvite.isEnabled = false
                }
                if (edtInviteCode.text.toString().isNotEmpty()) {
                    imgEdtClean.visibility = View.VISIBLE
                } else {
                    imgEdtClean.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Scoped to this fragment and created lazily on first use, either by the watcher or by
     * createObserver.
     */
    private val requestInviteViewModel: RequestInvite by viewModels()

    override fun createObserver() {
        requestInviteViewModel.resultStateAny.observe(viewLifecycleOwner){
            parseState(it, {
                AppInfoUtil.setIsInvite(true)
                // The app view model copy and the AppInfoUtil copy are both updated so they agree.
                // Either `!!` throws if its user is null.
                appViewModel.userinfo.value!!.isBindInvitationCode=1
                val user = AppInfoUtil.getUser()!!
                user.isBindInvitationCode=1
                AppInfoUtil.setUser(user)
                ToastWXUtils.showCommonToast("绑定成功")
                nav().navigateAction(R.id.action_to_mainfragment)
            },{
                ToastWXUtils.showCommonToast(it.message)
            })
        }
        requestInviteViewModel.resultUserInfo.observe(viewLifecycleOwner){
            parseState(it, {
                queryUserInfo=it
                // A successful response without memberName is treated like an unknown code: the
                // inviter card stays hidden and the code cannot be bound.
                if (queryUserInfo!=null && queryUserInfo!!.memberName!=null){
                    viewInviteUserInfo.visibility = View.VISIBLE
                    EasyGlide.loadCircleImage(requireContext(),queryUserInfo!!.headImgUrl,imgAvatar)
                    tvInviteName.text=queryUserInfo!!.memberName
                }else{
                    queryUserInfo=null
                    viewInviteUserInfo.visibility = View.INVISIBLE
                }
            },{
                // A failed lookup clears the inviter, so a later bind tap shows the not-found
                // toast.
                queryUserInfo=null
                viewInviteUserInfo.visibility = View.INVISIBLE
            })
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvByInvite -> {//绑定邀请码
                // The button is enabled as soon as six characters are present, so this check
                // blocks binding while the lookup is pending, failed or empty.
                if (queryUserInfo==null){
                    ToastWXUtils.showCommonToast("邀请码不存在")
                    return
                }
                requestInviteViewModel.bindInvite(edtInviteCode.text.toString())
            }
            R.id.imgEdtClean -> {//清除
                // Clearing the text fires afterTextChanged, which hides the card, disables the
                // button and hides this icon.
                edtInviteCode.setText("")
            }
            R.id.tvNoInviteCode -> {//没有邀请码
                // The setText call fires the watcher, so this six-character value goes through the
                // same lookup as typed input.
                edtInviteCode.setText("000001")
            }
        }
    }
}
