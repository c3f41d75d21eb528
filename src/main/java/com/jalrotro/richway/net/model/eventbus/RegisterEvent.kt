package com.jalrotro.richway.net.model.eventbus

/** Posted on EventBus when RegisterService has registered the user with this id. */
data class RegisterEvent(val userId: Int)
