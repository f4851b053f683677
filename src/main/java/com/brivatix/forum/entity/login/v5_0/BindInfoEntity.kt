package com.brivatix.forum.entity.login.v5_0

import java.io.Serializable

/**
 * @className：BindInfoEntity
 * @classDescription：绑定信息
 */
data class BindInfoEntity(
    var user_id: Int? = 0, //绑定的用户id
    var username: String? = null, //绑定的用户名
    var avatar: String? = null, //头像
    var reg_time:String? = null,  //注册时间
    var login_time: String? = null,  //上次登录时间
    var thread_num:String? = null, //主题数
    var side_num:String? = null,  //楼数
    var fenlei_num:String? = null, //分类信息数
    var cash: String? = null, //coin
    var encourage:String? = null, //勉励
    var has_other_login:Int?=0,//是否已经绑定了其他第三方账号
    var unbind_max_num:Int?=0,//可以解绑的第三方账号总数量
    var unbind_num:Int?=0,//当前已经解绑的第三方账号数量
    var thirdPartyType:String?=null, //第三方账号类型
    var thirdBindType:Int?=0, //第三方绑定类型
    var openId:String?=null, //第三方用户openid
    var unionId:String?=null, //第三方用户unionID
    var nickname:String?=null, //第三方用户昵称
    var phone: String? = null, //绑定的手机号
    var phone_code: String? = null, // 手机号对应的国家码
    var umeng_record_id: String? = null, //友盟推送记录的id
    var bindType: Int? = 3, //绑定的类型
    var open_national: Boolean = false, //是否开启国际短信功能 是否开放国家选择
    var country:String? = null, //当前选择的国家名称
    var phonePrefix: String? = null,//国际手机号码前缀区号
    var webview_bind_phone:Boolean=false,//是否为webview绑定手机号
    var functionName:String?=null,  //绑定方法名称
    var tag:String?=null  //标记
) : Serializable
