package com.jalrotro.richway.sound.view

import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.google.gson.reflect.TypeToken

/**
 * 消息声音设置类型令牌类
 *
 * 在MessageSoundListFragment中用于指定MessageSoundSetting列表的具体泛型类型
 */
class MessageSettingListTypeToken : TypeToken<List<MessageSoundSetting>>()
