package cn.elsazo.mall.dev.flutter

class FlutterKey {
    interface NativePageType {
        companion object {
            const val NativeMain = "native_page://home_main"
            const val NativeLogin = "native_page://login"
        }
    }

    interface NativeMethodType {
        companion object {
            const val ACTION_TO_PAY = "native_method://to_pay"
            const val ACTION_TO_SHARE = "native_method://to_share"
            /**
             * The constant is named LOGOUT but its value is login_out, so any code that compares
             * strings must use that exact value.
             */
            const val ACTION_LOGOUT = "native_method://login_out"
            const val ACTION_CACHE = "native_method://clear_cache"
        }
    }

    interface FlutterPostResult {
        companion object {
            const val RESULT_POST_PAY = "flutter://result_pay_complete"
            const val RESULT_POST_INIT = "flutter://result_init_info"
        }
    }

    interface NativeInfoType {
        companion object {
            /**
             * Info keys carry no scheme prefix, unlike the page, method and result strings above.
             */
            const val TYPE_NF_USER_TOKEN = "nf_user_token"
            const val TYPE_NF_USER_ID = "nf_user_id"
            const val TYPE_NF_USER_LEVEL = "nf_native_level"
            const val TYPE_NF_USER_INFO_JSON = "nf_user_info_json"
            const val TYPE_NF_SERVER_ENV = "nf_server_env"
            const val TYPE_NF_PUTAWAY = "nf_native_has_putAway" //安卓融合版后台规则审核专用
            /**
             * Only this key drops the nf_ prefix and uses camel case.
             */
            const val TYPE_NF_IS_MIX = "mixEnvironment" //融合环境
        }
    }

    interface FlutterWeb {
        companion object {
            const val WEB_NUMBER_SELFPURCHASE = "selfPurchase"      //自购返现
            /**
             * Has the same value, memberReward, as WEB_MEMBERREWARD, so the two constants cannot
             * be told apart as strings.
             */
            const val WEB_SELFPURCHASE = "memberReward"      //自购返现
            const val WEB_TEAMMANAGEMENT = "teamManagement"     //我的团队
            const val WEB_FANSMANAGEMENT = "fansManagement"    //粉丝管理

            const val WEB_UPGRADE = "upgrade"    //专享价商品升级为达人

            const val WEB_GIFTPACK = "giftPack"    //添加礼包
            const val WEB_HIGHCOMMISSION = "highCommission"    //高佣专区

            const val WEB_MEMBERREWARD = "memberReward" //会员商品自购返现
            const val WEB_SHAREPERSONNALBILL = "sharePersonnalBill" //订单分享
            const val WEB_GOODSMANAGE = "goodsManage" //商品管理
            const val WEB_TREATY1 = "treaty1" //协议
            const val WEB_TREATY2 = "treaty2" //协议
            const val WEB_QUESTION = "question" //遇到问题
        }
    }
}
