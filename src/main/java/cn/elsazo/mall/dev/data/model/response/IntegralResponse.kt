package cn.elsazo.mall.dev.data.model.response

/**
 * 积分
 */
class IntegralResponse
