package com.jalrotro.richway.net.api

import d4.d_2

class VerifyCodeApi : d_2 {
    override fun f(): String = "sms/send"
}
